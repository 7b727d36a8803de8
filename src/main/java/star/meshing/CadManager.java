package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.GeometryPart;

public class CadManager extends ClientServerObject
{
  public CadManager(ClientServerObjectKey key)
  {
    super(key);
  }


  /**
   * Gets statistics from the CAD manager.
   *
   * @return  Statistics NeoProperty.
   */
  public NeoProperty getStatistics()
  {
    // Runs the statistics command and returns its result unchanged.
    return execute("GetCadManagerStatistics");
  }


  /**
   * Gets a GeometryPart's mass properties.
   *
   * @param part  GeometryPart to get properties from
   * @return Property holding the mass properties
   */
  public NeoProperty getMassProperties(GeometryPart part)
  {
    // Gathering input arguments for the property.
    NeoProperty args = new NeoProperty();
    // The part is passed under the key "part", and the command's result is returned unchanged.
    args.put("part", part);
    return execute("GetGeometryPartMassProperties", args);
  }

}
