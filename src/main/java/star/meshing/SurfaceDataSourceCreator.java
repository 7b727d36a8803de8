/*
 * Provides a data source creator for surfaces that offers no sources: getAvailableSources returns
 * a new empty Vector on each call, and addFlavorsTo adds nothing.
 */
package star.meshing;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.DataSourceCreator;

public class SurfaceDataSourceCreator extends DataSourceCreator {

   public SurfaceDataSourceCreator(ClientServerObjectKey key) {
      super(key);
   }

   public Collection<NamedObject> getAvailableSources() {
      return new Vector<>();
   }

   public void addFlavorsTo(Vector dataFlavors) {
   }
}
