/*
 * Node for a ShellPartOrientation whose children are rebuilt whenever the orientation option
 * changes.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.ShellPartOrientation;

public class ShellPartOrientationNode extends ClientServerObjectNode
{
    public ShellPartOrientationNode(ShellPartOrientation object) throws IntrospectionException
    {
        super(object, object);
        // Each OrientationOption change calls updateChildrenNodes, so the child nodes follow the
        // selected option.
        object.addPropertyChangeListener("OrientationOption", new ModeChangedListener());
    }

    class ModeChangedListener implements PropertyChangeListener
    {
        public ModeChangedListener()
        {
            // Intentionally Blank
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            updateChildrenNodes();
        }
    }

}
