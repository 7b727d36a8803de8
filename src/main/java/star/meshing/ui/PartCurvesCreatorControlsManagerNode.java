/*
 * Tree node for the manager that holds part-curves creator controls, with new, reorder, customize,
 * paste and refresh in its menu. Its single new type runs PartCurvesCreatorControlAction on the
 * event thread. Paste accepts a connected control that PartCurvesCreatorControlNode put on the
 * clipboard. It then makes a renamed copy through the manager and selects and expands the new
 * child node later on the event thread.
 */
package star.meshing.ui;

import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.List;

import javax.swing.Action;

import org.openide.actions.PasteAction;
import org.openide.util.ContextAwareAction;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;
import org.openide.util.datatransfer.PasteType;

import star.base.neo.NeoException;
import star.base.neo.ui.ClientServerObjectManagerNode;
import star.coremodule.actions.NewObjectAction;
import star.coremodule.actions.RefreshAction;
import star.coremodule.actions.SimulationCustomizeAction;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.PartCurvesCreatorControl;
import star.meshing.PartCurvesCreatorControlsManager;
import star.meshing.actions.PartCurvesCreatorControlAction;
import star.meshing.actions.ReorderPartCurvesCreatorControlAction;
import star.vis.EdtUtils;

 /**
 * Node for PartCurvesCreatorControlsManager objects
 */
public class PartCurvesCreatorControlsManagerNode extends ClientServerObjectManagerNode {
    
    @StarField("Part Curve")
    private static final String PARTCURVE = Localizer.getField("PARTCURVE");
    
    /**
     * Same manager passed to the constructor; the paste type works through this field, while
     * getPartCurvesCreatorControlsManager reads the manager back through getBean.
     */
    PartCurvesCreatorControlsManager _controlsManager = null;
    
    /**
     * Creates a new instance of PartCurvesCreatorControlsManagerNode
     */
    public PartCurvesCreatorControlsManagerNode( PartCurvesCreatorControlsManager aPartCurvesCreatorControlsManager ) throws IntrospectionException {
        super ( aPartCurvesCreatorControlsManager );
        _controlsManager = aPartCurvesCreatorControlsManager;
    }

    /**
     * @return the PartCurvesCreatorControlsManager object wrapped by this node
     */
    public PartCurvesCreatorControlsManager getPartCurvesCreatorControlsManager() {
            // The cast holds because the bean is the manager given to the constructor.
            return (PartCurvesCreatorControlsManager) getBean();
    }
    


    @StarAction( display = "New" )
    public static class NewControlAction extends NewObjectAction {}

    protected SystemAction[] createActions()
    {
        // The null entries are drawn as menu separators.
        return new SystemAction[] {
            SystemAction.get( NewObjectAction.class ),
            SystemAction.get( ReorderPartCurvesCreatorControlAction.class ),
            null,
            SystemAction.get( SimulationCustomizeAction.class ),
            null,
            SystemAction.get( PasteAction.class ),
            SystemAction.get( RefreshAction.class )
        };
    }

    public NewType[] getNewTypes()
    {
        return new NewType[] {
        new PartCurveControlType()
        };
    }

    private class PartCurveControlType
    extends NewType
    {
        public void create()
            throws IOException
        {
            // If the action is context aware, it is bound to this node's context so it acts on
            // this manager; otherwise the shared instance is used as is.
            Action action = SystemAction.get( PartCurvesCreatorControlAction.class );
            if ( action instanceof ContextAwareAction ) 
                action = ( (ContextAwareAction) action ).createContextAwareInstance(getContext());

            // The local action variable may be reassigned, so a final copy is needed for the
            // anonymous Runnable to capture it.
            final Action finalAction = action;
            // The action runs later on the event thread, so create() returns before any control is
            // made.
            EdtUtils.invokeLater( new Runnable() {
                public void run() {
                    finalAction.actionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "" ) );
                } } );                    
        }

        
        public String getName()
        {
            return PARTCURVE;
        }

        public HelpCtx getHelpCtx()
        {
            return new HelpCtx( getClass() );
        }
    }
    
    
    @Override
    protected void createPasteTypes(final Transferable t, final List<PasteType> l) {
      try {
        // Transfers without the control flavor add nothing, so no paste is offered for them.
        if ( t.isDataFlavorSupported( PartCurvesCreatorControlNode.CREATEPARTCURVE_FLAVOR ) ) {
          PartCurvesCreatorControl control = 
              (PartCurvesCreatorControl) t.getTransferData( PartCurvesCreatorControlNode.CREATEPARTCURVE_FLAVOR );
          // Null or disconnected controls, such as one deleted after it was copied, are skipped.
          if ( control != null && control.isConnected() )
            l.add( new PartCurvesCreatorControlPasteType( control ) );
        }
      } catch (Exception e) {
        // Any failure while reading the transfer data is rethrown wrapped in a NeoException.
        throw new NeoException( e );
      }
    }


    @StarField("Copy Control")
    private static final String COPY_LABEL = Localizer.getField("COPY_LABEL");
  
  private class PartCurvesCreatorControlPasteType extends PasteType {
    private PartCurvesCreatorControl _data;

    public PartCurvesCreatorControlPasteType(PartCurvesCreatorControl pasteNode) {
      _data = pasteNode;
    }


    @Override
    public String getName() {
      return COPY_LABEL;
    }
    

    @Override
    public Transferable paste() throws IOException {       
      // The copy's display name is worked out from the source control before the new control
      // exists.
      String name = _controlsManager.formatDisplayNameForCopy(_data);      
      final PartCurvesCreatorControl newControl = 
              _controlsManager.PartCurvesCreatorControl();
      if ( newControl != null ) {
        newControl.setPresentationName( name );
        newControl.copyProperties( _data );
        EdtUtils.invokeLater( new Runnable() {
          public void run() {
            // Deferred to the event thread; it looks up the child node for the new control and
            // selects and expands it.
            getSimulationView().selectAndExpandNode( getChildrenNodes().getNode( newControl ) ); 
          } } );
      }        
      // Returning null leaves the clipboard as it was, so the same control can be pasted again.
      return null;
    }
  }
    
}
