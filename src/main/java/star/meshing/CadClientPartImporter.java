/*
 * Imports a CAD file into a simulation through a CAD client. It packs the import options into a
 * NeoProperty and sends them as a GeometryImportNewDocumentCommand through a BatchRunner. The
 * deprecated overload supplies an all-edges curve mode and a sharp edge angle of 30, then
 * delegates to the full version.
 */
package star.meshing;

import star.base.neo.NeoProperty;
import star.common.Simulation;
import star.starcadbatch.common.BatchRunner;

public class CadClientPartImporter
{
  /**
   * The constructor is package-private, so instances can be created only from within star.meshing.
   */
  CadClientPartImporter()
  {
  }

  public void importCadClientPart(Simulation sim, String filename,
                                  String cadClient, CadPartEdgeOption.Type curveMode, double sharpEdgeAngle,
                                  boolean checkCadValidity, boolean repairInvalidBodies,
                                  boolean findPartContacts, boolean createShells)
  {
    // Ensure that StarCAD is loaded.
    sim.loadStarCad();
    BatchRunner batchRunner = new BatchRunner(sim);
    NeoProperty args = new NeoProperty();
    // The edge option is sent as the enum's integer value, not as the enum itself.
    args.put("EdgeOption", curveMode.getValue());
    args.put("SharpEdgeAngle", sharpEdgeAngle);
    args.put("checkValidity", checkCadValidity);
    args.put("autoRepair", repairInvalidBodies);
    args.put("findpc", findPartContacts);
    // Always sent as true, and no parameter controls it.
    args.put("xferSheets", true);
    args.put("createShells", createShells);

    int waitTime = 0;
    batchRunner.cadClientCommandInvoke(sim, filename, "GeometryImportNewDocumentCommand",
                                       args, waitTime, cadClient, new String());
  }

  @Deprecated()
  public void importCadClientPart(Simulation sim, String filename,
                                  String cadClient, boolean checkCadValidity, boolean repairInvalidBodies,
                                  boolean findPartContacts, boolean createShells){
    // Keeps the older signature working by passing fixed defaults, ALL_EDGES and a sharp edge
    // angle of 30, to the full overload.
    importCadClientPart(sim, filename, cadClient,
                        CadPartEdgeOption.Type.ALL_EDGES, 30, checkCadValidity, repairInvalidBodies,
                        findPartContacts, createShells);

  }
}
