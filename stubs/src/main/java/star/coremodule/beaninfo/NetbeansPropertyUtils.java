// Stand-in for the host program's NetbeansPropertyUtils: reads the nodes and simulation behind a property sheet editor.
package star.coremodule.beaninfo;

import java.util.ArrayList;
import java.util.List;

import org.openide.explorer.propertysheet.PropertyEnv;
import org.openide.nodes.Node;

import star.base.neo.ClientServerObject;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;

public class NetbeansPropertyUtils {

    /** The nodes whose property the editor edits. */
    public static Node[] getSourceNodesFromPropertyEnv(PropertyEnv env) {
        List<Node> nodes = new ArrayList<>();
        if (env != null && env.getBeans() != null) {
            for (Object bean : env.getBeans()) {
                if (bean instanceof Node) {
                    nodes.add((Node) bean);
                }
            }
        }
        return nodes.toArray(new Node[0]);
    }

    /** The simulation of the first node's object, else that of the active simulation. */
    static Simulation getSimulation(Node[] nodes) {
        for (Node n : nodes) {
            ClientServerObject o = n.getLookup().lookup(ClientServerObject.class);
            while (o != null && !(o instanceof Simulation)) {
                o = o.getParent();
            }
            if (o != null) {
                return (Simulation) o;
            }
        }
        SimulationProcessObject spo = SimulationProcessObject.getActive();
        return spo == null ? null : spo.getSimulation();
    }
}
