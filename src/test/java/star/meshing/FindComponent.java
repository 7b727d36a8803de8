package star.meshing;

import java.awt.Component;
import java.awt.Container;
import java.util.function.Predicate;

/** Finds a component in a panel the way a user's eye does: the first of its type that matches. */
public final class FindComponent {

    private FindComponent() {
    }

    public static <T> T find(Component c, Class<T> type, Predicate<T> match) {
        if (type.isInstance(c) && match.test(type.cast(c))) {
            return type.cast(c);
        }
        for (Component k : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            T found = find(k, type, match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
