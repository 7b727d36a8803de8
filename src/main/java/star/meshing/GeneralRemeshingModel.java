/*
 * Stores the settings of a general remeshing model. These are the enable flags and limits for cell
 * volume, cell quality, least-squares quality, face validity and a user-defined field function,
 * plus a part group for surface extraction and the repeating-mesh settings. Flags, limits and the
 * name base sit in keyed property storage under the string constants declared at the top; the
 * field function, part group and repeating-mesh options are named child objects. getChildren lists
 * the repeating-mesh options only while that flag is on, and journalChild names the children for
 * recorded actions. Every property change also notifies the changed observable.
 */
package star.meshing;

import java.util.Collection;
import java.util.Vector;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.FieldFunction;
import star.common.GeometryPartGroup;
import star.common.ManagerWithFilterModel;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Remeshing", hint = "General Remeshing model")
public class GeneralRemeshingModel extends RemeshingModelBase 
{
  
  /**
   * These are keys into the inherited property storage. Each getter and setter pair reads and
   * writes one key, so renaming a key changes which stored entry the pair reaches.
   */
  public static final String   CHECK_CELL_VOLUME            = "CheckCellVolume";
  public static final String   MIN_CELL_VOLUME              = "MinCellVolume";
  public static final String   CHECK_CELL_QUALITY           = "CheckCellQuality";
  public static final String   MIN_CELL_QUALITY             = "MinCellQuality";
  public static final String   CHECK_LEAST_SQUARES_QUALITY  = "CheckLeastSquaresQuality";
  public static final String   MIN_LEAST_SQUARES_QUALITY    = "MinLeastSquaresQuality";
  public static final String   CHECK_FACE_VALIDITY          = "CheckFaceValidity";
  public static final String   MIN_FACE_VALIDITY            = "MinFaceValidity";
  public static final String   CHECK_USER_DEFINED_QUALITY   = "CheckUserDefinedQuality";
  public static final String   USER_DEFINED_FIELD_FUNCTION  = "UserDefinedFieldFunction";
  public static final String   MIN_USER_DEFINED_QUALITY     = "MinUserDefinedQuality";
  public static final String   MAX_USER_DEFINED_QUALITY     = "MaxUserDefinedQuality";
  
  /**
   * RepeatingMeshes is the flag that gates the options child, RepeatingMeshesOptions names that
   * child, and RepeatingMeshesNameBase keys a stored string.
   */
  public static final String REPEATING_MESHES = "RepeatingMeshes";
  public static final String REPEATING_MESHES_OPTIONS = "RepeatingMeshesOptions";
  public static final String REPEATING_MESHES_NAME_BASE = "RepeatingMeshesNameBase";
  
  
  /**
   * This key holds the name for the mesh produced by the next remesh; in this class it is written
   * only through setMeshNameForNextRemesh.
   */
  public static final String  NEXT_MESH_NAME          = "NextMeshName";
  

  public GeneralRemeshingModel(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Stores the name under NEXT_MESH_NAME; this class has no matching getter.
   */
  public void setMeshNameForNextRemesh(final String meshName)
  {
    set(NEXT_MESH_NAME, meshName);
  }
  
  // /////////////////////
  // Accessor methods / corresponding property
  // /////////////////////

  //
  // Cell Volume
  //
  @StarBeanProperty(display="Check Cell Volume",
                    hint  ="Check Cell Volume")
  public boolean getCheckCellVolume()
  {
    return getBoolean(CHECK_CELL_VOLUME);
  }

  public void setCheckCellVolume(final boolean v)
  {
    set(CHECK_CELL_VOLUME, v);
  }
 
  /**
   * The lower bound is declared on the getter only; setMinCellVolume stores whatever value it is
   * given without checking.
   */
  @StarBeanProperty(display="Min Cell Volume",
                    hint   ="Cells of Cell Volume lower than this limit trigger remeshing")
  @StarBeanBounded(min=0)
  public double getMinCellVolume()
  {
    return getDouble(MIN_CELL_VOLUME);
  }

  public void setMinCellVolume(final double v)
  {
    set(MIN_CELL_VOLUME, v);
  }
  
  @StarBeanProperty(expert = true,
                    display="Check Cell Quality",
                    hint   ="Check Cell Quality")
  public boolean getCheckCellQuality()
  {
    return getBoolean(CHECK_CELL_QUALITY);
  }

  public void setCheckCellQuality(final boolean v)
  {
    set(CHECK_CELL_QUALITY, v);
  }
 
  /**
   * The declared range is 0 to 1. Per the hint, a limit of 0.3 marks cells whose quality is below
   * 0.3 as triggering a remesh.
   */
  @StarBeanProperty(expert = true,
                    display="Min Cell Quality",
                    hint   ="Cells of Cell Quality lower than this limit trigger remeshing")
  @StarBeanBounded(min=0, max=1.0)
  public double getMinCellQuality()
  {
    return getDouble(MIN_CELL_QUALITY);
  }

  public void setMinCellQuality(final double v)
  {
    set(MIN_CELL_QUALITY, v);
  }
  
  @StarBeanProperty(expert = true,
                    display="Check Least Squares Quality",
                    hint   ="Check Least Squares Quality")
  public boolean getCheckLeastSquaresQuality()
  {
    return getBoolean(CHECK_LEAST_SQUARES_QUALITY);
  }

  public void setCheckLeastSquaresQuality(final boolean v)
  {
    set(CHECK_LEAST_SQUARES_QUALITY, v);
  }
  
  @StarBeanProperty(expert = true,
                    display="Min Least Squares Quality",
                    hint="Cells of Least Squares Quality lower than this limit trigger remeshing")
  @StarBeanBounded(min=0, max=1.0)
  public double getMinLeastSquaresQuality()
  {
    return getDouble(MIN_LEAST_SQUARES_QUALITY);
  }

  public void setMinLeastSquaresQuality(final double v)
  {
    set(MIN_LEAST_SQUARES_QUALITY, v);
  }

  @StarBeanProperty(expert = true,
                    display="Check Face Validity",
                    hint   ="Check Face Validity")
  public boolean getCheckFaceValidity()
  {
    return getBoolean(CHECK_FACE_VALIDITY);
  }

  public void setCheckFaceValidity(final boolean v)
  {
    set(CHECK_FACE_VALIDITY, v);
  }
  
  /**
   * Unlike the other quality limits, the declared range starts at 0.5, so the bound admits values
   * from 0.5 to 1.0.
   */
  @StarBeanProperty(expert = true,
                    display="Min Face Validity",
                    hint   ="Cells of Face Validity lower than this limit trigger remeshing")
  @StarBeanBounded(min=0.5, max=1.0)
  public double getMinFaceValidity()
  {
    return getDouble(MIN_FACE_VALIDITY);
  }

  public void setMinFaceValidity(final double v)
  {
    set(MIN_FACE_VALIDITY, v);
  }
  
  @StarBeanProperty(expert   = true,
                    display  = "Check User Defined Quality",
                    hint     = "Check User Defined Quality")
  public boolean getCheckUserDefinedQuality()
  {
    return getBoolean(CHECK_USER_DEFINED_QUALITY);
  }

  public void setCheckUserDefinedQuality(final boolean v)
  {
    set(CHECK_USER_DEFINED_QUALITY, v);
  }

  /**
   * The field function is stored as a child object reference rather than as a plain value, so it
   * is read back with getClientServerObject and cast.
   */
  @StarBeanProperty(expert   = true,
                    display  = "User Defined Quality",
                    hint     = "The scalar field function used to determine whether a cell " +
                               "triggers remeshing",
                    booleanValues = @StarBeanProperty.BooleanValue(key = "scalars", value = true))
  public FieldFunction getUserDefinedFieldFunction()
  {
    return (FieldFunction) getClientServerObject(USER_DEFINED_FIELD_FUNCTION);
  }
  
  public void setUserDefinedFieldFunction(final FieldFunction fieldFunction)
  {
    set(USER_DEFINED_FIELD_FUNCTION, fieldFunction);
  }

  /**
   * Together, the min and max form a band: per the hints, values below the min or above the max
   * trigger remeshing. Neither limit carries a bound annotation.
   */
  @StarBeanProperty(expert = true,
                    display="Min User Defined Quality",
                    hint="Cells of Field Function lower than this limit trigger remeshing")
  public double getMinUserDefinedQuality()
  {
    return getDouble(MIN_USER_DEFINED_QUALITY);
  }

  public void setMinUserDefinedQuality(final double v)
  {
    set(MIN_USER_DEFINED_QUALITY, v);
  }
  
  @StarBeanProperty(expert   = true,
                    display  = "Max User Defined Quality",
                    hint = "Cells of Field Function higher than this limit trigger remeshing")
  public double getMaxUserDefinedQuality()
  {
    return getDouble(MAX_USER_DEFINED_QUALITY);
  }

  public void setMaxUserDefinedQuality(final double v)
  {
    set(MAX_USER_DEFINED_QUALITY, v);
  }
  
  /**
   * The part group child is looked up under the literal name Parts, not under one of the key
   * constants.
   */
  public GeometryPartGroup getPartGroup()
  {
    return (GeometryPartGroup) getClientServerObject("Parts");
  }

  @StarBeanProperty(expert   = true,
                    display  = "Extract Surface Mesh Parts",
                    hint     = "Parts on which a surface mesh extraction should be applied prior to " +
                               "remeshing. Only available for Three Dimensional.")

  public DynamicQuerySelectorInput getPartGroupInput()
  {
    // A new selector wraps the group on each read; setPartGroupInput applies an edited selector
    // back onto the same group.
    return new DynamicQuerySelectorInput((ManagerWithFilterModel) getPartGroup());
  }

  public void setPartGroupInput(final DynamicQuerySelectorInput input)
  {
    input.applyTo(getPartGroup());
  }
  
  /**
   * This getter does not check the RepeatingMeshes flag; only getChildren does.
   */
  public RepeatingMeshesOptions getRepeatingMeshesOptions()
  {
    return (RepeatingMeshesOptions) getClientServerObject(REPEATING_MESHES_OPTIONS);
  }
  
  public String getRepeatingMeshesNameBase()
  {
    return getString(REPEATING_MESHES_NAME_BASE);
  }

  public void setRepeatingMeshesNameBase(final String baseName)
  {
    set(REPEATING_MESHES_NAME_BASE, baseName);
  }

  
  @StarBeanProperty(expert=true,
      display="Repeating Meshes",
         hint="Settings for reusing meshes and cyclic meshes")
  public boolean getRepeatingMeshes()
  {
    return getBoolean(REPEATING_MESHES);
  }
  
  public void setRepeatingMeshes(final boolean v)
  {
    set(REPEATING_MESHES, v);
  }

  /**
   * Builds a fresh list on each call. With RepeatingMeshes on, the list holds the single options
   * object; otherwise it is empty, so isEmpty reports true exactly when the flag is off.
   */
  public Collection<Object> getChildren()
  {
    final Vector<Object> objects = new Vector<Object>();
    
    if(getRepeatingMeshes())
    {
      objects.add(getRepeatingMeshesOptions());
    }
    return objects;
  }

  public boolean isEmpty()
  {
    return getChildren().size() == 0;
  }
  
  @Override
  public String journalChild(ClientServerObject child) 
  {
    // Children are matched by identity. The options object and the part group get their accessor
    // appended, e.g. the symbol followed by .getPartGroup(); any other child returns the parent's
    // text instead.
    String j = asJournalSymbol() + ".";
    if (child == getRepeatingMeshesOptions()) 
    {
      j += "getRepeatingMeshesOptions()";
    }
    else if(child == getPartGroup())
    {
      j += "getPartGroup()";
    }
    else 
    {
      return super.journalChild(child);
    }
    return (j);
  }
  
  /**
   * Fire the property change.
   * @param property Name of the property which has changed.
   */
  @Override
  protected void firePropertyChange(String property)
  {
    // The parent's notification runs first; the changed observable is then notified, so its
    // observers hear every property change fired here.
    super.firePropertyChange(property);
    getChangedObservable().notifyObservers();
  }
}
