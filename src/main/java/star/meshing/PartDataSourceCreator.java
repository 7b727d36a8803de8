/*
 * Data source creator for parts that offers no available sources and adds no data flavors.
 */
package star.meshing;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObjectKey;
import star.common.DataSourceCreator;

public class PartDataSourceCreator extends DataSourceCreator
{
  public PartDataSourceCreator(ClientServerObjectKey key)
  {
    super(key);
  }

  public Collection getAvailableSources()
  {
    return new Vector();
  }

  public void addFlavorsTo(Vector dataFlavors)
  {
  }
}
