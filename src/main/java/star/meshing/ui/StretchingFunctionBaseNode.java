/*
 * Tree node for a stretching function whose child keys come straight from the function's own
 * children. A listener added in the constructor rebuilds the child nodes whenever a "Customized"
 * property change arrives.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.StretchingFunctionBase;

public class StretchingFunctionBaseNode extends ClientServerObjectNode
{

    StretchingFunctionBase _sFunc;

    public StretchingFunctionBaseNode(StretchingFunctionBase value) throws IntrospectionException
    {
        super(value, value);
        _sFunc = value;
        _sFunc.addPropertyChangeListener( new ChildrenChangedListener() );
    }


    protected Collection <Object> getChildrenKeys()
    {
        // Child keys are read live from the function on each call, so a rebuild picks up the
        // current children.
        return _sFunc.getChildren();
    }

    class ChildrenChangedListener implements PropertyChangeListener
    {
        public ChildrenChangedListener()
        {
        }
        public void propertyChange(PropertyChangeEvent evt)
        {
            String prop = evt.getPropertyName();
            // Only an exact "Customized" property name triggers the rebuild; every other change is
            // ignored.
            if ((0 == prop.compareTo("Customized")))
            {
                updateChildrenNodes();
            }
        }
    }

}
