/*
 * Builds the selection control pane: a centered row of selection buttons, and beneath it a panel
 * that shows the number of selected faces next to a button that clears the face selection. A
 * SelectionChangeObserver registered with the widget's select controller reads NumSelectedFaces
 * from each notification. It passes that count to updateAfterSelectionChange, which refreshes
 * every row button and then the count panel. Edge and vertex counts are always sent as zero, so
 * the buttons' enable checks see only faces.
 */
package star.meshing.geometryrepair.ui;

import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import star.base.neo.NeoGui;
import star.base.neo.NeoIntegerField;
import star.base.neo.NeoObserver;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.locale.Localizer;
import star.locale.annotation.StarField;

public class GeometryRepairWidgetSelectionPane extends GeometryRepairWidgetPane
{
  private static final String DND_KEY = "GeometryRepairWidgetSelectionPane";
  @StarField("Selection Control")
  public static final String SELECTION_CONTROL = Localizer.getField("SELECTION_CONTROL");
  @StarField("Clear selected faces (SHIFT+N)")
  public static final String CLEAR_FACES = Localizer.getField("CLEAR_FACES");
  @StarField("Number of selected faces")
  public static final String NUM_FACES = Localizer.getField("NUM_FACES");
  @StarField("Faces")
  private static final String FACES = Localizer.getField("FACES");
  /**
   * Holds the row buttons only; the clear button lives in the count panel and is updated
   * separately through setSelectedCounts.
   */
  private List<GeometryRepairWidgetButton> _allSelectionButtons = new ArrayList<GeometryRepairWidgetButton>();
  private EntitySelectPanel _entitySelectPanel = null;
  private SelectionChangeObserver _selectionChangeObserver = null;

  public GeometryRepairWidgetSelectionPane(GeometryRepairWidgetPanel panel)
  {
    super(panel, SELECTION_CONTROL);
    List<GeometryRepairWidgetButton> row = new ArrayList<GeometryRepairWidgetButton>();
    
    // Row order is the zone multi button, then grow, shrink and multi-grow.
    row.add(new GeometryRepairWidgetSelectButtons.SelectZoneMultiButton(panel));
    
    row.add(new GeometryRepairWidgetSelectButtons.GrowFaceSelection(panel));
    row.add(new GeometryRepairWidgetSelectButtons.ShrinkFaceSelection(panel));
    row.add(new GeometryRepairWidgetSelectButtons.MultiGrowSelectionButton(panel));

    _allSelectionButtons.addAll(row);
    
    JPanel selectionPanel = new JPanel();
    selectionPanel.setLayout(new BoxLayout(selectionPanel,BoxLayout.X_AXIS));
    selectionPanel.add(Box.createHorizontalGlue());
    // Struts separate neighbours only; with four buttons the row is glue, button, strut, button,
    // strut, button, strut, button, glue.
    boolean start = true;
    for(GeometryRepairWidgetButton b : row)
    {
      if (!start) 
        selectionPanel.add(NeoGui.minimumHorizontalStrut());
      start = false;
      selectionPanel.add(b);
    }
    
    selectionPanel.add(Box.createHorizontalGlue());
    selectionPanel.setAlignmentX(JComponent.CENTER_ALIGNMENT);
    add(selectionPanel);

    _entitySelectPanel = new EntitySelectPanel();
    _entitySelectPanel.setAlignmentX(JComponent.RIGHT_ALIGNMENT);
    
    JPanel faceCountPanel = new JPanel();
    faceCountPanel.add(Box.createHorizontalGlue());
    faceCountPanel.setLayout(new BoxLayout(faceCountPanel,BoxLayout.X_AXIS));
    faceCountPanel.add(Box.createHorizontalGlue());
    faceCountPanel.add(_entitySelectPanel);
    faceCountPanel.add(Box.createHorizontalGlue());
    selectionPanel.setAlignmentX(JComponent.CENTER_ALIGNMENT);
    
    // An unrelated-size vertical strut separates the button row from the face count panel below
    // it.
    add(NeoGui.unrelatedVerticalStrut());
    add(faceCountPanel);
    
    _selectionChangeObserver = new SelectionChangeObserver();
    // Registration comes last, after _entitySelectPanel exists, because each notification ends in
    // _entitySelectPanel.setSelectedCounts.
    getWidget().getSelectController().getSelectionChangedObservable().addObserver(_selectionChangeObserver);
  }
  
  public String getPersistenceKey()
  {
    return DND_KEY;
  }
  
  /**
   * Example: 4 selected faces sends (4, 0, 0) to every row button and shows 4 in the count field;
   * 0 faces sends (0, 0, 0) and shows 0.
   */
  public void updateAfterSelectionChange(int numSelectedFaces)
  {
    for (GeometryRepairWidgetButton button : _allSelectionButtons)
      button.updateAfterSelectionChange(numSelectedFaces,0,0);
    
    _entitySelectPanel.setSelectedCounts(numSelectedFaces);
  }

  /**
   * Read-only integer field that starts at 0 and is right-aligned; it is used only to display the
   * face count.
   */
  private class SelectCountField extends NeoIntegerField
  {
    public SelectCountField()
    {
      super(0);
      setEditable(false);
      setHorizontalAlignment(SwingConstants.RIGHT);
    }
  }
  
  private class ClearSelectedFacesButton extends GeometryRepairWidgetIconButton
  {
    public ClearSelectedFacesButton(GeometryRepairWidgetPanel panel)
    {
      super("delete.gif", CLEAR_FACES, panel);
      setHotKey(KeyEvent.VK_N, InputEvent.SHIFT_MASK);
    }

    /**
     * Only faces count here, not edges or vertices: counts of 0, 5, 0 give false.
     */
    public boolean isEnabledBySelection(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices)
    {
      return numSelectedFaces > 0;
    }

    public void execute()
    {
      getPanel().getWidget().getSelectController().clearFaceSelection();
    }
  }
  
  /**
   * Holds the face count field and the clear button side by side, separated by a related-size
   * strut.
   */
  private class EntitySelectPanel extends JPanel
  {
    SelectCountField _numSelectedFaces = null;
    ClearSelectedFacesButton _clearButton = null;

    public EntitySelectPanel()
    {
      _numSelectedFaces = new SelectCountField();
      _numSelectedFaces.setToolTipText(NUM_FACES);      
      add(NeoGui.createCenteredHorizontalBoxPanel(
            NeoGui.createGroupLayoutPanel(NeoGui.createLabeledComponent(FACES, _numSelectedFaces),_numSelectedFaces))
          , BorderLayout.SOUTH);
      
      // Built from the outer pane's panel, because this inner panel has no panel reference of its
      // own.
      _clearButton = new ClearSelectedFacesButton(GeometryRepairWidgetSelectionPane.this.getPanel());
      
      add(NeoGui.relatedHorizontalStrut());
      
      add(_clearButton);
    }

    /**
     * Writes the count as text and passes the same count to the clear button, whose faces > 0 rule
     * gives false for 0 and true for any positive count.
     */
    public void setSelectedCounts(int numSelectedFaces)
    {
      _numSelectedFaces.setText(String.valueOf(numSelectedFaces));
      _clearButton.updateAfterSelectionChange(numSelectedFaces, 0, 0);
    }

  }
  
  private class SelectionChangeObserver extends NeoObserver
  {
    public void update(NeoSubject subject, Object arg)
    {
      // Casts the notification argument to NeoProperty and reads NumSelectedFaces with getInt
      // before updating the pane.
      NeoProperty props = (NeoProperty)arg;
      int numSelectedFaces = props.getInt("NumSelectedFaces");
      updateAfterSelectionChange(numSelectedFaces);
    }
  }
}
