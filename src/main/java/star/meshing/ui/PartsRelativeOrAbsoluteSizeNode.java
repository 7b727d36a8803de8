/*
 * Presents a PartsRelativeOrAbsoluteSize as a node and keeps its AbsoluteSize and RelativeSize
 * properties mutually exclusive for editing. The constructor subscribes a weak listener to
 * RelativeOrAbsolute changes and applies the rule once. Each later change applies the rule again.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.WeakListeners;

import star.base.neo.ui.ClientServerObjectNode;
import star.common.EnumeratedOptionInput;
import star.meshing.PartsRelativeOrAbsoluteSize;
import star.meshing.RelativeOrAbsoluteOption;

public class PartsRelativeOrAbsoluteSizeNode extends ClientServerObjectNode  
{
  protected PartsRelativeOrAbsoluteSize _size;
  /**
   * Kept in a field because the WeakListeners wrapper holds it only weakly; without this strong
   * reference it could be garbage-collected and the updates would stop.
   */
  private final RelativeOrAbsoluteChangeListener _listener;

  /** Creates a new instance of PartsRelativeOrAbsoluteSizeNode */
  public PartsRelativeOrAbsoluteSizeNode(PartsRelativeOrAbsoluteSize size)
    throws IntrospectionException
  {
    super(size);
    _size = size;
    _listener = new RelativeOrAbsoluteChangeListener();
    _size.addPropertyChangeListener("RelativeOrAbsolute", 
      WeakListeners.propertyChange(_listener, "RelativeOrAbsolute", _size));
    // Sets the initial write flags, because the listener fires only on later changes.
    setPropertyWriteAllowedAppropriately();
  }

  private void setPropertyWriteAllowedAppropriately() {
    EnumeratedOptionInput option = _size.getRelativeOrAbsolute();
    // RELATIVE makes only RelativeSize writable; any other selection makes only AbsoluteSize
    // writable.
    if (option.getSelected() == RelativeOrAbsoluteOption.Type.RELATIVE) {
      setPropertyWriteAllowed("AbsoluteSize", false);
      setPropertyWriteAllowed("RelativeSize", true);
    }
    else {
      setPropertyWriteAllowed("AbsoluteSize", true);
      setPropertyWriteAllowed("RelativeSize", false);
    }      
  }

  private class RelativeOrAbsoluteChangeListener implements PropertyChangeListener {
    public void propertyChange(PropertyChangeEvent evt) {
      setPropertyWriteAllowedAppropriately();
    }    
  }
}
