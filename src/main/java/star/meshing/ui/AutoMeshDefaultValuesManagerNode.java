/*
 * Tree node for an auto-mesh default values manager whose context menu offers edit, copy, paste
 * and refresh.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import javax.swing.Action;

import org.openide.actions.CopyAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.coremodule.actions.RefreshAction;
import star.meshing.AutoMeshDefaultValuesManager;

public class AutoMeshDefaultValuesManagerNode extends ClientServerObjectManagerNode
{
    public AutoMeshDefaultValuesManagerNode(AutoMeshDefaultValuesManager manager) throws IntrospectionException
    {
      super(manager);
    }

    /**
     * Returns the same fixed list whatever the context; the null entry is a menu separator between
     * edit and the clipboard and refresh actions.
     */
    @Override
       public Action[] getActions (boolean context)
    {
        return new Action[] {
            getEditAction(),
            null,
            SystemAction.get(CopyAction.class),
            SystemAction.get(PasteAction.class),
            SystemAction.get(RefreshAction.class)};
    }
}
