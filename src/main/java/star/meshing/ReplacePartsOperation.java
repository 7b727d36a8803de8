package star.meshing;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import star.annotation.Internal;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.CompositePart;
import star.common.DynamicQuerySelectorInput;
import star.common.FilePathGlobalParameter;
import star.common.FilePathProperty;
import star.common.FilterModel;
import star.common.ManagerWithFilterModel;
import star.common.PartCurve;
import star.common.PartPoint;
import star.common.PartSurface;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.coremodule.objectselector.SelectorDescriptor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Mesh operation that replaces the mesh on a target part with the mesh
 * from a source part or from a file.
 */
@StarBean(display = "Replace Part Operation", hint = "An operation to replace the mesh on a Part with the mesh from another Part", visualId = "ReplacePartsOperationIcon")
public class ReplacePartsOperation extends MeshOperation {

  /**
   * Name of the replacement mode property of this mesh operation
   */
  public static final String REPLACE_MODE_PROPERTY = "ReplacementMode";

  /**
   * The Name of the Default PartSurface property of this mesh operation
   */
  public static final String DEFAULT_PARTSURFACE = "DefaultPartSurface";

  /**
   * The Name of the Default PartCurve property of this mesh operation
   */
  public static final String DEFAULT_PARTCURVE = "DefaultPartCurve";

  /**
   * The Name of the Default PartPoint property of this mesh operation
   */
  public static final String DEFAULT_PARTPOINT = "DefaultPartPoint";

  /**
   * The Name of the FilePathProperty property of this mesh operation
   */
  public static final String FILEPATH_PROPERTY   = "FilePathProperty";

  /**
   * The Name of the output parts of this operation.
   */
  public static final String OUTPUT_PARTS = "OutputParts";

  /**
   * Constructor called with serial key
   *
   * @param key - A key is used by client to obtain a ClientServerObject.
   */
  public ReplacePartsOperation(ClientServerObjectKey key) {
    super(key);
  }

  //////////////////// Replacement Mode Type Input ////////////////////

  /**
   * REPLACE_MODE_PROPERTY constant value getter. Get the value of replacement mode property.
   * @return replacement mode
   */
  @StarBeanProperty(index = 0, display = "Obtain Mesh From", hint = "Select the source for the surface mesh", link = REPLACE_MODE_PROPERTY)
  public ReplacementModeType getReplacementMode() {
    return getEnum(REPLACE_MODE_PROPERTY, ReplacementModeType.class);
  }

  /**
   * REPLACE_MODE_PROPERTY constant value setter.
   * Sets the value of replacement mode property.
   *
   * @param value - REPLACE_MODE_PROPERTY constant value.
   */
  public void setReplacementMode(ReplacementModeType value) {
    set(REPLACE_MODE_PROPERTY, value);
  }

  //////////////////// Input Geometry Objects Input ////////////////////

  /**
   * Getter for DynamicQuery Input for source parts input of this meshOperation.
   *
   * @return DynamicQuerySelectorInput - DynamicQuerySelectorInput Object.
   */
  @Override
  @StarBeanProperty(index = 1, display = "Source Part", hint = "Source part for this operation")
  public DynamicQuerySelectorInput getInputGeometryObjectsInput() {
    // The input manager must implement ManagerWithFilterModel, or the cast fails. Single selection
    // limits the source to one part.
    return DynamicQuerySelectorInput.builder((ManagerWithFilterModel<?>) getInputGeometryObjects(), ModelDescriptor.SelectionType.Single).build();
  } //end getInputGeometryObjectsInput

  //////////////////// File Path Support Inputs ////////////////////

  /**
   * Access to a FilePathProperty Object
   * @return FilePathProperty
   */
  public FilePathProperty getFilePathProperty () {
    return (FilePathProperty)getClientServerObject(FILEPATH_PROPERTY);
  }

  /**
   * Get the input "File Path".
   * @return String containing the file path
   */
  public String getFilePath () {
    return getFilePathProperty().getFilePath ();
  }

  /**
   * Sets the input "File Path".
   * @param fp - file path to set
   */
  public void setFilePath (String fp) {
    getFilePathProperty().setFilePath (fp);
  }

  /**
   * Sets the file path parameter
   *
   * @param fpp file path parameter to set
   */
  public void setFilePathParameter(FilePathGlobalParameter fpp) {
    // The editor calls this on every selected operation when a parameter is chosen.
    getFilePathProperty().setParameter(fpp);
  }

  /**
   * Alias for 'File Path'.
   * Kept for backward compatibility.
   * @return String representing the file path
   */
  @Deprecated
  public String getFilename () {
    return getFilePath ();
  }

  /**
   * Alias for 'File Path'.
   * Kept for backward compatibility.
   * @param fn - String of file path
   */
  @Deprecated
  public void setFilename (String fn) {
    setFilePath (fn);
  }

  /**
   * This is input object of 'FilePathProperty'
   *
   * @return File for the current file path
   */
  @Deprecated
  @StarBeanProperty(
          index = 2,
          display = "File",
          hint = "Import surface mesh from file",
          link = "FilePathProperty",
          booleanValues = {@StarBeanProperty.BooleanValue(key = "files", value =  true)
                          ,@StarBeanProperty.BooleanValue(key = "directories", value =  false)
                          ,@StarBeanProperty.BooleanValue(key = "open", value =  true)
                          }
          , editor = ReplacePartsFileEditor.class
  )
  public java.io.File getFilenameInput() {
    // An empty stored path gives a File with an empty path, not null.
    return new File(getFilename());
  }

  /**
   * Set the selected file name for this mesh input.
   *
   * @param f - File object f
   */
  @Deprecated
  public void setFilenameInput(java.io.File f) {
    // Null clears the path to an empty string, which hasEmptyInput treats as empty in file mode.
    if (f == null) {
      setFilename("");
    } else {
      // Stored relative to the simulation rather than as the absolute path of f.
      setFilename(getSimulation().getRelativePath(f).toString());
    }
  }

  //////////////////// End File Path Properties ////////////////////

  /**
   * Getter for input of Part node for the targets Parts of this operation.
   *
   * @return DynamicQuerySelectorInput OutputParts Object
   */
  @StarBeanProperty(index = 3, display = "Target Part", hint = "Destination part for this operation")
  public DynamicQuerySelectorInput getOutputPartsInput() {
    // Single selection: only one target part can be chosen.
    return DynamicQuerySelectorInput.builder((ManagerWithFilterModel<?>) getOutputParts(), ModelDescriptor.SelectionType.Single).build();
  }

  /**
   * Setter for output part of this operation.
   *
   * @param i - DynamicQuerySelectorInput Object for mouseclick on targetparts node
   */
  public void setOutputPartsInput(DynamicQuerySelectorInput i) {
    i.applyTo(getOutputParts());
  }

  /**
   * True only when there are target parts and at least one is a CompositePart. A non-null result
   * from hasObjectOfClass means a match was found.
   */
  public boolean hasCompositePartInTargetParts() {
    if (!getOutputParts().isEmpty()) {
      return getOutputParts().hasObjectOfClass(CompositePart.class.getName()) != null;
    }
    return false;
  }

  /**
   * Getter for Default PartSurface property of this operation.
   *
   * @return PartSurface Object representing default part surface for this operation.
   */
  public PartSurface getDefaultPartSurface() {
    return (PartSurface) getClientServerObject(DEFAULT_PARTSURFACE);
  } //end getDefaultPartSurface

  /**
   * Setter for select Part Surface of this operation.
   *
   * @param ps - part surface to set
   */
  public void setDefaultPartSurface(PartSurface ps) {
    set(DEFAULT_PARTSURFACE, ps);
  } //end setDefaultPartSurface

  /**
   * Set filter on selector input to show tree view dialog for all the part surfaces
   * present on the output part/target part.
   *
   * @return ObjectSelectorInput Object with filter - PartSurfacesInMeshPartFilterModel
   */
  @StarBeanProperty(index = 4, display = "Default Target Part Surface", hint = "All unmapped faces will be assigned to this Part Surface", link = DEFAULT_PARTSURFACE, expert = true)
  public ObjectSelectorInput getDefaultPartSurfaceInput() {
    // The first output part serves as the selector context, or null when there are no targets yet.
    ManagerWithFilterModel<?> manager = (ManagerWithFilterModel<?>) getOutputParts();
    ClientServerObject targetPart = null;
    if (!manager.getObjects().isEmpty()) {
      targetPart = (ClientServerObject) manager.getObjects().iterator().next();
    }
    FilterModel filterModel = FilterModel.PartSurfacesInMeshPartFilterModel;
    SelectorDescriptor descriptor =
            new SelectorDescriptor.Builder(getSimulation(), filterModel)
                    .selected(getDefaultPartSurface())
                    .context(targetPart)
                    .selectionType(ModelDescriptor.SelectionType.Single)
                    .build();
    return new ObjectSelectorInput(descriptor);
  } //end getDefaultPartSurfaceInput

  /**
   * Set selectedInstances for this operation.
   *
   * @param v - ObjectSelector Input v
   */
  public void setDefaultPartSurfaceInput(ObjectSelectorInput v) {
    // Only the first selected surface is used. An empty selection clears the default to null.
    Collection<PartSurface> surfaces = v.getSelectedInstances();
    Iterator iterator = surfaces.iterator();
    if (iterator.hasNext()) {
      PartSurface ps = (PartSurface) iterator.next();
      setDefaultPartSurface(ps);
      return;
    }
    setDefaultPartSurface(null);
  } //end setDefaultPartSurfaceInput

  /**
   * Getter for Default PartCurve property of this operation.
   *
   * @return PartCurve object
   */
  public PartCurve getDefaultPartCurve() {
    return (PartCurve) getClientServerObject(DEFAULT_PARTCURVE);
  } //getDefaultPartCurve

  /**
   * Setter for select Part Curve of this operation.
   *
   * @param pc - part curve object
   */
  public void setDefaultPartCurve(PartCurve pc) {
    set(DEFAULT_PARTCURVE, pc);
  } //end setDefaultPartCurve

  /**
   * Set filter on selector input to show tree view dialog for all the part curves
   * present on the output part/target part.
   *
   * @return ObjectSelectorInput Object with filter - PartCurvesInPartFilterModel
   */
  @StarBeanProperty(index = 5, display = "Default Target Part Curve", hint = "All unmapped edges will be assigned to this Part Curve", link = DEFAULT_PARTCURVE, expert = true)
  public ObjectSelectorInput getDefaultPartCurveInput() {
    ManagerWithFilterModel<?> manager = (ManagerWithFilterModel<?>) getOutputParts();
    ClientServerObject targetPart = null;
    if (!manager.getObjects().isEmpty()) {
      targetPart = (ClientServerObject) manager.getObjects().iterator().next();
    }
    FilterModel filterModel = FilterModel.PartCurvesInPartFilterModel;
    SelectorDescriptor descriptor =
            new SelectorDescriptor.Builder(getSimulation(), filterModel)
                    .selected(getDefaultPartCurve())
                    .context(targetPart)
                    .selectionType(ModelDescriptor.SelectionType.Single)
                    .build();
    return new ObjectSelectorInput(descriptor);
  } //end getDefaultPartCurveInput

  /**
   * Set selectedInstances for this operation.
   *
   * @param v - ObjectSelectorInput Object v
   */
  public void setDefaultPartCurveInput(ObjectSelectorInput v) {
    // Only the first selected curve is used. An empty selection clears the default to null.
    Collection<PartCurve> curves = v.getSelectedInstances();
    Iterator iterator = curves.iterator();
    if (iterator.hasNext()) {
      PartCurve pc = (PartCurve) iterator.next();
      setDefaultPartCurve(pc);
      return;
    }
    setDefaultPartCurve(null);
  } //end setDefaultPartCurveInput

  /**
   * Getter for Default PartPoint property of this operation.
   *
   * @return PartPoint Object - part point for this operation.
   */
  public PartPoint getDefaultPartPoint() {
    return (PartPoint) getClientServerObject(DEFAULT_PARTPOINT);
  } //end getDefaultPartPoint

  /**
   * Setter for select Part Point of this operation.
   *
   * @param pp - Part Point Object to set default Part Point
   */
  public void setDefaultPartPoint(PartPoint pp) {
    set(DEFAULT_PARTPOINT, pp);
  } //end setDefaultPartPoint

  /**
   * Set filter on Selector Input to show tree view dialog for all the part Points
   * present on the output part/target part.
   *
   * @return ObjectSelectorInput Object - filtermodel - PartPointsInPartFilterModel
   */
  @StarBeanProperty(index = 6, display = "Default Target Part Point", hint = "All unmapped vertices will be assigned to this Part Point", link = DEFAULT_PARTPOINT, expert = true)
  public ObjectSelectorInput getDefaultPartPointInput() {
    ManagerWithFilterModel<?> manager = (ManagerWithFilterModel<?>) getOutputParts();
    ClientServerObject targetPart = null;
    if (!manager.getObjects().isEmpty()) {
      targetPart = (ClientServerObject) manager.getObjects().iterator().next();
    }
    FilterModel filterModel = FilterModel.PartPointsInPartFilterModel;
    SelectorDescriptor descriptor =
            new SelectorDescriptor.Builder(getSimulation(), filterModel)
                    .selected(getDefaultPartPoint())
                    .context(targetPart)
                    .selectionType(ModelDescriptor.SelectionType.Single)
                    .build();
    return new ObjectSelectorInput(descriptor);
  } //end getDefaultPartPointInput

  /**
   * Set selectedInstances for this operation.
   *
   * @param v - ObjectSelectorInput Object v - object selector input
   */
  public void setDefaultPartPointInput(ObjectSelectorInput v) {
    // Only the first selected point is used. An empty selection clears the default to null.
    Collection<PartPoint> points = v.getSelectedInstances();
    Iterator iterator = points.iterator();
    if (iterator.hasNext()) {
      PartPoint pp = (PartPoint) iterator.next();
      setDefaultPartPoint(pp);
      return;
    }
    setDefaultPartPoint(null);
  } //end setDefaultPartPointInput

  /**
   * Check if the default values manager of this operation is empty.
   *
   * @return boolean value true if this operation is empty, false otherwise.
   */
  public boolean isEmpty() {
    // Looks only at the default values manager, not at the source, target or file inputs.
    return getReplacePartsOperationValuesManager().isEmpty();
  } //end isEmpty

  /**
   * Getter for not named replace parts operation values manager of this operation.
   *
   * @return ReplacePartOperationValueManager object
   */
  public ReplacePartsOperationValuesManager getReplacePartsOperationValuesManager() {
    // This child is looked up by a literal name rather than one of the key constants above.
    return (ReplacePartsOperationValuesManager) getClientServerObject("DefaultValuesManager");
  }//end getReplacePartsOperationValuesManager

  /**
   * Getter for Children objects of this operation
   *
   * @return Collection of Children objects
   */
  @Override
  public Collection<Object> getChildren() {
    // Exposes only the default values manager's children. Output parts and the file path property
    // are not listed.
    List<Object> keys = new ArrayList<>();
    keys.addAll(getReplacePartsOperationValuesManager().getChildren());
    return keys;
  }//end getChildren

  /**
   * Notify objects changed to the observer.
   *
   * @param props - NeoProperty props
   */
  public void notifyObjectsChanged(NeoProperty props) {
    // The argument is ignored; every call notifies all observers.
    getChangedObservable().notifyObservers();
  }//end notifyObjectsChanged

  /**
   * Check if execution is enabled for this operation.
   *
   * @param editingDirectedMesh - whether a directed mesh is being edited
   * @return boolean value true if enabled; false otherwise.
   */
  @Internal
  @Override
  public boolean isExecuteEnabled(boolean editingDirectedMesh) {
    // Also requires at least one target part.
    return super.isExecuteEnabled(editingDirectedMesh) && !getOutputParts().isEmpty();
  } //end isExecuteEnabled

  /**
   * Check if the operation has input value or not.
   *
   * @return boolean value true if empty, otherwise false.
   */
  @Internal
  @Override
  public boolean hasEmptyInput() {
    // In file mode only the path string decides emptiness; the inherited input check is not
    // consulted.
    if (getReplacementMode() == ReplacementModeType.FromFile) {
      return getFilename().isEmpty();
    }
    return super.hasEmptyInput();
  } //end hasEmptyInput

  /**
   * Returns the journal expression that accesses the given child object.
   *
   * @param child - Client/Server Object child
   * @return journal expression for the child.
   */
  @Override
  public String journalChild(ClientServerObject child) {
    // Children are matched by identity. Unmatched children fall through to the parent, whose
    // result replaces this prefix entirely.
    String j = asJournalSymbol() + ".";

    if (child == getReplacePartsOperationValuesManager()) {
      j += "getReplacePartsOperationValuesManager()";
    } else if (child == getOutputParts()) {
      j += "getOutputParts()";
    } else if (child == getFilePathProperty()) {
      j += "getFilePathProperty()";
    } else {
      j = super.journalChild(child);
    }
    return j;
  }//end journalChild
}
