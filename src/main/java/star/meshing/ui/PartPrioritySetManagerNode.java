/*
 * Tree node for the manager of part priority sets, with customize, new, reorder, paste and refresh
 * in its menu. Its new type creates a set at once through the manager. Paste accepts a connected
 * set that PartPrioritySetNode put on the clipboard and makes a renamed copy. In both cases the
 * new child node is selected and expanded later on the event thread.
 */
package star.meshing.ui;

import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.List;

import org.openide.actions.PasteAction;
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
import star.meshing.PartPrioritySet;
import star.meshing.PartPrioritySetManager;
import star.meshing.actions.ReorderPartPriorityAction;
import star.vis.EdtUtils;

public class PartPrioritySetManagerNode extends ClientServerObjectManagerNode {
  
  @StarField("Imprinting Priority Set")
  private static final String IMPRINTPRIORITY = Localizer.getField("IMPRINTPRIORITY");
  
  @StarField("Copy here")
  public static final String COPY_HERE = Localizer.getField("COPY_HERE");

  /**
   * Same manager passed to the constructor; paste uses this field, while the new type goes through
   * getPartPrioritySetManager and getBean.
   */
  PartPrioritySetManager _ipsm;
  
  /** Creates a new instance of PartPrioritySetManagerNode */
  public PartPrioritySetManagerNode(PartPrioritySetManager aPartPrioritySetManager)
  throws IntrospectionException {
    super( aPartPrioritySetManager );
    _ipsm = aPartPrioritySetManager;
  }
  
  public PartPrioritySetManager getPartPrioritySetManager() {
    return (PartPrioritySetManager) getBean();
  }
  
  @StarAction( display = "New " )
  public static class NewPartPrioritySetAction extends NewObjectAction {
  }
  
  protected SystemAction[] createActions() {
    // The null entries are drawn as menu separators.
    return new SystemAction[] { SystemAction.get( SimulationCustomizeAction.class ), 
                                null, 
                                SystemAction.get( NewPartPrioritySetAction.class ), 
                                SystemAction.get( ReorderPartPriorityAction.class ), 
                                null, 
                                SystemAction.get( PasteAction.class ),  
                                SystemAction.get( RefreshAction.class ) };
  }

  public NewType[] getNewTypes() {
    return new NewType[] {
        new PartPrioritySetType()
    };
  }

  private class PartPrioritySetType extends NewType {
    public String getName() {
      return PartPrioritySetManagerNode.IMPRINTPRIORITY;
    }

    public HelpCtx getHelpCtx() {
      return new HelpCtx( getClass() );
    }

    public void create() throws IOException {
      // The set is created on the calling thread; only the tree selection is deferred.
      final PartPrioritySet newSet = 
        getPartPrioritySetManager().createPartPrioritySet();
      
      // Deferred to the event thread; it looks up the child node for the new set and selects and
      // expands it.
      EdtUtils.invokeLater( new Runnable() {
        public void run() {
          getSimulationView().selectAndExpandNode( 
              getChildrenNodes().getNode( newSet ) );
        } } );
    }
  }
  
  @Override
  protected void createPasteTypes(final Transferable t, final List<PasteType> l) {
    try {
      // Transfers without the priority-set flavor add nothing, so no paste is offered for them.
      if ( t.isDataFlavorSupported( PartPrioritySetNode.IMPRINTPRIORITYSET_FLAVOR ) ) {
        PartPrioritySet ipSet = 
          (PartPrioritySet) t.getTransferData( PartPrioritySetNode.IMPRINTPRIORITYSET_FLAVOR );
        // Null or disconnected sets, such as one deleted after it was copied, are skipped.
        if ( ipSet != null && ipSet.isConnected() )
          l.add( new PartPrioritySetPasteType( ipSet ) );
      }
    } catch (Exception e) {
      // Any failure while reading the transfer data is rethrown wrapped in a NeoException.
      throw new NeoException( e );
    }
  }


  private class PartPrioritySetPasteType extends PasteType {
    private PartPrioritySet _data;

    public PartPrioritySetPasteType(PartPrioritySet data) {
      _data = data;
    }


    public String getName() {
      return COPY_HERE;
    }
    

    public Transferable paste() throws IOException {       
      // The copy's display name is worked out from the source set before the new set exists.
      String name = _ipsm.formatDisplayNameForCopy(_data);      
      final PartPrioritySet newIPSet = _ipsm.createPartPrioritySet();
      // If the manager returns null, nothing is named, copied or selected.
      if ( newIPSet != null ) {
        newIPSet.setPresentationName( name );
        newIPSet.copyProperties( _data );
        EdtUtils.invokeLater( new Runnable() {
          public void run() {
            getSimulationView().selectAndExpandNode( 
                getChildrenNodes().getNode( newIPSet ) ); 
          } } );
      }        
      // Returning null leaves the clipboard as it was, so the same set can be pasted again.
      return null;
    }
  }


}
