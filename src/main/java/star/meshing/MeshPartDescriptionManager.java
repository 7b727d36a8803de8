package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoProperty;

public class MeshPartDescriptionManager extends ClientServerObjectManager<MeshPartDescription> {

   public MeshPartDescriptionManager(ClientServerObjectKey key) {
      super(key);
   }

   /**
    * 
    * @param source - the source who's description we seek
    * @return the MeshPartDescription created by the source or null if none exist
    */
   public MeshPartDescription hasDescriptionFromSource(MeshPartDescriptionSource source) {
      // Matches on object key, not reference. Descriptions without a source are skipped, and the
      // first match is returned.
      ClientServerObjectKey sourceKey = source.getObjectKey();
      for(MeshPartDescription desc: this.getObjects()) {
         MeshPartDescriptionSource descSource = desc.hasSource();
         if (descSource != null && descSource.getObjectKey().equals(sourceKey)) {
            return desc;
         }
      }
      return null;
   }

   /**
    * Asks the server for the ShellPartDescription which corresponds to the current
    * mesh state of the given description source
    *
    * @param source - the description source for which we want the current mesh
    * @return the ShellPartDesciption representing the current mesh state
    */
   public MeshPartDescription getCurrentDescription(MeshPartDescriptionSource source) {
      NeoProperty args = new NeoProperty();
      args.put("Source", source);
      // Server round trip for the latest description of the source. The result is cast to
      // ShellPartDescription, so the server must return that type.
      NeoProperty response = this.execute("GetCurrentDescription", args);
      ClientServerObjectKey curDescKey = response.getObjectKey("LatestDescription", this.getObjectRegistry());
      ShellPartDescription currentDescription = (ShellPartDescription) curDescKey.getObject();
      return currentDescription;
   }

   public Class<? extends ClientServerObject> getManagedType() {
      return MeshPartDescription.class;
   }
}
