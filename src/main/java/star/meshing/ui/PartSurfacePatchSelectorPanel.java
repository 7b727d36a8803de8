/*
 * Selector panel holding one sorted, localized vertical list of part surface patches; each public
 * method hands its work to that list. Choosing an item runs an empty listener, so callers attach
 * their own through addSelectionListener. replaceItemsWith is deferred to the event thread, while
 * every other method calls the list at once on the calling thread.
 */
package star.meshing.ui;

import java.awt.event.MouseAdapter;
import java.util.Collection;
import java.util.Vector;

import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import star.base.neo.NeoNamedVerticalList;
import star.base.neo.NeoSelectorPanel;
import star.coremodule.ui.LocalizedVerticalList;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarList;
import star.vis.EdtUtils;

public class PartSurfacePatchSelectorPanel extends NeoSelectorPanel {
  
  /**
   * Localized title; PartSurfacePatchTransferSelector passes it to its superclass.
   */
  @StarField("Part Surface Patches")
  public static final String TITLE = Localizer.getField("TITLE");

  private NeoNamedVerticalList _partSurfacePatchSelector = null;
  
  /** Creates a new instance of PartSurfacePatchSelectorPanel */
  public PartSurfacePatchSelectorPanel() {
    // The true argument is the constructor's sort flag, so items are kept sorted.
    _partSurfacePatchSelector = new PartSurfacePatchSelector(new NoAction(), true);
    add(_partSurfacePatchSelector);
  }
  
  /**
   * The annotation gives the list its label and the mnemonic P.
   */
  @StarList(name = "Part Surface Patches", mnemonic = 'P')
  private class PartSurfacePatchSelector extends LocalizedVerticalList {
    PartSurfacePatchSelector( ListSelectionListener itemSelectedAction, boolean sort ) {
      super( itemSelectedAction, sort );
    }
  }


  public void setMultipleSelected( Collection selected ) {
    // Converts the collection to an array; a null collection throws a NullPointerException here.
    _partSurfacePatchSelector.setSelected( selected.toArray() );
    
  }


  public void replaceItemsWith( final Collection v ) {
    // The collection is read when the task runs on the event thread, not now, so changes the
    // caller makes to it before then show up in the list.
    EdtUtils.invokeLater( new Runnable() {
    public void run() {
      _partSurfacePatchSelector.replaceItemsWith( v );
    }} );
    }


  public void clearSelection() {
    _partSurfacePatchSelector.clearSelection();
    
  }


  public Vector getAllItems() {
    return _partSurfacePatchSelector.getAllItems();
  }
  

  public void update() {
    _partSurfacePatchSelector.update();
  }


  public Object getSelected() {
    return _partSurfacePatchSelector.getSelected();
  }


  public void setSelected( Object anObject ) {
    _partSurfacePatchSelector.setSelected( anObject );
  }


  public Vector getMultipleSelected() {
    return _partSurfacePatchSelector.getMultipleSelected();
  }


  public void clear() {
    _partSurfacePatchSelector.clear();
  }


  public void refresh() {
    _partSurfacePatchSelector.refresh();
  }


  public void removeItems( Collection oldItems ) {
    _partSurfacePatchSelector.removeItems( oldItems );
  }


  public void addItems( Collection newItems ) {
    _partSurfacePatchSelector.addItems( newItems );
  }


  public void addItem( Object newItem ) {
    _partSurfacePatchSelector.addItem( newItem );
  }


  public void removeItem( Object oldItem ) {
    _partSurfacePatchSelector.removeItem( oldItem );
  }


  public void addObserver( ListDataListener anObserver ) {
    _partSurfacePatchSelector.addObserver( anObserver );
  }


  public void removeObserver( ListDataListener anObserver ) {
    _partSurfacePatchSelector.removeObserver( anObserver );
  }


  public void addSelectionListener( ListSelectionListener anObserver ) {
    _partSurfacePatchSelector.addSelectionListener( anObserver );
  }


  public void removeSelectionListener( ListSelectionListener anObserver ) {
    _partSurfacePatchSelector.removeSelectionListener( anObserver );
  }

  /**
   * Separate overloads let mouse listeners and list-data listeners be attached to the same list.
   */
  public void addObserver( MouseAdapter anObserver ) {
    _partSurfacePatchSelector.addObserver( anObserver );
  }

  public void removeObserver( MouseAdapter anObserver ) {
    _partSurfacePatchSelector.removeObserver( anObserver );
  }

  /**
   * Empty listener passed to the list constructor; selection changes do nothing by themselves.
   */
  private class NoAction implements ListSelectionListener {

    @Override
    public void valueChanged( ListSelectionEvent e ) {
    }

  }
}
