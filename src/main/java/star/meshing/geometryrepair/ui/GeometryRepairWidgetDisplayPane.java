/*
 * Builds the display control pane from two centered rows of display buttons, with five in the
 * first row and the grow/shrink pair in the second. All seven buttons are kept in one list so that
 * a selection-change notification from the widget's select controller can hand the new
 * selected-face count to each of them. Each button then re-evaluates its enabled state from that
 * count.
 */
package star.meshing.geometryrepair.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import star.base.neo.NeoGui;
import star.base.neo.NeoObserver;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.locale.Localizer;
import star.locale.annotation.StarField;

public class GeometryRepairWidgetDisplayPane extends  GeometryRepairWidgetPane
{
  private final static String DND_KEY = "GeometryRepairWidgetDisplayPane";

  @StarField("Display Control")
  final static public String DISPLAY_CONTROL = Localizer.getField("DISPLAY_CONTROL");

  /**
   * Holds every button of both rows, including those whose isEnabledBySelection ignores the
   * counts; for those, an update just re-applies an unchanged result.
   */
  final private List <GeometryRepairWidgetButton> _allSelectionButtons =
      new ArrayList <GeometryRepairWidgetButton>();

  private SelectionChangeObserver _selectionChangeObserver = null;

  public GeometryRepairWidgetDisplayPane(GeometryRepairWidgetPanel panel)
  {
    super(panel, DISPLAY_CONTROL);

    {
      final List<GeometryRepairWidgetButton> row1 =  new ArrayList <GeometryRepairWidgetButton>();
      row1.add(new GeometryRepairWidgetDisplayButtons.ShowAllFacesButton(panel));
      row1.add(new GeometryRepairWidgetDisplayButtons.HideAllFacesButton(panel));
      row1.add(new GeometryRepairWidgetDisplayButtons.ShowSelectedFacesButton(panel));
      row1.add(new GeometryRepairWidgetDisplayButtons.HideSelectedFacesButton(panel));
      row1.add(new GeometryRepairWidgetDisplayButtons.HideShowEdges(panel));

      final List<GeometryRepairWidgetButton> row2 =  new ArrayList <GeometryRepairWidgetButton>();
      row2.add(new GeometryRepairWidgetDisplayButtons.GrowDisplayedFacesButton(panel));
      row2.add(new GeometryRepairWidgetDisplayButtons.ShrinkDisplayedFacesButton(panel));

      _allSelectionButtons.addAll(row1);
      _allSelectionButtons.addAll(row2);

      final JPanel displayPanel1 = new JPanel();
      displayPanel1.setLayout(new BoxLayout(displayPanel1, BoxLayout.X_AXIS));
      // Glue at both ends centers the row, and the start flag inserts a strut only before the
      // second and later buttons.
      displayPanel1.add(Box.createHorizontalGlue());
      {
        boolean start = true;
        for(GeometryRepairWidgetButton b : row1) //single horizontal line - first part
        {
          if(!start)
            displayPanel1.add(NeoGui.minimumHorizontalStrut());
          start = false;
          displayPanel1.add(b);
        }
      }
      displayPanel1.add(Box.createHorizontalGlue());
      displayPanel1.setAlignmentX(Component.CENTER_ALIGNMENT);


      final JPanel displayPanel2 = new JPanel();
      displayPanel2.setLayout(new BoxLayout(displayPanel2, BoxLayout.X_AXIS));
      displayPanel2.add(Box.createHorizontalGlue());
      {
        boolean start = true;
        for(GeometryRepairWidgetButton b : row2) //single horizontal line - second part
        {
          if(!start)
            displayPanel2.add(NeoGui.minimumHorizontalStrut());
          start = false;
          displayPanel2.add(b);
        }
      }

      displayPanel2.add(Box.createHorizontalGlue());
      displayPanel2.setAlignmentX(Component.CENTER_ALIGNMENT);

      _selectionChangeObserver = new SelectionChangeObserver();
      getWidget().getSelectController().getSelectionChangedObservable().addObserver(_selectionChangeObserver);
      add(displayPanel1);
      add(NeoGui.relatedVerticalStrut());
      add(displayPanel2);
    }
  }

  public void updateAfterSelectionChange(int numSelectedFaces)
  {
    for(GeometryRepairWidgetButton button : _allSelectionButtons)
    {
      // Only face counts are reported; edges and vertices are always passed as zero.
      button.updateAfterSelectionChange(numSelectedFaces,0,0);
    }
  }
  public String getPersistenceKey()
  {
    return DND_KEY;
  }

  private class SelectionChangeObserver extends NeoObserver
  {
    public void update(NeoSubject subject, Object arg)
    {
      final NeoProperty props = (NeoProperty) arg;
      // The face count is read from the notification's NeoProperty under the "NumSelectedFaces"
      // key.
      final int numSelectedFaces = props.getInt("NumSelectedFaces");
      updateAfterSelectionChange(numSelectedFaces);
    }
  }
}
