package star.meshing.ui;

import org.jdesktop.swingx.JXTaskPane;

/**
 * A collapsible task pane that its DNDTaskPaneContainer lets the user drag by the title to another
 * place in the container.
 */
public class DNDTaskPane extends JXTaskPane {

    /**
     * The key under which the container remembers the place of this pane; panes of one kind share
     * it.
     */
    public String getPersistenceKey() {
        return getClass().getName();
    }
}
