// Stand-in for the host program's StarUtils: selects objects in the window's tree.
package star.common;

import java.util.ArrayList;
import java.util.Collection;

import star.base.neo.ClientServerObject;

public class StarUtils {

    /** Tells the window (through the simulation's selected observable) to select the objects. */
    public static void selectObjectsInRootObject(Collection<? extends ClientServerObject> objects) {
        if (objects.isEmpty()) {
            return;
        }
        Simulation sim = Simulation.getInstance(objects.iterator().next());
        if (sim != null) {
            sim.getSelectedObservable().notifyObservers(new Selectable.SelectedNotifier(new ArrayList<>(objects)));
        }
    }
}
