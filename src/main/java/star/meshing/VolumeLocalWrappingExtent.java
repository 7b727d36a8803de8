package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.ManagerWithFilterModel;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 *  Represents the extent of local wrapping with volume mesher
 */
@StarBean(display = "Local Wrapping Extent", hint = "Definition of the extent of local wrapping",
          visualId = "VolumeLocalMeshExtentIcon")
public class VolumeLocalWrappingExtent extends LocalMeshingExtent
{
  /** The auto volume of interest property key */
  public static final String AUTO_VOI = "DoAutoVOI";

  /**
   * Constructor for STARInspect framework
   */
  public VolumeLocalWrappingExtent(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Get an input that represents selectable parts.
   *
   * @return The input.
   */
  @StarBeanProperty(display = "Parts",
          hint = "Parts defining extent of local wrapping",
          link = "LocalWrappingObjects")
  public DynamicQuerySelectorInput getLocalMeshingObjectsInput()
  {
    return new DynamicQuerySelectorInput((ManagerWithFilterModel)super.getLocalMeshingObjects());
  }

  /**
   * While this is true, the seed point manager is left out of getChildren().
   */
  @StarBeanProperty(display = "Auto volume of interest",
          hint = "Automatically determine the volume of interest based on previously wrapped surface")
  public boolean getDoAutoVOI()
  {
    return this.getBoolean(AUTO_VOI);
  }

  public void setDoAutoVOI(boolean newValue)
  {
    set(AUTO_VOI, newValue);
  }



  /**
   * Get the contained volume of interest definition
   *
   * @return volume of interest
   */
  public MeshingSeedPointManager getMeshingSeedPointManager()
  {
    // Looked up by its child name, so the string must match the registered child.
    return (MeshingSeedPointManager)this.getClientServerObject("MeshingSeedPointManager");
  }

  /** 
   * Get an input that represents the inflation distance.
   *
   * @return The input.
   */
  public ScalarPhysicalQuantityInput getInflationDistanceInput()
  {
    return super.getInflationDistanceInput();
  }

  /** 
   * Get the number of inflation layers.
   *
   * @return The number of inflation layers.
   */
  public int getInflationLayers()
  {
    return super.getInflationLayers();
  }

  /**
   * Returns whether this is empty.
   */
  public boolean isEmpty()
  {
    // Always false, so this extent is never treated as empty.
    return false;
  }

  /**
   * Return the list of child objects.
   *
   * @return The ArrayList of child objects.
   */
  public Collection<Object> getChildren()
  {
    // Copied into a new list, so the seed point manager can be appended without changing the
    // parent's collection.
    List<Object> keys = new ArrayList<Object>(super.getChildren());
    // With an automatic volume of interest, the manual seed points are hidden from the tree.
    if (!getDoAutoVOI())
    {
      keys.add(this.getMeshingSeedPointManager());
    }
    return keys;
  }

  public String journalChild(ClientServerObject cso)
  {
    String j = this.asJournalSymbol() + ".";
    // Compared by identity against the current seed point manager. Any other child falls back to
    // the parent's journaling.
    if (cso == this.getMeshingSeedPointManager())
    {
        j += "getMeshingSeedPointManager()";
    }
    else
    {
      // The parent builds the full string, so the prefix built above is dropped.
      j = super.journalChild(cso);
    }
    return j;
  }

}
