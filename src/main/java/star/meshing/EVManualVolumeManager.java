/*
 * Creates manual volumes by sending a create command to the server and resolving the returned
 * object key to the client object. The two named creators fix the mode flag, with true for
 * surfaces and false for points, and journal a call with the volume name. createEVManualVolume
 * only talks to the server and records nothing in the journal.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;
import star.base.neo.NeoStringArg;
import star.locale.annotation.StarBean;

@StarBean(display = "Volumes", hint = "Volumes to extract to parts")
public class EVManualVolumeManager extends ClientServerObjectManager<EVManualVolume> {

  public EVManualVolumeManager(ClientServerObjectKey key) {
    super(key);
  }

  public EVManualVolume createEVSurfaceModeVolume(String name) {
    NeoProperty args = new NeoProperty();
    args.put("Name", name);

    // The journal entry is written after creation so the new volume can be recorded as the call's
    // return value.
    EVManualVolume newVolume = createEVManualVolume(name, true);

    NeoJournableArgument[] journalArgs = new NeoJournableArgument[] {new NeoStringArg(name)};

    methodToJournal("createEVSurfaceModeVolume", 
                    journalArgs, 
                    newVolume, 
                    EVManualVolume.class);

    return newVolume;
  }

  public EVManualVolume createEVPointModeVolume(String name) {
    NeoProperty args = new NeoProperty();
    args.put("Name", name);

    EVManualVolume newVolume = createEVManualVolume(name, false);

    NeoJournableArgument[] journalArgs = new NeoJournableArgument[] {new NeoStringArg(name)};

    methodToJournal("createEVPointModeVolume",
                    journalArgs,
                    newVolume,
                    EVManualVolume.class);

    return newVolume;
  }

  public EVManualVolume createEVManualVolume(String name, boolean surfaceMode) {
    NeoProperty args = new NeoProperty();
    args.put("Name", name);
    args.put("Mode", surfaceMode);


    // The server receives the name and mode; its reply holds the new object's key under
    // "EVManualVolume", which is resolved through this object's registry.
    NeoProperty response = execute("CreateEVManualVolume", args);

    ClientServerObjectKey newManualVolumeSetKey = response.getObjectKey("EVManualVolume", getObjectRegistry());
    EVManualVolume newVolume = (EVManualVolume)newManualVolumeSetKey.getObject();

    return newVolume;
  }

  /**
   * Tells the base manager which element type it holds.
   */
  public Class<? extends ClientServerObject> getManagedType() {
    return EVManualVolume.class;
  }
}
