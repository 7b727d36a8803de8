/*
 * Editor panel that lets the user pick part curves in a scene and writes them to a curve-based
 * custom mesh control. The constructor builds a curve list with add, remove and clear buttons and
 * fills the list with the control's current part curves. setScene applies the first part
 * representation and collects the part curves shown by part displayers. It then starts a
 * selectable curve editor on those curves, installs a click handler, makes the scene transparent,
 * hides surface mesh and seeds the editor with the listed curves. Scene clicks, popup menus and
 * the buttons keep the list and the editor in step. onApply writes the list into the control, and
 * onClose restores the scene, so setScene must run before either.
 */
package star.meshing.ui;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.openide.nodes.Node;
import org.openide.util.Utilities;

import star.base.neo.NamedObject;
import star.base.neo.NeoGui;
import star.base.neo.NeoNamedVerticalList;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryPart;
import star.common.PartCurve;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.CurveCustomMeshControl;
import star.meshing.PartRepresentation;
import star.meshing.SelectableCurveEditor;
import star.vis.AuxiliarySelectHandler;
import star.vis.Displayer;
import star.vis.PartDisplayer;
import star.vis.Scene;
import star.vis.scenegraph.DrawableScene;
import star.vis.scenegraph.SelectTool;

public class CustomMeshControlSelectPartCurvesPanel extends SourceEditorPanel {

  @StarField("Select Part Curves Interactively")
  public static final String SELECT_PARTCURVES_INTERACTIVELY = Localizer.getField(
      "SELECT_PARTCURVES_INTERACTIVELY");

  @StarField("Add selected Part Curves to the set")
  private static final String ADD_PARTCURVES_TIP = Localizer.getField(
      "ADD_PARTCURVES_TIP");

  @StarField("Remove selected Part Curves from the set")
  private static final String REMOVE_PARTCURVES_TIP = Localizer.getField(
      "REMOVE_PARTCURVES_TIP");

  @StarField("Clear all Part Curves set")
  private static final String CLEAR_PARTCURVES_TIP = Localizer.getField(
      "CLEAR_PARTCURVES_TIP");

  private Collection<GeometryPart> _parts;

  private CurveCustomMeshControl _control;

  /**
   * Set in setScene; used to build the pick list for clicks and to stop the curve editor on close.
   */
  private PartRepresentation _rep = null;

  // final feature curve list in props window
  private Collection<PartCurve> _finalPartCurves; 

  // auxilliary select handler for feature curve selection
  private PartCurveSelectHandler _selectHandler;  

  // flag to check if the scene was transparent
  private boolean _sceneWasTransparent;

  // list of part curves shown in the panel
  private NeoNamedVerticalList _partCurveList; 

  // saved mesh visibility state of the part displayers
  private boolean _meshVisibility = true;

  // saved mesh visibility of each surface part displayer
  private Map<PartDisplayer, Boolean> _savedMeshVisibility = new HashMap<PartDisplayer, Boolean>();

  // simulation process object
  private SimulationProcessObject _simDataObj;   

  /**
   * Node that is selected again in the simulation view when the panel closes.
   */
  private Node _node = null;

  // hidden parts in the scene, restored on close
  private Vector<NamedObject> _hiddenParts = null; 

  // Collection of feature curves in scene
  private Vector<PartCurve> _fcInScene = new Vector<PartCurve>();

  /**
   * Created in setScene; the button listeners and the click handler read it, so they depend on
   * setScene having run with a non-null scene.
   */
  private SelectableCurveEditor _editor = null;

  /**
   * Pick tolerance passed to pickCell on left clicks.
   */
  private double _edgePickTolerance = 0.005;

  public CustomMeshControlSelectPartCurvesPanel(Collection<GeometryPart> parts, CurveCustomMeshControl control, Node n) {
    _control = control;
    // Copying the collection keeps later changes by the caller out of this panel.
    _parts = new ArrayList<GeometryPart>(parts);
    _node = n;
    _hiddenParts = new Vector<NamedObject>();
    // Runs after _control is set because building the selection panel reads the control's part
    // curves.
    makePanel();
  }

  @Override
  public void update(SimulationProcessObject simDataObj) {
    // Stored for onClose, which uses it to reselect the node, so this update must come before
    // close.
    _simDataObj = simDataObj;
  }

  @Override
  public void update(Simulation sim) {}

  protected PartCurveSelectHandler getSelectHandler() {
    return _selectHandler;
  }

  @Override
  public void setScene(Scene s) {
    _scene = s;

    // A null scene leaves the representation, editor and handler unset.
    if (_scene == null) {
      return;
    }

    // Use the first part representation for the entities to be selected
    _rep =
        (PartRepresentation) _scene.getSimulation().getRepresentationManager()
          .getObjectsOf(PartRepresentation.class).firstElement();

    _scene.applyRepresentation(_rep);

    //Create a list of part curves from the displayer scene
    for (Object o : _scene.getDisplayerManager().getChildren()) {
      Displayer d = (Displayer) o;
      if (d instanceof PartDisplayer) {
        PartDisplayer pd = (PartDisplayer) d;
        Collection<NamedObject> sceneParts = pd.getParts().getParts();

        for (NamedObject ob : sceneParts) {
          if (ob instanceof PartCurve)
            _fcInScene.add((PartCurve) ob);
        }
      }
    }

    _editor = _rep.startSelectableCurveEditor(_fcInScene, _scene);

    _selectHandler = new PartCurveSelectHandler(_editor);

    _scene.addAuxiliarySelectHandler(_selectHandler);

    _sceneWasTransparent = _scene.isTransparent();
    // The current transparency is saved before transparency is forced on, so onClose can put back
    // the previous setting.
    _scene.makeTransparent(true);
    for (Object o : _scene.getDisplayerManager().getChildren()) {
      Displayer d = (Displayer) o;
      if (d instanceof PartDisplayer) {
        PartDisplayer pd = (PartDisplayer) d;
        // Only surface displayers have their mesh setting recorded per displayer and switched off;
        // the pipeline is updated for every part displayer.
        if (pd.getSurface()) {
          // The mesh setting of each surface displayer is kept so onClose can restore it.
          _meshVisibility = pd.getMesh();
          _savedMeshVisibility.put(pd, _meshVisibility);
          pd.setMesh(false);
        }
        _scene.updatePipeline();
      }
    }
    _scene.clearHighlightParts();
    _scene.updateInternal();

    // Curves already in the list, which the constructor loaded from the control, are handed to the
    // editor so they show as already added.
    Collection<NamedObject> allItemsList = _partCurveList.getAllItems();

    Vector<NamedObject> curves = new Vector<NamedObject>();

    for (Iterator itr = allItemsList.iterator(); itr.hasNext();) {

      NamedObject fc = (NamedObject) itr.next();
      if (fc instanceof PartCurve)
        curves.add(fc);
    }

    _editor.addCurves(curves);

    // disable ok button
    _scene.getSceneWidgetControl().setAcceptEnabled(false);
    if (_partCurveList.isEmpty())
      _scene.setWidgetPanelAcceptEnabled(false);

    if (!_partCurveList.isEmpty())
      _scene.setWidgetPanelAcceptEnabled(true);
  }

  private void makePanel() {

    setTitle(SELECT_PARTCURVES_INTERACTIVELY);

    JPanel p = NeoGui.createVerticalBoxPanel();

    p.add(new SelectionControlPanel());

    add(p);
  }

  @Override
  public void onClose() {
    if (_scene == null) {
      return;
    }

    // The handler is removed first so no further clicks reach the editor that is stopped below.
    _scene.removeAuxiliarySelectHandler(_selectHandler);

    for (Object o : _scene.getDisplayerManager().getChildren()) {
      Displayer d = (Displayer) o;
      if (d instanceof PartDisplayer) {
        PartDisplayer pd = (PartDisplayer) d;
        // The containsKey check means only displayers recorded in setScene get their mesh setting
        // back; others are left as they are.
        if (pd.getSurface() && _savedMeshVisibility.containsKey(pd)) {
          pd.setMesh(_savedMeshVisibility.get(pd));
        }
        _scene.updatePipeline();
      }
    }

    for (NamedObject fc : _hiddenParts) {
      _scene.restoreHiddenPart(fc);
    }

    _scene.makeTransparent(_sceneWasTransparent);

    // Needs update(SimulationProcessObject) to have been called first, otherwise _simDataObj is
    // null here.
    _simDataObj.getSimulationProcessNode().getSimulationView().selectNode(_node);

    _rep.stopSelectableCurveEditor(_editor);

    // Clearing both collections lets a later setScene start from empty.
    _fcInScene.clear();
    _savedMeshVisibility.clear();
  }

  @Override
  public void preApply() {
  }

  @Override
  public boolean validateInput() {
    return true;
  }

  @Override
  public void onApply() {

    // Every PartCurve is removed from the collection returned by getPartCurves, and then each list
    // item is added to it. For example, if the control had A and B and the list holds B and C, the
    // collection ends as B, C.
    _finalPartCurves = _control.getGeometryObjects().getPartCurves();

    for (Iterator itr2 = _finalPartCurves.iterator(); itr2.hasNext();) {

      NamedObject ps = (NamedObject) itr2.next();
      if (ps instanceof PartCurve) {
        itr2.remove();
      }
    }

    // add new part curves to the set if Ok is pressed
    for (Iterator itr = _partCurveList.getAllItems().iterator(); itr.hasNext();) {

      // Each list item is cast to PartCurve, so the list must hold only part curves.
      PartCurve ps = (PartCurve) itr.next();
      _finalPartCurves.add(ps);
    }

    // The same input object is passed back to setGeometryObjectsInput after its part curve
    // collection has been edited.
    DynamicQuerySelectorInput tsi = _control.getGeometryObjectsInput();
    DynamicQuerySelectorInput newtsi = tsi;
    _control.setGeometryObjectsInput(newtsi);
  }

  @StarField("Feature Curves list")
  private static final String PARTCURVES_LIST = Localizer.getField(
      "PARTCURVES_LIST");

  // Feature curves selection control panel
  private class SelectionControlPanel extends JPanel {
    public SelectionControlPanel() {
      JPanel p = NeoGui.createVerticalBoxPanel();

      add(p);

      _partCurveList = new NeoNamedVerticalList(PARTCURVES_LIST, 0, true, 350, 200);

      // make single selection only for the list items
      _partCurveList.setSingleSelection(true);

      p.add(_partCurveList);

      JPanel horizPanel = NeoGui.createHorizontalBoxPanel();
      JButton _addButton = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/addfaces.gif")));
      _addButton.setToolTipText(ADD_PARTCURVES_TIP);
      _addButton.setMargin(new Insets(2, 2, 2, 2));

      JButton _removeButton = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/removefaces.gif")));
      _removeButton.setToolTipText(REMOVE_PARTCURVES_TIP);
      _removeButton.setMargin(new Insets(2, 2, 2, 2));

      JButton _clearButton = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/clearfaces.gif")));
      _clearButton.setToolTipText(CLEAR_PARTCURVES_TIP);
      _clearButton.setMargin(new Insets(2, 2, 2, 2));

      horizPanel.add(_addButton);
      horizPanel.add(NeoGui.relatedHorizontalStrut());
      horizPanel.add(_removeButton);
      horizPanel.add(NeoGui.relatedHorizontalStrut());
      horizPanel.add(_clearButton);
      horizPanel.add(NeoGui.minimumHorizontalStrut());

      p.add(NeoGui.unrelatedHorizontalStrut());
      p.add(NeoGui.unrelatedVerticalStrut());
      p.add(horizPanel);

      // Populate the feature curve list with any existing part curves to start with
      _finalPartCurves = _control.getGeometryObjects().getPartCurves();

      Collection<PartCurve> propWinPartCurves = _finalPartCurves;

      for (NamedObject fc : propWinPartCurves) {
        if (fc instanceof PartCurve) {
          _partCurveList.addItem(fc);
        }
      }

      // Adds each scene-selected PartCurve not yet listed and turns accept on when one is added,
      // then marks the selection as added in the editor. With selection {C1, C2} and list {C1},
      // only C2 is added.
      _addButton.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
          Vector allItemsList = _partCurveList.getAllItems();
          for (NamedObject fc : _editor.getSelected()) {
            if (fc instanceof PartCurve && !(allItemsList.contains(fc))) {
              _partCurveList.addItem(fc);

              _scene.setWidgetPanelAcceptEnabled(true);
            }

          }
          _editor.addSelected();
        }

      });

      // With no list row selected, the scene-selected curves are removed from both list and
      // editor. Otherwise only the selected list row is removed from the editor and the list.
      _removeButton.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
          if (_partCurveList.getSelected() == null) {
            for (NamedObject fc : _editor.getSelected()) {
              _partCurveList.removeItem(fc);
            }
            _editor.removeSelected();
          } else {
            _editor.removeCurve((PartCurve) _partCurveList.getSelected());
            _partCurveList.removeItem(_partCurveList.getSelected());
          }
        }
      });

      // Empties both the list and the editor's added curves; the accept state is left unchanged.
      _clearButton.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
          Vector allItemsList = _partCurveList.getAllItems();
          _partCurveList.removeItems(allItemsList);
          _editor.removeAll();
        }
      });

    }
  }

  @StarField("Add Part Curve (%s)")
  private final static String ADD_PARTCURVE = Localizer.getField("ADD_PARTCURVE");

  @StarField("Add Selected Part Curves")
  private final static String ADD_SELECTED_PARTCURVES = Localizer.getField(
      "ADD_SELECTED_PARTCURVES");

  @StarField("Remove Part Curve (%s)")
  private final static String REMOVE_PARTCURVE = Localizer.getField(
      "REMOVE_PARTCURVE");

  @StarField("Remove Selected Part Curves")
  private final static String REMOVE_SELECTED_PARTCURVES = Localizer.getField(
      "REMOVE_SELECTED_PARTCURVES");

  protected class PartCurveSelectHandler extends AuxiliarySelectHandler {

    /**
     * Same editor object as the panel's own field, passed in when setScene creates this handler.
     */
    private SelectableCurveEditor _editor;

    public PartCurveSelectHandler(SelectableCurveEditor editor) {
      _editor = editor;
    }

    @Override
    public double[] getSelectedBounds() {
      return null;
    }

    private boolean isControlDown(MouseEvent e) {
      // Tests the extended modifier mask, so it reflects Ctrl held during the click.
      return (e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0;
    }

    @Override
    public boolean handleClick(MouseEvent e, DrawableScene ds) {

      // Left click picks within the tolerance among the scene's part curves for the current
      // representation. A hit is cast to PartCurve and passed on, and a miss changes nothing.
      if (e.getButton() == MouseEvent.BUTTON1) {

        SelectTool tool = _scene.getDrawableScene().getSelectTool();

        SelectTool.PickResult pick =
          tool.pickCell(e.getX(), e.getY(), _edgePickTolerance,
            SelectTool.getPickList(_fcInScene, _rep));
        NamedObject ent = null;

        if (pick != null) {
          ent = (NamedObject) pick.getClientServerObject();
        }

        if (ent != null) {
          pickSpecific((PartCurve) ent, e);
        }
      }

      // Right click sets flag if any selected curve is already listed, and the menu then offers
      // remove; otherwise it offers add. With several curves selected, one item carries a listener
      // per curve, so a single click acts on all of them. With one curve selected, the item names
      // the curve and its part. For example, with three selected and one listed, Remove Selected
      // removes all three.
      if (e.getButton() == MouseEvent.BUTTON3) {
        boolean flag = false;
        JPopupMenu menu = new JPopupMenu();
        Collection<NamedObject> partCurves = _editor.getSelected();
        Vector allItemsList = _partCurveList.getAllItems();

        for (NamedObject fcs : partCurves) {
          if (allItemsList.contains(fcs)) {
            flag = true;
            break;
          }
        }
        JMenuItem addPartCurve = null;
        JMenuItem removePartCurve = null;
        JMenuItem addSelectedPartCurves = new JMenuItem(ADD_SELECTED_PARTCURVES);
        JMenuItem removeSelectedPartCurves = new JMenuItem(
            REMOVE_SELECTED_PARTCURVES);
        for (NamedObject f : partCurves) {
          if (partCurves.size() > 1) {
            if (flag) {
              removeSelectedPartCurves.addActionListener(
                  new RemovePartCurveListener(f));
            } else {
              addSelectedPartCurves.addActionListener(
                  new AddPartCurveListener(f));
            }
          } else {
            String name = f.getPresentationName() + ": "
                + ((PartCurve) f).getPart().getPresentationName();
            if (flag) {
              removePartCurve =
                new JMenuItem(String.format(REMOVE_PARTCURVE, name));
              removePartCurve.addActionListener(new RemovePartCurveListener(f));
              menu.add(removePartCurve);
            } else {
              addPartCurve = new JMenuItem(String.format(ADD_PARTCURVE, name));
              addPartCurve.addActionListener(new AddPartCurveListener(f));
              menu.add(addPartCurve);
            }
          }
        }

        if (partCurves.size() > 1) {
          if (flag) {
            menu.add(removeSelectedPartCurves);
          } else {
            menu.add(addSelectedPartCurves);
          }
        }

        menu.requestFocus();
        // With nothing selected the loop adds no items and an empty menu is shown.
        menu.show(e.getComponent(), e.getX(), e.getY());
        return true;
      }
      // Every click is reported as handled, whatever the button.
      return true;
    }

    /**
     * Selection rules: an unselected curve replaces the selection, or joins it with Ctrl. Clicking
     * a selected curve clears everything, or with Ctrl deselects only that curve.
     */
    protected void pickSpecific(PartCurve curve, MouseEvent e) {
      if (e.getButton() == MouseEvent.BUTTON1) {
        Collection<NamedObject> selected = _editor.getSelected();
        boolean wasSelected = selected.contains(curve);

        if (!wasSelected) {
          if (!isControlDown(e)) {
            _editor.deselectAll();
          }
          _editor.selectCurve(curve);
        } else {
          if (!isControlDown(e)) {
            _editor.deselectAll();
          } else {
            _editor.deselectCurve(curve);
          }
        }

      }
    }

    /*
     * Adds a part curve to the list and to the curve editor
     */
    private class AddPartCurveListener implements ActionListener {

      private NamedObject _featureCurve;

      AddPartCurveListener(NamedObject fc) {
        _featureCurve = fc;
      }

      @Override
      public void actionPerformed(ActionEvent e) {
        _partCurveList.addItem(_featureCurve);
        _editor.addCurve(_featureCurve);

        _scene.setWidgetPanelAcceptEnabled(true);
      }
    }

    private class RemovePartCurveListener implements ActionListener {

      private NamedObject _featureCurve;

      RemovePartCurveListener(NamedObject fc) {
        _featureCurve = fc;
      }

      @Override
      public void actionPerformed(ActionEvent e) {
        // Removes the curve from both the list and the editor; accept stays enabled even if the
        // list becomes empty.
        _partCurveList.removeItem(_featureCurve);
        _editor.removeCurve(_featureCurve);
      }
    }

  }
}
