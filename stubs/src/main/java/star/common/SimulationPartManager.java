// Stand-in for the host program's SimulationPartManager: simulation-wide part settings and part commands.
package star.common;

import java.util.Collection;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectListArg;
import star.base.neo.NeoProperty;

public class SimulationPartManager extends SimulationObject {

    public SimulationPartManager(ClientServerObjectKey key) {
        super(key);
    }

    public GeometryPartManager getPartManager() {
        return getSimulation().getGeometryPartManager();
    }

    public boolean getEnablePartPoints() {
        return getBoolean("EnablePartPoints");
    }

    public void updateParts(Collection<? extends GeometryPart> parts) {
        partsCommand("updateParts", "UpdateParts", parts);
    }

    public void deleteEmptyPartSurfaces(Collection<? extends GeometryPart> parts) {
        partsCommand("deleteEmptyPartSurfaces", "DeleteEmptyPartSurfaces", parts);
    }

    public void deleteEmptyPartCurves(Collection<? extends GeometryPart> parts) {
        partsCommand("deleteEmptyPartCurves", "DeleteEmptyPartCurves", parts);
    }

    private void partsCommand(String method, String command, Collection<? extends GeometryPart> parts) {
        methodToJournal(method, new NeoJournableArgument[] {new NeoJournalObjectListArg(GeometryPart.class, parts)});
        NeoProperty args = new NeoProperty();
        StarCommandHelper.addPartsTo(args, parts);
        execute(command, args);
    }
}
