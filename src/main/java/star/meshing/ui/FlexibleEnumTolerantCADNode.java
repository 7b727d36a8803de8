/*
 * Tree node for a tolerant CAD option that makes its Tolerance property editable except when the
 * selected type is PRECISE. It re-checks this whenever the AvailableOptionsVector property
 * changes.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.WeakListeners;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.FlexibleEnumTolerantCAD;

public class FlexibleEnumTolerantCADNode extends ClientServerObjectNode 
{
  protected FlexibleEnumTolerantCAD _booleanCADToleranceUnite;
  /**
   * Held strongly here because the registered wrapper refers to it only weakly; without this field
   * the listener could be collected and stop reacting.
   */
  private final ToleranceOptionListener _listener;
  
  public FlexibleEnumTolerantCADNode(FlexibleEnumTolerantCAD booleanCADToleranceUnite) throws IntrospectionException
  {
    super(booleanCADToleranceUnite);

    _booleanCADToleranceUnite = booleanCADToleranceUnite;
    
    _listener = new ToleranceOptionListener();
    
    // Reacts only to changes of AvailableOptionsVector. The weak wrapper is tied to the option.
    _booleanCADToleranceUnite.addPropertyChangeListener("AvailableOptionsVector",
      WeakListeners.propertyChange(_listener, "AvailableOptionsVector", _booleanCADToleranceUnite));
   
    // Sets the initial editability before any change event arrives.
    setPropertyWriteAllowedAppropriately();
  }

  private void setPropertyWriteAllowedAppropriately()
  {
     FlexibleEnumTolerantCAD.Type option = (FlexibleEnumTolerantCAD.Type) _booleanCADToleranceUnite.getSelectedElement();
     // PRECISE locks Tolerance; any other selection, including null, leaves it writable.
     if(option == FlexibleEnumTolerantCAD.Type.PRECISE){
        setPropertyWriteAllowed("Tolerance", false);
     }
     else{
        setPropertyWriteAllowed("Tolerance", true);
     }
  }
   
  private class ToleranceOptionListener implements PropertyChangeListener
  {
   public void propertyChange(PropertyChangeEvent evt)
   {
     setPropertyWriteAllowedAppropriately();
   }
  }
}
