// Stand-in for the host program's BatchRunner: sends a command to a CAD client through the simulation's server.
package star.starcadbatch.common;

import star.base.neo.NeoProperty;
import star.common.Simulation;

public class BatchRunner {

    private final Simulation _simulation;

    public BatchRunner(Simulation simulation) {
        _simulation = simulation;
    }

    /** Runs the CAD client's command on the file; the server answers with its result. */
    public NeoProperty cadClientCommandInvoke(Simulation sim, String fileName, String command, NeoProperty args,
            int waitTime, String cadClient, String options) {
        NeoProperty in = new NeoProperty();
        in.put("FileName", fileName);
        in.put("Command", command);
        in.put("Arguments", args);
        in.put("WaitTime", waitTime);
        in.put("CadClient", cadClient);
        in.put("Options", options);
        return (sim != null ? sim : _simulation).executeAndWait("CadClientCommandInvoke", in);
    }
}
