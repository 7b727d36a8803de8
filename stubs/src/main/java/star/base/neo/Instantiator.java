// Stand-in for the host program's Instantiator: loads a class by name, or answers null when it is not there.
package star.base.neo;

import star.coremodule.actions.AbsentModuleAction;

public class Instantiator {

    private Instantiator() {
    }

    /**
     * The class of that name; an action of a module the stand-in does not load answers the placeholder that menus
     * leave out, anything else that is not there answers null.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> createClass(String name) {
        try {
            return (Class<T>) Class.forName(name, true, Instantiator.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return name.endsWith("Action") ? (Class<T>) AbsentModuleAction.class : null;
        }
    }
}
