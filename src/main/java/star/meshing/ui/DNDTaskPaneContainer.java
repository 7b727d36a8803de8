/*
 * Keeps a static map from persistence key to index, shared by every container in the session.
 * addTaskPane places a pane using that map and hooks the drag handler to it. A drag released over
 * another pane moves the dragged pane to that pane's index, and rememberOrder then rewrites the
 * map from the new order.
 */
package star.meshing.ui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * Stacks task panes vertically. A pane dragged by its title and dropped on another pane takes that
 * pane's place; the order is remembered by persistence key for the containers opened later in the
 * session.
 */
public class DNDTaskPaneContainer extends JXTaskPaneContainer {

    private static final Map<String, Integer> ORDER = new HashMap<>();

    /**
     * One handler serves every pane of this container; the flag tells a release that ends a drag
     * from a plain click, which leaves the order alone.
     */
    private final MouseAdapter _dragHandler = new MouseAdapter() {
        private boolean _dragged = false;

        @Override
        public void mouseDragged(MouseEvent e) {
            _dragged = true;
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (!_dragged) {
                return;
            }
            _dragged = false;
            Component pane = e.getComponent();
            // The release point is in the dragged pane's coordinates, so it is converted to the
            // container's before finding the pane under it.
            Component target = getComponentAt(SwingUtilities.convertPoint(pane, e.getPoint(), DNDTaskPaneContainer.this));
            if (target instanceof DNDTaskPane && target != pane) {
                int index = getComponentZOrder(target);
                remove(pane);
                add(pane, index);
                rememberOrder();
                revalidate();
                repaint();
            }
        }
    };

    /**
     * Adds the pane in its remembered place, or at the end.
     */
    public void addTaskPane(DNDTaskPane pane) {
        Integer place = ORDER.get(pane.getPersistenceKey());
        int index = getComponentCount();
        if (place != null) {
            for (int i = 0; i < getComponentCount(); i++) {
                Integer other = getComponent(i) instanceof DNDTaskPane
                        ? ORDER.get(((DNDTaskPane) getComponent(i)).getPersistenceKey()) : null;
                // Inserts before the first pane remembered at a later place: a pane remembered at
                // 1 goes before one remembered at 2, or at the end when none is later.
                if (other != null && other > place) {
                    index = i;
                    break;
                }
            }
        }
        add(pane, index);
        pane.addMouseListener(_dragHandler);
        pane.addMouseMotionListener(_dragHandler);
    }

    private void rememberOrder() {
        for (int i = 0; i < getComponentCount(); i++) {
            if (getComponent(i) instanceof DNDTaskPane) {
                ORDER.put(((DNDTaskPane) getComponent(i)).getPersistenceKey(), i);
            }
        }
    }
}
