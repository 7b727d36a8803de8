// Stand-in for the host's NetBeans build's MultiCustomEditorSupport: a property editor whose cell opens
// different custom editors depending on where it is clicked.
package org.openide.explorer.propertysheet;

import java.awt.Component;
import java.awt.event.MouseEvent;

public interface MultiCustomEditorSupport {

    InplaceEditor getInplaceRenderer();

    boolean shouldInvokeCustomEditor(MouseEvent e);

    /** The custom editor for a click at the event's point, or null when none should open. */
    Component getCustomEditor(MouseEvent e);
}
