// Stand-in for the host program's CompositePartAssemblyAction: an action a composite part offers when its assembly allows it.
package star.coremodule.actions;

import star.common.CompositePart;

public interface CompositePartAssemblyAction {

    boolean isAvailable(CompositePart.CompositePartAssemblyInfo info);
}
