// Stand-in for the host's server side of mesh operations: the bookkeeping of the operation commands on the tree.
package star.coremodule.server;

import java.util.ArrayList;

import star.base.neo.ClientServerObject;
import star.base.neo.NeoProperty;
import star.base.neo.ServerConnection;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

public class OperationCommands implements ServerConnection.CommandGroup {

    @Override
    public void register(ServerConnection server) {
        server.addHandler("CreateMeshOperation", OperationCommands::createMeshOperation);
    }

    /** {Operation: class name, DisplayName, Parts} -> Operation: a new operation of that class, last in order. */
    static NeoProperty createMeshOperation(ClientServerObject target, NeoProperty args) {
        MeshOperationManager manager = (MeshOperationManager) target;
        Class<? extends MeshOperation> type;
        try {
            type = Class.forName(args.getString("Operation")).asSubclass(MeshOperation.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no operation class " + args.getString("Operation"), e);
        }
        int index = manager.getObjects().stream().mapToInt(MeshOperation::getIndex).max().orElse(0) + 1;
        MeshOperation op = manager.createObject(type, args.getString("DisplayName"));
        op.setSilently("Index", index);
        op.setSilently(MeshOperation.IS_DIRTY, true);
        op.getInputGeometryObjects().setObjects(new ArrayList<>(args.getObjects("Parts")));
        NeoProperty result = new NeoProperty();
        result.put("Operation", op);
        return result;
    }
}
