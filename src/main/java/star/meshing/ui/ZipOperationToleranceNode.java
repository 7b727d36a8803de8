/*
 * Tree node for a ZipOperationTolerance that keeps the "Tolerance" property editable only while
 * automatic tolerance is off. It sets the state once at construction and sets it again whenever
 * "AutoTolerance" changes, through a weakly registered listener.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.WeakListeners;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.ZipOperationTolerance;

public class ZipOperationToleranceNode extends ClientServerObjectNode 
{
  // Strong reference so the weak listener stays alive as long as the node.
  private final ZipOperationToleranceListener _listener = new ZipOperationToleranceListener();

  public ZipOperationToleranceNode(ZipOperationTolerance zipOperationTolerance) throws IntrospectionException 
  {
    super(zipOperationTolerance);

    // Listens only to "AutoTolerance". The weak wrapper lets the node be collected without
    // removing the listener by hand.
    getTolerance().addPropertyChangeListener("AutoTolerance",
      WeakListeners.propertyChange(_listener, "AutoTolerance", getTolerance()));
    
    // Sets the starting state, because the listener only reacts to later changes.
    setPropertyWriteAllowedAppropriately();
  }


  private ZipOperationTolerance getTolerance()
  {
    return (ZipOperationTolerance)getBean();
  }

  private void setPropertyWriteAllowedAppropriately()
  {
    // Example: with AutoTolerance true, write access is false, so the user cannot edit
    // "Tolerance"; with it false, editing is allowed.
    setPropertyWriteAllowed("Tolerance",
                            !getTolerance().getAutoTolerance());
  }

  private class ZipOperationToleranceListener implements PropertyChangeListener    
  {
    public void propertyChange(PropertyChangeEvent evt) 
    {
      // Reads the current value from the bean rather than from the event, so the result is the
      // same whatever the event carries.
      setPropertyWriteAllowedAppropriately();
    }
  }
}
