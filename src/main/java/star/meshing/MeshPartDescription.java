/*
 * Client-side handle to a server-held mesh part description, whose parent is a
 * MeshPartDescriptionManager and which is linked to the source that produced it. Statistics and
 * the bounding box are not cached, and each call sends a server command with this description as
 * its "Description" argument.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.base.neo.NeoProperty;

public abstract class MeshPartDescription extends ClientServerObject {

    public MeshPartDescription(ClientServerObjectKey key) {
        super(key);
    }

    public MeshPartDescriptionManager getManager() {
        return (MeshPartDescriptionManager) this.getParent();
    }

    public MeshPartDescriptionSource hasSource() {
        // Reads the "Source" object reference, which the manager's lookup treats as possibly null.
        return (MeshPartDescriptionSource) getClientServerObject("Source");
    }

    public NeoProperty getStatistics() {
       NeoProperty args = new NeoProperty();
       args.put("Description", this);
       NeoProperty response = this.execute("GetDescriptionStatistics", args);
       return response;
    }

    public DoubleVector getBoundingBox() {
      NeoProperty args = new NeoProperty();
      args.put("Description", this);
      NeoProperty response = this.execute("GetBoundingBox", args);
      // Of the two queries, only the bounding box query is journaled, as an argument-free call
      // that returns a DoubleVector.
      methodToJournal("getBoundingBox", null, DoubleVector.class);
      return response.getDoubleVector("BoundingBox");
   }
}
