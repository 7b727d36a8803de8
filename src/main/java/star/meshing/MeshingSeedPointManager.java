/*
 * Seed-point manager that has the server create each seed point and records each creation in the
 * journal. Its parent is expected to be a VolumeLocalWrappingExtent.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.SeedPoint;
import star.common.SeedPointManager;
import star.common.Simulation;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarField;

@StarBean(display = "Seed Points", hint = "Seed points for volume of interest")
public class MeshingSeedPointManager extends SeedPointManager {

  @StarField("Seed Points")
  private static final String SEED_POINTS = Localizer.getField("SEED_POINTS");

  public MeshingSeedPointManager(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * The cast means a parent of any other type throws ClassCastException here.
   */
  private Simulation getExtentSimulation() {
    return ((VolumeLocalWrappingExtent) getParent()).getSimulation();
  }

  @Override
  public SeedPoint createSeedPoint() {
    // The server reply carries the new seed point's key under "NewSeedPoint". The key is resolved
    // through the object registry to the client object, which is then journaled as the SeedPoint
    // result of createSeedPoint.
    NeoProperty response = execute("MeshingCreateSeedPoint");
    ClientServerObjectKey newSeedPointKey = response.getObjectKey("NewSeedPoint", getObjectRegistry());
    SeedPoint created = (SeedPoint) newSeedPointKey.getObject();
    methodToJournal("createSeedPoint",created,SeedPoint.class);
    return created;
  }
}
