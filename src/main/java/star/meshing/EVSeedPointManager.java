/*
 * Seed point manager for one manual volume that creates each point through a server command and
 * journals the creation.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.SeedPoint;
import star.common.SeedPointManager;
import star.common.Simulation;
import star.locale.annotation.StarBean;

@StarBean(display = "Seed Points", hint = "Seed points for extracted part")
public class EVSeedPointManager extends SeedPointManager
{
  public EVSeedPointManager(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Assumes the object three parents up is an ExtractVolumeOperation, going through the manual
   * volume and the volume manager; otherwise the cast fails.
   */
  private Simulation getOperationSimulation() {
    return ((ExtractVolumeOperation)getParent().getParent().getParent()).getSimulation();
  }

  @Override
  public EVSeedPoint createSeedPoint() {
    // The reply carries the new point's key under "NewSeedPoint". The creation is journaled with
    // SeedPoint as the return type.
    NeoProperty response = execute("EVCreateSeedPoint");

    ClientServerObjectKey newSeedPointKey = response.getObjectKey("NewSeedPoint", getObjectRegistry());
    EVSeedPoint created = (EVSeedPoint)newSeedPointKey.getObject();
    methodToJournal("createSeedPoint", created, SeedPoint.class);

    return created;
  }
}
