// Stand-in for the host program's LocalizedVerticalList: a named vertical list titled from its @StarList.
package star.coremodule.ui;

import javax.swing.event.ListSelectionListener;

import star.base.neo.NeoNamedVerticalList;
import star.locale.annotation.StarList;

public class LocalizedVerticalList extends NeoNamedVerticalList {

    /** The subclass's @StarList gives title and mnemonic; selection changes go to itemSelectedAction. */
    public LocalizedVerticalList(ListSelectionListener itemSelectedAction, boolean sort) {
        super("", 0, sort, 200, 200);
        StarList a = getClass().getAnnotation(StarList.class);
        if (a != null) {
            setTitle(a.name(), a.mnemonic());
        }
        addSelectionListener(itemSelectedAction);
    }
}
