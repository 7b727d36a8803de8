/*
 * Defines the automated mesh operation: its children (meshers, default controls, custom controls
 * and, while local meshing is on, local meshing extents), its bean properties, journaling and a
 * call that runs the surface meshers. Most properties are booleans stored under string keys.
 * Parallel mode and feature preservation are option children whose setters fire a property change
 * after updating them. Executing requires both the base class's permission and at least one
 * mesher.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.annotation.Internal;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.EnumeratedOptionInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Automated Mesh Operation",
    hint="An automated operation to  resurface and/or generate a volume mesh")
public class AutoMeshOperation extends MeshOperation implements AutoMeshBase
{
  /**
   * Key of the feature preservation child, shared by its getter, its change notification and the
   * property link of getFeaturePreservation.
   */
  static private final String FEATURE_PRESERVATION_OPTION = "FeaturePreservationOption";
  /**
   * Property key that both backs Perform Local Meshing and decides in getChildren whether the
   * local meshing extents appear.
   */
  static public final String LOCAL_SURFACE_MESHING = "LocalSurfaceMeshing";
  static public final String ENABLE_LOCAL_SURFACE_MESHING = "EnableLocalSurfaceMeshing";

  public AutoMeshOperation(ClientServerObjectKey key)
  {
    super(key);
  }

  public AutoMesherManager getMeshers()
  {
    return (AutoMesherManager) getClientServerObject("Meshers");
  }

  public Collection<MesherBase> getMeshersCollection()
  {
    return getMeshers().getObjects();
  }

  public AutoMeshDefaultValuesManager getDefaultValues()
  {
    return (AutoMeshDefaultValuesManager) getClientServerObject("DefaultValues");
  }

  /**
   * Returns null for this class and its 2D and shell subclasses, so
   * AutoMeshDefaultValuesManager.get falls back to its own controls.
   */
  public <T extends ClientServerObject> T
  getReparentedControl(Class<T> aClass)
  {
    // AutoMeshOperation can't reparent controls.
    return null;
  }

  public CustomMeshControlManager getCustomMeshControls()
  {
    return (CustomMeshControlManager) getClientServerObject("Controls");
  }

  public LocalMeshingExtentManager getLocalMeshingExtents()
  {
    return (LocalMeshingExtentManager)getClientServerObject("LocalMeshingExtents");
  }

  public boolean is2dOperation()
  {
    return false;
  }

  public boolean isShellOperation()
  {
    return false;
  }

  public MeshOperation getParentOperation()
  {
    return this;
  }

  public boolean isEmpty()
  {
    return false;
  }

  public Collection<Object> getChildren()
  {
    // Starts from the base children and appends meshers, defaults and custom controls in that
    // order; the extents manager is added only while local surface meshing is on, so the tree
    // hides it otherwise.
    List<Object> keys = new ArrayList<>(super.getChildren());
    keys.add(getMeshers());
    keys.add(getDefaultValues());
    keys.add(getCustomMeshControls());

    if (getLocalSurfaceMeshing())
    {
      keys.add(getLocalMeshingExtents());
    }
    return keys;
  }

  @StarBeanProperty(index=1, display="Per-Part Meshing",
      hint="Mesh each Part separately")
  public boolean getMeshPartByPart()
  {
    return getBoolean("MeshPartByPart");
  }

  public void setMeshPartByPart(boolean val)
  {
    set("MeshPartByPart", val);
  }

  public boolean getMeshInParallel()
  {
    // Only option index 1 reads as parallel; index 0 or any other selected index gives false.
    return getMesherParallelModeOption().getSelected()==1;
  }

  public void setMeshInParallel(boolean val)
  {
    // True maps to index 1 and false to index 0, then a change is fired on the option key so
    // listeners refresh.
    if (val)
    {
      getMesherParallelModeOption().setSelected(1);
    }
    else
    {
      getMesherParallelModeOption().setSelected(0);
    }
    firePropertyChange("MesherParallelModeOption");
  }

  public MesherParallelModeOption getMesherParallelModeOption()
  {
    return (MesherParallelModeOption) getClientServerObject("MesherParallelModeOption");
  }

  @StarBeanProperty(index=2, display="Mesher Execution Mode",
      hint="Set execution mode for meshers when run on parallel servers.")
    public EnumeratedOptionInput getMesherParallelModeOptionInput()
    {
      return getMesherParallelModeOption().getSelectedInput();
    }

    public void setMesherParallelModeOptionInput(EnumeratedOptionInput value)
    {
      // Unlike setMeshInParallel, this passes on whatever selection the input carries, then fires
      // the same change.
      getMesherParallelModeOption().setSelectedInput(value);
      firePropertyChange("MesherParallelModeOption");
    }

  public FeaturePreservationOption getFeaturePreservationOption()
  {
    return (FeaturePreservationOption)getClientServerObject(FEATURE_PRESERVATION_OPTION);
  }

  @StarBeanProperty(index=110, display="Perform Local Meshing", expert=true,
      hint="Regenerate a portion of the mesh defined by local extents")
  public boolean getLocalSurfaceMeshing()
  {
    return getBoolean(LOCAL_SURFACE_MESHING);
  }

  public void setLocalSurfaceMeshing(boolean val)
  {
    set(LOCAL_SURFACE_MESHING, val);
  }

  // A hidden property, not shown in the bean editor
  public boolean getEnableLocalSurfaceMeshing()
  {
    return getBoolean(ENABLE_LOCAL_SURFACE_MESHING);
  }

  public void setEnableLocalSurfaceMeshing(boolean val)
  {
    set(ENABLE_LOCAL_SURFACE_MESHING, val);
  }

  @StarBeanProperty(index=120, display="Preserve Surface Perimeters", expert=true,
      hint="If Part Surfaces have been assigned to Boundaries, Boundary perimeters will be preserved." +
      		"This option gives you control on which perimeters will be preserved in addition to Boundary perimeters",
      		link = FEATURE_PRESERVATION_OPTION)
  public EnumeratedOptionInput getFeaturePreservation()
  {
    return getFeaturePreservationOption().getSelectedInput();
  }

  public void setFeaturePreservation(EnumeratedOptionInput value)
  {
    // The change is fired under the same key that the getter's property link names, so the linked
    // editor updates.
    getFeaturePreservationOption().setSelectedInput(value);
    firePropertyChange(FEATURE_PRESERVATION_OPTION);
  }

  @StarBeanProperty(index=130, display="Verbose Output", expert=true,
    hint="Print more verbose output to window during meshing")
  public boolean getVerboseOutput()
  {
    return getBoolean("VerboseOutput");
  }

  public void setVerboseOutput(boolean val)
  {
    set("VerboseOutput", val);
  }

  //returns EnableOldTetMesher option
  @Internal
  public boolean getEOTM()
  {
    // AutoMeshDefaultValuesManager.getChildren reads this flag to decide whether to show the
    // tet/poly density and volume blending controls.
    return getBoolean("EnableOldTetMesher");
  }

  @Internal
  public boolean isExecuteEnabled(boolean editingDirectedMesh)
  {
    // An operation with no meshers cannot run even if the base class would allow it.
    return super.isExecuteEnabled(editingDirectedMesh) &&
      !getMeshers().isEmpty();
  }

  public String journalChild(ClientServerObject child)
  {
    // The script text is the operation's journal symbol plus the matching getter call; any other
    // child is handed to the base class, which builds the whole string.
    String j=asJournalSymbol()+".";

    if (child == getCustomMeshControls())
    {
      j+="getCustomMeshControls()";
    }
    else if (child == getDefaultValues())
    {
      j+="getDefaultValues()";
    }
    else if (child == getMeshers())
    {
      j+="getMeshers()";
    }
    else if (child == getFeaturePreservationOption())
    {
      j+="getFeaturePreservationOption()";
    }
    else if(child==getMesherParallelModeOption())
    {
      j+="getMesherParallelModeOption()";
    }
    else if (child == getLocalMeshingExtents())
    {
      j+="getLocalMeshingExtents()";
    }
    else
    {
      j=super.journalChild(child);
    }

    return j;
  }

  public void executeSurfaceMeshers()
  {
    // The operation passes itself under the key AutoMeshOperation, and the call is journaled
    // before the server command is sent.
    NeoProperty args = new NeoProperty();
    args.put("AutoMeshOperation", this);
    methodToJournal("executeSurfaceMeshers");
    executeAndWait("ExecuteSurfaceAutoMeshOperation", args);
  }
}
