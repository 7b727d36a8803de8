package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.Units;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Options for importing a surface mesh file to a part.
 */
@StarBean(display = "Surface Mesh Import",
          hint = "Options for importing a surface mesh file to a part.")
public class DiscretePartImporterOptions extends ClientServerObject
{

  /**
   * Creates a DiscretePartImporterOptions object with the specified client
   * server object key.
   * 
   * @param key
   *          the client server object key
   */
  public DiscretePartImporterOptions(ClientServerObjectKey key)
  {
    // DbsPartImporterOptions extends this class and adds the database ID on top of the units and
    // name matching.
    super(key);
  }

  /**
   * Get the units associated with the surface mesh.
   * 
   * @return the Units object
   */
  @StarBeanProperty(display = "Units", hint = "The selection determines the "
    + "scale factor that is applied to the import surface to make it "
    + "conform to SI (meters).")
  public Units getUnits()
  {
    // The units child decides the scale applied to imported surfaces so that they conform to
    // meters.
    return (Units) getClientServerObject("Units");
  }

  /**
   * Set the units associated with the surface grid.
   * 
   * @param newValue the Units object
   */
  public void setUnits(Units newValue)
  {
    set("Units", newValue);
  }

  /**
   * Whether the options match by name or not.
   * 
   * @return whether matching by name or not
   */
  @StarBeanProperty(display = "Match by Name", hint = "Use names to map "
    + "Faces, Edges and Vertices to Surfaces, Curves and Points repectively.")
  public boolean getMatchByName()
  {
    // When true, names map faces, edges and vertices to surfaces, curves and points respectively.
    return getBoolean("MatchByName");
  }

  /**
   * Specify whether the options match by name or not.
   */
  public void setMatchByName(boolean newValue)
  {
    set("MatchByName", newValue);
  }
}
