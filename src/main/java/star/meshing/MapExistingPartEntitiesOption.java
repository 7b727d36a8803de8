/*
 * Holds a single boolean that says whether the Part Surfaces, Curves and Points of a source part
 * are recreated as equivalent entities in a target part. The flag is stored on this server object
 * under the key in Keys.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Options for matching Part Surfaces, Curves and Points from a source part
 * to a target part.
 */
@StarBean(display = "Match Part Entities",
          hint = "Options for matching " +
                 "Part Surfaces, Curves and Points from Source Part to " +
                 "Target Part."
         )
public class MapExistingPartEntitiesOption extends ClientServerObject {
  public MapExistingPartEntitiesOption(ClientServerObjectKey key) {
    super(key);
  }

  @StarBeanProperty(display = "Create Equivalent Part Entities",
                    hint = "Create Equivalent Part Surfaces, Curves and" +
                           " Points from Source Part in Target Part."
                   )
  public boolean getMapToExistingEntities() {
    return this.getBoolean(Keys.MAP_TO_EXISTING_ENTITIES);
  }

  public void setMapToExistingEntities(
      boolean mapToExistingEntities) {
    this.set(Keys.MAP_TO_EXISTING_ENTITIES, mapToExistingEntities);
  }

  static class Keys {
    /**
     * The getter and setter share this key string, so a value written by one reads back through
     * the other.
     */
    static final String MAP_TO_EXISTING_ENTITIES = "MapToExistingEntities";
  }
}
