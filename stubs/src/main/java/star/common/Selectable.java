// Stand-in for the host program's Selectable: an object the window can select, with the selection notices.
package star.common;

public interface Selectable {

    /** Sent through the simulation's selected observable: select these objects. */
    class SelectedNotifier {

        private final Object _selected;

        public SelectedNotifier(Object selected) {
            _selected = selected;
        }

        public Object getSelected() {
            return _selected;
        }
    }

    /** Sent through the simulation's selected observable: add these objects to the selection. */
    class AddToSelectedNotifier extends SelectedNotifier {

        public AddToSelectedNotifier(Object selected) {
            super(selected);
        }
    }
}
