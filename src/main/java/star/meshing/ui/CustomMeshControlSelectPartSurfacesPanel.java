/*
 * A Swing side panel for choosing which part surfaces a surface custom mesh control applies to,
 * both through a list with add, remove and clear buttons and by clicking in a 3D scene. Building
 * the panel fills the list from the control's current part surfaces. setScene then installs a
 * click handler, makes the scene transparent, turns off surface mesh drawing and creates a blue
 * displayer that mirrors the list so listed surfaces stand out. Clicks in the scene build a pick
 * set (_currentParts), which the buttons and a right-click menu move into or out of the list.
 * onApply writes the list back into the control, and onClose runs a locked operation that deletes
 * the extra displayer and restores mesh settings, hidden parts, transparency and selection
 * handling.
 */
package star.meshing.ui;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.openide.nodes.Node;
import org.openide.util.Utilities;

import star.base.neo.DoubleVector;
import star.base.neo.NamedObject;
import star.base.neo.NeoGui;
import star.base.neo.NeoNamedVerticalList;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryPart;
import star.common.PartSurface;
import star.common.Selectable;
import star.common.Simulation;
import star.common.ui.SimulationProcessNode;
import star.common.ui.SimulationProcessNodeManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.services.VisSettings;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.SurfaceCustomMeshControl;
import star.vis.AuxiliarySelectHandler;
import star.vis.Displayer;
import star.vis.PartDisplayer;
import star.vis.Scene;
import star.vis.scenegraph.DrawableScene;
import star.vis.scenegraph.SelectTool;

/**
 * Every scene step here reads the inherited _scene field, so setScene must have run with a
 * non-null scene before the buttons, menus or onClose do any work.
 */
public class CustomMeshControlSelectPartSurfacesPanel extends SourceEditorPanel
{

  /**
   * Panel title, applied in makePanel; the other strings are button tooltips.
   */
  @StarField("Select Part Surfaces Interactively")
  final public static String SELECT_PARTSURFACES_INTERACTIVELY = Localizer.getField("SELECT_PARTSURFACES_INTERACTIVELY");
  @StarField("Add selected part surfaces to the set")
  private static final String ADD_PARTSURFACE_TIP = Localizer.getField("ADD_PARTSURFACE_TIP");
  @StarField("Remove selected part surfaces from the set")
  private static final String REMOVE_PARTSURFACE_TIP = Localizer.getField("REMOVE_PARTSURFACE_TIP");
  @StarField("Clear all part surfaces set")
  private static final String CLEAR_PARTSURFACES_TIP = Localizer.getField("CLEAR_PARTSURFACES_TIP");


  /**
   * The mesh control being edited; its geometry objects fill the list at construction and receive
   * the list contents in onApply.
   */
  private SurfaceCustomMeshControl _control;
  /**
   * The control's part-surface collection. The list-building constructor assigns it first, and
   * onApply assigns it again and edits it in place.
   */
  private Collection<PartSurface> _finalPartSurfaces;

  /**
   * Created in setScene, registered on the scene there and removed again in finish().
   */
  private SelectHandler _selectHandler;

  /**
   * Transparency state from before setScene forced transparency on; finish() puts it back.
   */
  private boolean _sceneWasTransparent;

  /**
   * Extra displayer whose parts are kept in step with the list so listed surfaces draw in blue;
   * DeleteDisplayerOperation deletes it.
   */
  private PartDisplayer _dummySelectDisplayer;

  /**
   * Created inside the SelectionControlPanel constructor, so it is null until makePanel has run;
   * onApply takes its items as the final selection.
   */
  private NeoNamedVerticalList _partSurfaceList;

  /**
   * setScene() records the mesh setting of each surface displayer it turns off, and finish()
   * writes each one back to its own displayer.
   */
  private boolean _meshVisibility = true;
  private Map<PartDisplayer, Boolean> _meshVisibilities = new HashMap<PartDisplayer, Boolean>();
  /**
   * Must be set through update before onClose, because the delete operation and finish() both use
   * it.
   */
  private SimulationProcessObject _simDataObj;

  /**
   * Node that finish() selects again in the simulation view.
   */
  private Node _node = null;
  /**
   * Surfaces hidden through the context menu; finish() restores each one.
   */
  private Vector<NamedObject> _hiddenParts = null;
  /**
   * Pick set built by clicks in the scene; the add and remove buttons and the context menu act on
   * it.
   */
  private Vector<NamedObject> _currentParts = new Vector<NamedObject>();

  /**
   * Stores the control and node, then builds the widgets; makePanel runs the SelectionControlPanel
   * constructor, which fills the list.
   */
  public CustomMeshControlSelectPartSurfacesPanel(Collection<GeometryPart> parts, SurfaceCustomMeshControl control, Node node)
  {
    _control = control;
    _node = node;
    _hiddenParts = new Vector<NamedObject>();

    makePanel();
  }

  public void update(SimulationProcessObject simDataObj)
  {
    _simDataObj = simDataObj;
  }

  /**
   * Returns null until setScene has run with a scene.
   */
  protected SelectHandler getSelectHandler()
  {
    return _selectHandler;
  }

  /**
   * With a null scene only the stored scene is cleared; no handler, transparency or displayer
   * change is made.
   */
  @Override
  public void setScene(Scene scene)
  {
    _scene = scene;

    if (_scene == null)
    {
      return;
    }

    // Bound to this panel instance, so the handler reads and edits this panel's _currentParts and
    // list.
    _selectHandler = this.new SelectHandler();
    _scene.addAuxiliarySelectHandler(_selectHandler);
    _sceneWasTransparent = _scene.isTransparent();
    _scene.makeTransparent(true);
    // For each part displayer that draws surfaces, its mesh flag is recorded in the map and then
    // turned off, and the pipeline is updated after each part displayer.
    for (Object o : _scene.getDisplayerManager().getChildren())
    {
      Displayer d = (Displayer) o;
      if (d instanceof PartDisplayer)
      {
        PartDisplayer pd = (PartDisplayer) d;
        if (pd.getSurface())
        {
          // This field keeps only the last value read; finish() uses the per-displayer map.
          _meshVisibility = pd.getMesh();
          _meshVisibilities.put(pd, _meshVisibility);
          pd.setMesh(false);
        }
        _scene.updatePipeline();
      }
    }
    _scene.clearHighlightParts();
    _scene.updateInternal();

    // Pure blue as three components, used as the dummy displayer's color.
    DoubleVector selectedColor = new DoubleVector(new double[] { 0.0, 0.0, 1.0 });
    // Copies the list items into a new vector that becomes the dummy displayer's initial part set.
    Collection<NamedObject> allItemsList = _partSurfaceList.getAllItems();
    Vector<NamedObject> selectedParts = new Vector<NamedObject>();
    for (Iterator<NamedObject> potentialPartItr = allItemsList.iterator(); potentialPartItr.hasNext();)
    {
      NamedObject part = potentialPartItr.next();
      selectedParts.add(part);
    }
    // Created after the mesh loop, so this displayer is not in the map and finish() leaves its
    // mesh setting alone.
    _dummySelectDisplayer = _scene.getDisplayerManager().createPartDisplayer("Dummy", 3, 1);
    _dummySelectDisplayer.getParts().setObjects(selectedParts);
    _dummySelectDisplayer.setColorMode(1);
    _dummySelectDisplayer.setDisplayerColor(selectedColor);
    // Accept on the widget control is turned off, and accept on the widget panel follows the list:
    // with two listed surfaces it is on, with none it stays off until an add action turns it on.
    _scene.getSceneWidgetControl().setAcceptEnabled(false);
    if (_partSurfaceList.isEmpty())
    {
      _scene.setWidgetPanelAcceptEnabled(false);
    }
    if (!_partSurfaceList.isEmpty())
    {
      _scene.setWidgetPanelAcceptEnabled(true);
    }
  }

  /**
   * Sets the title and places the selection controls in a vertical box.
   */
  private void makePanel()
  {
    setTitle(SELECT_PARTSURFACES_INTERACTIVELY);
    JPanel p = NeoGui.createVerticalBoxPanel();
    p.add(new SelectionControlPanel());

    add(p);
  }

  /**
   * With no scene, setScene changed nothing, so there is nothing to undo; otherwise the cleanup
   * runs as an operation under the simulation lock.
   */
  public void onClose()
  {
    if (_scene == null)
    {
      return;
    }
    new DeleteDisplayerOperation(_simDataObj).execute();
  }

  /**
   * Delete Displayer operation.
   */
  @StarOperation(title = "Delete Displayer Operation")
  private class DeleteDisplayerOperation extends SimulationLockOperation
  {
    public DeleteDisplayerOperation(SimulationProcessObject simDataObj)
    {
      super(simDataObj);
    }

    /**
     * Only removes the dummy displayer; all restoring steps are in finish().
     */
    protected void performAction()
    {
      _scene.getDisplayerManager().deleteDisplayer(_dummySelectDisplayer);
    }

    @Override
    public void finish()
    {
      // Restores the mesh flag only for displayers recorded in setScene; the containsKey check
      // skips displayers that were added later.
      for (Object o : _scene.getDisplayerManager().getChildren())
      {
        Displayer d = (Displayer) o;
        if (d instanceof PartDisplayer)
        {
          PartDisplayer pd = (PartDisplayer) d;
          if (pd.getSurface() && _meshVisibilities.containsKey(pd))
          {
            pd.setMesh(_meshVisibilities.get(pd));
          }
          _scene.updatePipeline();
        }
      }
      
      // Surfaces hidden through the context menu during the session are shown again.
      for (NamedObject hiddenPart : _hiddenParts)
      {
        _scene.restoreHiddenPart(hiddenPart);
      }

      Collection<NamedObject> objects = new Vector<NamedObject>();
      for (PartSurface ps : _finalPartSurfaces)
      {
        objects.add(ps);
      }

      // Puts the scene back in the transparency state recorded in setScene.
      _scene.makeTransparent(_sceneWasTransparent);

      _simDataObj.getSimulationProcessNode().getSimulationView().selectNode(_node);
      // Make sure the highlight changes are seen if necessary
      if (!VisSettings.getDefault().isHighlight())
      {
        _scene.getSceneManager().getHighlightManager().setSelectionScene(_scene);
      }
      _simDataObj.getSimulationProcessNode().getSimulationView().selectNode(_node);
      // After this, clicks in the scene no longer feed _currentParts.
      _scene.removeAuxiliarySelectHandler(_selectHandler);
      _currentParts.clear();

      super.finish();
    }
  }

  /**
   * Takes the control's part-surface collection, removes every PartSurface entry while keeping any
   * other entries, then appends each list item. Example: the control holds A and B and the list
   * holds B and C; after removal no part surfaces remain, and after appending the collection holds
   * B and C.
   */
  public void onApply()
  {

    _finalPartSurfaces = _control.getGeometryObjects().getPartSurfaces();

    // remove all part surfaces from _finalPartSurfaces
    Vector<NamedObject> toRemove = new Vector<NamedObject>();
    // Matches are gathered first and removed with removeAll afterwards, since removing from a
    // collection while iterating it with a for loop would throw ConcurrentModificationException.
    for (Iterator itr2 = _finalPartSurfaces.iterator(); itr2.hasNext();)
    {
      NamedObject ps = (NamedObject) itr2.next();
      if (ps instanceof PartSurface)
      {
        toRemove.add(ps);
      }
    }
    _finalPartSurfaces.removeAll(toRemove);
    for (Iterator itr = _partSurfaceList.getAllItems().iterator(); itr.hasNext();)
    {
      // Every path that adds to the list checks instanceof PartSurface first, so this cast holds.
      PartSurface ps = (PartSurface) itr.next();
      // add the listed part surfaces back
      _finalPartSurfaces.add(ps);
    }
    // set DynamicQuerySelectorInput
    DynamicQuerySelectorInput tsi = _control.getGeometryObjectsInput();

    DynamicQuerySelectorInput newtsi = tsi;
    _control.setGeometryObjectsInput(newtsi);
  }

  /**
   * Creates a panel that contains the widgets to select part surfaces and defines their
   * actions.
   */

  @StarField("Part Surface list")
  private final static String PARTSURFACE_LIST = Localizer.getField("PARTSURFACE_LIST");

  /**
   * Builds the list and the three buttons, and fills the list from the control's current part
   * surfaces.
   */
  private class SelectionControlPanel extends JPanel
  {

    public SelectionControlPanel()
    {
      JPanel p = NeoGui.createVerticalBoxPanel();
      add(p);

      _partSurfaceList = new NeoNamedVerticalList(PARTSURFACE_LIST, 0, true, 350, 200);
      JList list = _partSurfaceList.getList();
      // Only clicks matter: the selected list rows are highlighted in the scene, and with no row
      // selected nothing happens.
      list.addMouseListener(new MouseListener()
      {
        @Override
        public void mouseClicked(MouseEvent e)
        {
          Object[] obj = _partSurfaceList.getSelectedValues();
          if (obj.length == 0)
          {
            return;
          }

          Vector<NamedObject> parts = new Vector<NamedObject>();
          for (Object selected : obj)
          {
            parts.add((NamedObject) selected);
          }
          // Uses the scene set by setScene.
          _scene.highlightPart(parts);
        }

        @Override
        public void mousePressed(MouseEvent e)
        {
        }

        @Override
        public void mouseReleased(MouseEvent e)
        {
        }

        @Override
        public void mouseEntered(MouseEvent e)
        {
        }

        @Override
        public void mouseExited(MouseEvent e)
        {
        }
      });

      p.add(_partSurfaceList);

      JPanel horizPanel = NeoGui.createHorizontalBoxPanel();
      // Button icons are loaded by resource path through Utilities.loadImage.
      JButton _addButton = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/addfaces.gif")));
      _addButton.setToolTipText(ADD_PARTSURFACE_TIP);
      _addButton.setMargin(new Insets(2, 2, 2, 2));

      JButton _removeButton = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/removefaces.gif")));
      _removeButton.setToolTipText(REMOVE_PARTSURFACE_TIP);
      _removeButton.setMargin(new Insets(2, 2, 2, 2));

      JButton _clearButton = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/clearfaces.gif")));
      _clearButton.setToolTipText(CLEAR_PARTSURFACES_TIP);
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

      // Fills the list with the control's part surfaces, skipping any entry that is not a
      // PartSurface.
      _finalPartSurfaces = _control.getGeometryObjects().getPartSurfaces();
      
      Collection<PartSurface> propWinPartSurfaces = _finalPartSurfaces;
      for(NamedObject partSurface : propWinPartSurfaces)
      {
        if (partSurface instanceof PartSurface)
        {
          _partSurfaceList.addItem(partSurface);
        }
      }
      
      // add the surface is highlighted or selected in 3D viewer.
      _addButton.addActionListener(new ActionListener()
      {
        @Override
        public void actionPerformed(final ActionEvent e)
        {
          Vector allItemsList = _partSurfaceList.getAllItems();
          
          Collection<NamedObject> partSurfaces = _currentParts;
          for(NamedObject partSurface: partSurfaces)
          {
            if (partSurface instanceof PartSurface && !allItemsList.contains(partSurface))
            {
              _partSurfaceList.addItem(partSurface);
              _dummySelectDisplayer.getParts().addPart(partSurface);
              _scene.setWidgetPanelAcceptEnabled(true);
            }
          }
        }
      });

      _removeButton.addActionListener(new ActionListener()
      {
        @Override
        public void actionPerformed(final ActionEvent e)
        {
          Collection<NamedObject> partSurfaces = _currentParts;
          if (_partSurfaceList.getSelected() == null)
          {
            for(NamedObject partSurface: partSurfaces)
            {
              _partSurfaceList.removeItem(partSurface);
              _dummySelectDisplayer.getParts().removePart(partSurface);
            }
          }
          else
          {
            _currentParts.removeElement((NamedObject)_partSurfaceList.getSelected());
            _dummySelectDisplayer.getParts().removePart((NamedObject)_partSurfaceList.getSelected());
            _partSurfaceList.removeItem(_partSurfaceList.getSelected());
          }
        }
      });

      // after click the "Clear"
      _clearButton.addActionListener(new ActionListener()
      {
        @Override
        public void actionPerformed(final ActionEvent e)
        {
          Vector allItemsList = _partSurfaceList.getAllItems();
          _partSurfaceList.removeItems(allItemsList);
          _currentParts.clear();
          _dummySelectDisplayer.getParts().removeParts(_dummySelectDisplayer.getParts().getParts());
        }
      });

    }
  }
  
  /**
   * The %s is filled with the surface name and its part name when the context menu is built.
   */
  @StarField("Add Part Surface (%s)")
  private final static String ADD_PARTSURFACE = Localizer.getField("ADD_PARTSURFACE");
  
  @StarField("Add Selected Part Surfaces")
  private final static String ADD_SELECTED_PARTSURFACES = Localizer.getField("ADD_SELECTED_PARTSURFACES");
  
  @StarField("Remove Part Surface (%s)")
  private final static String REMOVE_PARTSURFACE = Localizer.getField("REMOVE_PARTSURFACE");
  
  @StarField("Remove Selected Part Surfaces")
  private final static String REMOVE_SELECTED_PARTSURFACES = Localizer.getField("REMOVE_SELECTED_PARTSURFACES");
  
  @StarField("Hide Part Surface (%s)")
  private final static String HIDE_PARTSURFACE = Localizer.getField("HIDE_PARTSURFACE");
  
  @StarField("Hide Selected Part Surface")
  private final static String HIDE_SELECTED_PARTSURFACES = Localizer.getField("HIDE_SELECTED_PARTSURFACES");

  /**
   * Registered on the scene in setScene. A left click edits the pick set, and a right click opens
   * a menu that adds, removes or hides the picked surfaces.
   */
  protected class SelectHandler extends AuxiliarySelectHandler
  {
    public SelectHandler()
    {

    }

    public double[] getSelectedBounds()
    {
      return null;
    }

    private boolean isControlDown(final MouseEvent e)
    {
      return (e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0;
    }

    /**
     * Returns true for every mouse button.
     */
    public boolean handleClick(MouseEvent e, DrawableScene ds)
    {
      if (e.getButton() == MouseEvent.BUTTON1)
      {
        final SelectTool tool = _scene.getDrawableScene().getSelectTool();
        final SelectTool.PickResult pick = tool.pickNode(e.getX(), e.getY());
        final Simulation simulation = _scene.getSimulation();

        NamedObject ent = null;
        if (pick != null)
        {
          // The picked client-server object is taken as a NamedObject; a missed pick leaves ent
          // null.
          ent = (NamedObject) pick.getClientServerObject();
        }

        // Clicking empty space deselects everything in the simulation view, but the pick set is
        // kept, so the highlight below still shows it.
        if (ent == null)
        {
          // clicked empty space
          // Deselect all parts
          SimulationProcessNode node = SimulationProcessNodeManager.getSingleton().getSimulationNode(simulation);
          node.getSimulationView().deselectAll();
        }
        else
        {
          // Holding Ctrl adds to the pick set instead of replacing it.
          boolean multiselect = false;
          if (e.isControlDown())
          {
            multiselect = true;
          }
          else
          {
            multiselect = false;
          }
          Selectable sel = (Selectable) ent;
          // A new surface replaces the pick set, or is appended with Ctrl. Clicking a surface
          // already picked removes it and rebuilds the simulation selection from the rest.
          // Example: picks {A, B}, click A, so everything is deselected and B is added back.
          if (!_currentParts.contains(ent))
          {
            if (multiselect)
            {
              simulation.getSelectedObservable().notifyObservers(new Selectable.AddToSelectedNotifier(sel));
              _currentParts.add(ent);
            }
            else

            {
              simulation.getSelectedObservable().notifyObservers(new Selectable.SelectedNotifier(sel));
              _currentParts.clear();
              _currentParts.add(ent);
            }
          }
          else
          {
            _currentParts.remove(ent);
            SimulationProcessNodeManager.getSingleton().getSimulationNode(simulation).getSimulationView().deselectAll();
            for (NamedObject p : _currentParts)
            {
              simulation.getSelectedObservable().notifyObservers(new Selectable.AddToSelectedNotifier((Selectable) p));
            }
          }
        }
        // After every left click the highlight shows the current pick set.
        _scene.highlightPart(_currentParts);
      }
      else if (e.getButton() == MouseEvent.BUTTON3)
      {
        // Right click on the Part
        // create the context menu
        boolean flag = false;

        JPopupMenu menu = new JPopupMenu();
        
        Collection<NamedObject> partSurfaces = _currentParts;
        
        Vector allItemsList = _partSurfaceList.getAllItems();
        for (NamedObject partSurface: partSurfaces)
        {
          if (allItemsList.contains(partSurface)) 
          {
            flag = true;
            break;
          }
        }
        
        JMenuItem addPartSurface = null;
        JMenuItem hidePartSurface = null;
        JMenuItem removePartSurface = null;
        JMenuItem addSelectedPartSurfaces = new JMenuItem(ADD_SELECTED_PARTSURFACES);
        JMenuItem hideSelectedPartSurfaces = new JMenuItem(HIDE_SELECTED_PARTSURFACES);
        JMenuItem removeSelectedPartSurfaces = new JMenuItem(REMOVE_SELECTED_PARTSURFACES);
        for(NamedObject partSurface : partSurfaces)
        {
          // With several picks, one shared menu item gets a listener per surface, so a single
          // click acts on all of them. With one pick, the items are labeled with its name.
          if(partSurfaces.size() > 1)
          {
            hideSelectedPartSurfaces.addActionListener(new HidePartSurfaceListener(partSurface));
            if (flag)
            {
              removeSelectedPartSurfaces.addActionListener(new RemovePartSurfaceListener(partSurface));
            }
            else
            {
              addSelectedPartSurfaces.addActionListener(new AddPartSurfaceListener(partSurface));
            }
          }
          else
          {
            // Label is "surface: part" for a PartSurface, or just the surface name otherwise.
            String name = partSurface.getPresentationName() + (partSurface instanceof PartSurface ? ": " + ((PartSurface) partSurface).getPart().getPresentationName() : "");
            hidePartSurface = new JMenuItem(String.format(HIDE_PARTSURFACE, name));
            hidePartSurface.addActionListener(new HidePartSurfaceListener(partSurface));
            menu.add(hidePartSurface);
            menu.addSeparator();
            if (flag)
            {
              removePartSurface = new JMenuItem(String.format(REMOVE_PARTSURFACE, name));
              removePartSurface.addActionListener(new RemovePartSurfaceListener(partSurface));
              menu.add(removePartSurface);
            }
            else
            {
              addPartSurface = new JMenuItem(String.format(ADD_PARTSURFACE, name));
              addPartSurface.addActionListener(new AddPartSurfaceListener(partSurface));
              menu.add(addPartSurface);
            }
          }
        }
        if(partSurfaces.size() > 1)
        {
          menu.add(hideSelectedPartSurfaces);
          menu.addSeparator();
          if (flag)
          {
            menu.add(removeSelectedPartSurfaces);
          }
          else
          {
            menu.add(addSelectedPartSurfaces);
          }
        }

        menu.requestFocus();
        // The menu opens at the click position on the clicked component.
        menu.show(e.getComponent(), e.getX(), e.getY());
        return true;
      }
      return true;
    }

    private class AddPartSurfaceListener implements ActionListener
    { 
      private NamedObject _partSurface;
      
      AddPartSurfaceListener(NamedObject partSurface)
      {
        _partSurface = partSurface;
      }
      
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // Entries that are not part surfaces are ignored, so the list holds only PartSurface
        // items.
        if (!(_partSurface instanceof PartSurface))
        {
          return;
        }
        _partSurfaceList.addItem(_partSurface);
        _dummySelectDisplayer.getParts().addPart(_partSurface);
        _scene.setWidgetPanelAcceptEnabled(true);
      }
    }
    
    private class RemovePartSurfaceListener implements ActionListener
    {
      private NamedObject _partSurface;
      
      RemovePartSurfaceListener(NamedObject partSurface)
      {
        _partSurface = partSurface;
      }
      
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // Keeps the list and the dummy displayer in step.
        _partSurfaceList.removeItem(_partSurface);
        _dummySelectDisplayer.getParts().removePart(_partSurface);
      }
    }
    
    private class HidePartSurfaceListener implements ActionListener
    {
      private NamedObject _partSurface;
      
      HidePartSurfaceListener(NamedObject partSurface)
      {
        _partSurface = partSurface;
      }
      
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // Hides the surface and drops its highlight, and records it so finish() can restore it.
        Vector<NamedObject> sources = new Vector<NamedObject>();
        sources.add(_partSurface);
        _scene.hideParts(sources);
        _scene.removeHighlightParts(sources);
        
        _hiddenParts.add(_partSurface);
      }
    }
  }
}
