/*
 * Lets the user choose patches of one part surface, singly or as predefined groups, and split them
 * off into a new part surface with a given name. PatchListPanel shows the groups as list rows.
 * Selections can come from the list itself, from the grow, shrink, multi-grow, invert and clear
 * actions, or from picks in the scene through PartsPatchSelectHandler, and the non-list routes all
 * end in setSelectedIntegers. The list listener then highlights the chosen patches through the
 * PatchSplitter and enables the accept control and buttons. setScene creates the splitter and the
 * select handler that later calls rely on, and onClose reverses that setup.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.swingx.JXPanel;

import star.base.neo.NamedObject;
import star.base.neo.NeoGui;
import star.common.PartSurface;
import star.common.Simulation;
import star.common.ui.SimulationProcessNodeManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.MeshPart;
import star.meshing.PartRepresentation;
import star.meshing.PatchSplitter;
import star.vis.Displayer;
import star.vis.PatchSelectHandler;
import star.vis.Scene;
import star.vis.ui.ButtonAction;

public class SplitPartSurfaceByPatchPanel extends SourceEditorPanel
{
  @StarField("Part Surface Patches") public static final String TITLE = Localizer.getField("TITLE");
  @StarField("Patch Selection Control") public static final String PATCH_SELECTION = Localizer.getField("PATCH_SELECTION");
  @StarField("Grow selected patch(es)") public static final String PATCHGROWTOOLTIP = Localizer.getField("PATCHGROWTOOLTIP");
  @StarField("Shrink selected patch(es)") public static final String PATCHSHRINKTOOLTIP = Localizer.getField("PATCHSHRINKTOOLTIP");
  @StarField("Multi-grow selected patch(es)") public static final String PATCHMULTIGROWTOOLTIP = Localizer.getField("PATCHMULTIGROWTOOLTIP");
  @StarField("Invert selected patch(es)") public static final String PATCHINVERTTOOLTIP = Localizer.getField("PATCHINVERTTOOLTIP");
  @StarField("Clear selected patch(es)") public static final String PATCHCLEARTOOLTIP = Localizer.getField("PATCHCLEARTOOLTIP");

  private PartSurface _partSurface = null;
  private PatchListPanel _patchSelectorPanel = null;
  private JTextField _newPartSurfaceName = null;
  private MyListSelectionListener _listListener;
  /**
   * Map returned by hidePartsIfNotHidden in setScene, kept so that onClose can hand it back to
   * restoreHiddenParts.
   */
  private HashMap<Displayer, Collection<NamedObject>> _partsToRestore = null;

  private GrowPatchIconButton _growPatchButton = null;
  private ShrinkPatchIconButton _shrinkPatchButton = null;
  protected MultiGrowPatchIconButton _multiGrowPatchButton = null;
  private InvertPatchIconButton _invertPatchButton = null;
  private ClearPatchIconButton _clearPatchButton = null;

  private MultiGrowPatchDialog _multiGrowDialog = null;
  private SimulationProcessObject _spo = null;
  private PatchSplitter _patchSplitter = null;

  private PartsPatchSelectHandler _partsPatchSelectHandler = null;

  private Vector<PatchIconButton> _patchButtons = new Vector<PatchIconButton>();

  /**
   * Each entry is one list row's patch ids. The constructor replaces this default with the
   * caller's list, and onApply removes entries from that same list in place.
   */
  private List<ArrayList<Integer>> _patchGroups = new Vector<ArrayList<Integer>>();

  /**
   * Compared with the multi-grow dialog's grow option: INFINITE selects the unbounded grow, and
   * any other value selects a grow with a step count.
   */
  public static final int INFINITE = 0;
  public static final int FINITE = 1;

  /**
   * Grow type codes passed to the MeshPart grow calls; a double-click grow always uses
   * EDGE_BASED_GROW.
   */
  public static final int EDGE_BASED_GROW = 0;
  public static final int VERTEX_BASED_GROW = 1;

  /**
   * Sharp-angle limit used only by the double-click grow in PartsPatchSelectHandler.
   */
  public static final double BREAK_ANGLE = 45.0;

  /**
   * Only the widgets are built here. The splitter and select handler need a scene, so they are
   * created later in setScene.
   */
  public SplitPartSurfaceByPatchPanel(PartSurface ps, List<ArrayList<Integer>> patchGroups)
  {
    _listListener = new MyListSelectionListener();
    _partSurface = ps;
    _patchGroups = patchGroups;
    _spo = SimulationProcessNodeManager.getSingleton().getSimulationNode(_partSurface.getSimulation()).getSimulationProcessObject();
    makePanel();
  }

  /**
   * Makes the scene transparent and passes the part surface to hidePartsIfNotHidden. It then
   * starts a patch split session on the owning MeshPart and routes scene picks to a
   * PartsPatchSelectHandler built on the first PartRepresentation. Accept stays disabled until the
   * list listener sees a valid selection.
   */
  @Override
  public void setScene(Scene s)
  {
    _scene = s;

    // With no scene, only the field is stored and none of the scene setup below runs.
    if(_scene == null)
      return;

    _scene.makeTransparent(true);
    List<NamedObject> parts = new ArrayList<NamedObject>();
    parts.add(_partSurface);
    _partsToRestore = _scene.hidePartsIfNotHidden(parts);

    SimulationProcessObject spo =
      SimulationProcessNodeManager.getSingleton().getSimulationNode(_partSurface.getSimulation()).getSimulationProcessObject();
    _scene.setWidgetPanelAcceptEnabled(false);

    List<PartRepresentation> partReps =
      _partSurface.getSimulation().getRepresentationManager().getObjectsOf(PartRepresentation.class);
    _patchSplitter = ((MeshPart)_partSurface.getPart()).startSplitSurfaceByPatch(_partSurface, _scene);
    _partsPatchSelectHandler = new PartsPatchSelectHandler(_scene, _partSurface, (PartRepresentation)partReps.get(0));
    _scene.setAuxiliarySelectHandler(_partsPatchSelectHandler);

    // Paired with notifySceneOpened in onClose, which restores the scene's highlight list.
    _scene.getSceneManager().getHighlightManager().notifySceneClosed(_scene);
  }

  @StarField("Part Surface Name") private static final String BOUNDARY_NAME = Localizer.getField("BOUNDARY_NAME");
  @StarField("Split Part Surface by Patch") private static final String SPLIT_PARTSURFACE_BY_PATCH = Localizer.getField("SPLIT_PARTSURFACE_BY_PATCH");

  private void makePanel()
  {
    setTitle(SPLIT_PARTSURFACE_BY_PATCH);

    _patchSelectorPanel = new PatchListPanel(_patchGroups);
    _patchSelectorPanel.getList().addListSelectionListener(_listListener);
    _patchSelectorPanel.setPreferredSize(new Dimension(320, 260));

    _newPartSurfaceName = new JTextField(_partSurface.getPresentationName());

    _growPatchButton = new GrowPatchIconButton();
    _shrinkPatchButton = new ShrinkPatchIconButton();
    _multiGrowPatchButton = new MultiGrowPatchIconButton();
    _invertPatchButton = new InvertPatchIconButton();
    _clearPatchButton = new ClearPatchIconButton();

    _patchButtons.add(_clearPatchButton);
    _patchButtons.add(_growPatchButton);
    _patchButtons.add(_invertPatchButton);
    _patchButtons.add(_shrinkPatchButton);
    _patchButtons.add(_multiGrowPatchButton);

    JPanel patchButtons = NeoGui.createVerticalPanel();
    patchButtons.setBorder(NeoGui.createTitledNoSpacedBorder(PATCH_SELECTION));

    JPanel buttonRow = NeoGui.createHorizontalBoxPanel();
    buttonRow.add(Box.createHorizontalGlue());
    buttonRow.add(_growPatchButton);
    buttonRow.add(NeoGui.unrelatedHorizontalStrut());
    buttonRow.add(_shrinkPatchButton);
    buttonRow.add(NeoGui.unrelatedHorizontalStrut());
    buttonRow.add(_multiGrowPatchButton);
    buttonRow.add(NeoGui.unrelatedHorizontalStrut());
    buttonRow.add(_invertPatchButton);
    buttonRow.add(NeoGui.unrelatedHorizontalStrut());
    buttonRow.add(_clearPatchButton);
    buttonRow.add(Box.createHorizontalGlue());

    patchButtons.add(NeoGui.unrelatedVerticalStrut());
    patchButtons.add(buttonRow);
    patchButtons.add(NeoGui.unrelatedVerticalStrut());

    JPanel mainPanel = NeoGui.createVerticalPanel();
    this.add(mainPanel);

    mainPanel.add(_patchSelectorPanel);
    mainPanel.add(Box.createVerticalStrut(10));
    mainPanel.add(patchButtons);
    mainPanel.add(Box.createVerticalStrut(10));

    JPanel nameRow = NeoGui.createHorizontalBoxPanel();
    JLabel _newPartSurfaceLabel = new JLabel(BOUNDARY_NAME);
    nameRow.add(_newPartSurfaceLabel);
    nameRow.add(NeoGui.unrelatedHorizontalStrut());
    nameRow.add(_newPartSurfaceName);
    nameRow.add(Box.createHorizontalGlue());
    mainPanel.add(nameRow);

    // All patch actions start disabled because the list starts with nothing selected.
    enableButtons(false,false);

  }

  /**
   * Drops every group that shares at least one patch with the selection, so a partly selected
   * group goes too. Example: groups [1,2],[3],[4,5] with selection [2] leave [3],[4,5].
   */
  private void removeSelectedPatchesFromPatchGroups(List<Integer> selected)
  {
    ListIterator groupIter = _patchGroups.listIterator();
    while(groupIter.hasNext())
    {
      ArrayList<Integer> group = (ArrayList<Integer>)groupIter.next();
      for(Integer patch : group)
      {
        if(selected.contains(patch))
        {
          // The break is required, because a second remove() on the same element would throw
          // IllegalStateException, and scanning a removed group serves no purpose.
          groupIter.remove();
          break;
        }
      }
    }
  }

  /**
   * An empty selection splits nothing. Otherwise the selected patch ids go to MeshPart as a Vector
   * together with the text field's name. The groups involved are then removed so that the list
   * shows only the patches left on the original surface.
   */
  public void onApply()
  {
    List<Integer> selected = _patchSelectorPanel.getSelectedIntegers();
    if(selected.isEmpty())
      return;
    ((MeshPart)_partSurface.getPart()).
      splitPartSurfaceByPatch(_partSurface, new Vector(selected), _newPartSurfaceName.getText());
    removeSelectedPatchesFromPatchGroups(selected);

    // Remove the old patch group items from the patch selector panel.
    _patchSelectorPanel.getList().setSelectedIndices(new int[0]);
    // replaceItemsWith installs a fresh model, so no old indices can point into the new rows.
    _patchSelectorPanel.replaceItemsWith(_patchGroups);
  }

  /**
   * Undoes setScene's setup: highlight list, split session, handler, hidden parts and
   * transparency.
   */
  public void onClose()
  {
    // Restore the Scene's highlight node list
    _scene.getSceneManager().getHighlightManager().notifySceneOpened(_scene);
    ((MeshPart)_partSurface.getPart()).stopSplitSurfaceByPatch(_patchSplitter);
    _patchSelectorPanel.getList().removeListSelectionListener(_listListener);
    _scene.setAuxiliarySelectHandler(null);
    _scene.restoreHiddenParts(_partsToRestore);
    _scene.makeTransparent(false);
  }

  public void update(SimulationProcessObject simDataObj)
  {
  }

  public void update(Simulation sim)
  {
  }

  /**
   * Each row is either an Integer, for a one-patch group, or the group's ArrayList. Every reader
   * below checks both shapes.
   */
  private class PatchListPanel extends JXPanel
  {
    private JList _list;

    public PatchListPanel(List<ArrayList<Integer>> objs)
    {
      super(new BorderLayout());
      this.setBorder(NeoGui.createTitledBorder(TITLE));

      _list = new JList(new DefaultListModel());
      for(ArrayList<Integer> i : objs)
      {
        // One-patch groups are stored as a bare Integer, so the row shows the number rather than a
        // one-element list.
        if(i.size() == 1)
          ((DefaultListModel)_list.getModel()).addElement(new Integer(i.get(0)));
        else
          ((DefaultListModel)_list.getModel()).addElement(i);
      }
      this.add(new JScrollPane(_list), BorderLayout.CENTER);
    }

    public JList getList()
    {
      return _list;
    }

    /**
     * Flattens the selected rows into patch ids. Example: selected rows 3 and [4,5] give [3,4,5].
     * If a patch sits in two selected rows, it appears twice.
     */
    public List<Integer> getSelectedIntegers()
    {
      ArrayList<Integer> sel = new ArrayList<Integer>();
      Object[] sel_arr = _list.getSelectedValues();
      for(Object o : sel_arr)
      {
        if(o instanceof ArrayList)
          sel.addAll((ArrayList<Integer>)o);
        else if(o instanceof Integer)
          sel.add((Integer)o);
      }
      return sel;
    }

    /**
     * Same flattening into a set, so repeated ids collapse; the pick handler uses this form.
     */
    public Set<Integer> getSelectedIntegersSet()
    {
      HashSet<Integer> sel = new HashSet<Integer>();
      Object[] sel_arr = _list.getSelectedValues();
      for(Object o : sel_arr)
      {
        if(o instanceof ArrayList)
          sel.addAll((ArrayList<Integer>)o);
        else if(o instanceof Integer)
          sel.add((Integer)o);
      }
      return sel;
    }

    /**
     * Rebuilds the model with the same row rules as the constructor. The adjusting flag brackets
     * the swap so listeners can tell it is in progress.
     */
    private void replaceItemsWith(List<ArrayList<Integer>> patches)
    {
      _list.setValueIsAdjusting(true);
      DefaultListModel dlm = new DefaultListModel();
      for(ArrayList<Integer> p : patches)
      {
        if(p.size() == 1)
          dlm.addElement(new Integer(p.get(0)));
        else
          dlm.addElement(p);
      }
      _list.setModel(dlm);
      _list.setValueIsAdjusting(false);
    }

    /**
     * Maps patch ids back to rows. For each id, the first row containing it is selected, and ids
     * found in no row are dropped. Example: rows 3,[4,5],7 with selection {5,7} select indices 1
     * and 2. Because a whole row is selected, the resulting selection covers all of patch 4 and 5
     * even though only 5 was asked for.
     */
    public void setSelectedIntegers(Collection<Integer> selection)
    {
      if(selection.size() == 0)
        _list.clearSelection();
      else
      {

        DefaultListModel dlm = (DefaultListModel)_list.getModel();
        ArrayList<Integer> indices = new ArrayList<Integer>();
        // Prepare list of indices to select.
        for(Integer i : selection)
        {
          for(int j = 0; j < dlm.size(); j++)
          {
            Object o = dlm.getElementAt(j);
            if(o instanceof ArrayList)
            {
              if(((ArrayList<Integer>)o).contains(i))
              {
                indices.add(new Integer(j));
                break;
              }
            }
            else if(o instanceof Integer)
            {
              if(i.equals((Integer)o))
              {
                indices.add(new Integer(j));
                break;
              }
            }
          }
        }
        // Set the new selection.
        int[] arr = new int[indices.size()];
        int count = 0;
        for(Integer x : indices)
        {
          arr[count] = x;
          count++;
        }
        // setSelectedIndices fires while adjusting is true, so the listener skips highlighting.
        // Clearing the flag fires one final event, and the highlight is done there once.
        _list.setValueIsAdjusting(true);
        _list.setSelectedIndices(arr);
        _list.setValueIsAdjusting(false);
        _list.repaint();
      }
    }
  }

  /**
   * Keeps the highlight and enabled state in step with the list after every selection change.
   */
  private class MyListSelectionListener implements ListSelectionListener
  {
    public void valueChanged(ListSelectionEvent e)
    {
      List<Integer> selected = _patchSelectorPanel.getSelectedIntegers();
      if(!e.getValueIsAdjusting())
        _patchSplitter.setHighlightPatches(selected);

      // The User must select atleast one patch but not all.
      int numSelectedPatches = selected.size();
      // Counts patches across all rows, not rows. Example: rows 3 and [4,5] give 3. Selecting both
      // rows makes selected equal total, so accept is disabled while shrink, clear and invert stay
      // on.
      int totalNumPatches = 0;
      DefaultListModel dlm = (DefaultListModel)(_patchSelectorPanel.getList().getModel());
      ArrayList<Integer> sel = new ArrayList<Integer>();
      for(int j = 0; j < dlm.size(); j++)
      {
        Object o = dlm.getElementAt(j);
        if(o instanceof ArrayList)
          totalNumPatches += ((ArrayList<Integer>)o).size();
        else
          totalNumPatches++;
      }

      if((numSelectedPatches == 0) || (numSelectedPatches == totalNumPatches))
      {
        _scene.setWidgetPanelAcceptEnabled(false);
        // Shrink, clear and invert stay enabled when all patches are selected.
        enableButtons(false,numSelectedPatches == totalNumPatches && numSelectedPatches > 0);
      }
      else
      {
        // Only a selection strictly between none and all enables accept and every patch action.
        _scene.setWidgetPanelAcceptEnabled(true);
        enableButtons(true,false);
      }
    }
  }

  /**
   * The action supplies an icon, and the text is blanked so only the icon shows.
   */
  private class GrowPatchIconButton extends PatchIconButton
  {
    public GrowPatchIconButton()
    {
      GrowPatchAction buttonAction = new GrowPatchAction();
      setAction(buttonAction);
      setText("");
    }
  }

  /**
   * Shift+G grows the selected patches through MeshPart. The returned ids are reselected through
   * setSelectedIntegers, which expands them to whole rows.
   */
  private class GrowPatchAction extends ButtonAction
  {
    public GrowPatchAction()
    {
      super(PATCHGROWTOOLTIP, SplitPartSurfaceByPatchPanel.this);
      addKeyBinding(KeyEvent.VK_G, InputEvent.SHIFT_MASK, true);
      addActionIcon("patchGrowIcon.gif");
    }

    @Override
    public void actionPerformedSpecific(ActionEvent e)
    {
      List<Integer> selected = _patchSelectorPanel.getSelectedIntegers();
      if(selected.isEmpty())
        return;

      Vector<Integer> patches = ((MeshPart)_partSurface.getPart()).
        growPartSurfacePatch(_partSurface, selected);
      _patchSelectorPanel.setSelectedIntegers(patches);
    }
  }

  private class ShrinkPatchIconButton extends PatchIconButton
  {
    public ShrinkPatchIconButton()
    {
      ShrinkPatchAction buttonAction = new ShrinkPatchAction();
      setAction(buttonAction);
      setText("");
    }
  }

  /**
   * Bound to the minus key with no modifier. The shrink result is reselected the same way as a
   * grow.
   */
  private class ShrinkPatchAction extends ButtonAction
  {
    public ShrinkPatchAction()
    {
      super(PATCHSHRINKTOOLTIP, SplitPartSurfaceByPatchPanel.this);
      addKeyBinding(KeyEvent.VK_MINUS, 0, true);
      addActionIcon("patchShrinkIcon.gif");
    }

    @Override
    public void actionPerformedSpecific(ActionEvent e)
    {
      List<Integer> selected = _patchSelectorPanel.getSelectedIntegers();
      if(selected.isEmpty())
        return;

      Vector<Integer> patches = ((MeshPart)_partSurface.getPart()).
      shrinkPartSurfacePatch(_partSurface, selected);
      _patchSelectorPanel.setSelectedIntegers(patches);

    }
  }

  /**
   * The button is passed to MultiGrowPatchDialog.show. executeOnOK reads the dialog's current
   * options and applies them to the list selection.
   */
  protected class MultiGrowPatchIconButton extends PatchIconButton
  {
    public MultiGrowPatchIconButton()
    {
      MultiGrowPatchAction buttonAction = new MultiGrowPatchAction();
      setAction(buttonAction);
      setText("");
    }

    public void executeOnOK()
    {
      List<Integer> selected = _patchSelectorPanel.getSelectedIntegers();
      if(selected.isEmpty())
        return;

      Vector<Integer> patches = null;
      // INFINITE grows without a step limit; otherwise getNumSteps bounds the grow. Both calls
      // pass the same grow type and break options.
      if(_multiGrowDialog != null && _multiGrowDialog.getGrowOption() == INFINITE)
      {
        patches = ((MeshPart)_partSurface.getPart()).
          infiniteGrowPartSurfacePatch(_partSurface, selected, _multiGrowDialog.getGrowType(),
                                       _multiGrowDialog.getBreakAtFeatureCurves(),
                                       _multiGrowDialog.getBreakAtNonManifoldEdges(),
                                       _multiGrowDialog.getBreakAtSharpAngles(),
                                       _multiGrowDialog.getSharpAngle());
      }
      else if (_multiGrowDialog != null)
      {
        patches = ((MeshPart)_partSurface.getPart()).
          multiGrowPartSurfacePatch(_partSurface, selected, _multiGrowDialog.getNumSteps(),
                                    _multiGrowDialog.getGrowType(),
                                    _multiGrowDialog.getBreakAtFeatureCurves(),
                                    _multiGrowDialog.getBreakAtNonManifoldEdges(),
                                    _multiGrowDialog.getBreakAtSharpAngles(),
                                    _multiGrowDialog.getSharpAngle());
      }
      _patchSelectorPanel.setSelectedIntegers(patches);
    }

    private class MultiGrowPatchAction extends ButtonAction
    {
      public MultiGrowPatchAction()
      {
        super(PATCHMULTIGROWTOOLTIP, SplitPartSurfaceByPatchPanel.this);
        addKeyBinding(KeyEvent.VK_M, InputEvent.SHIFT_MASK, true);
        addActionIcon("patchMultiGrowIcon.gif");
      }

      @Override
      public void actionPerformedSpecific(ActionEvent e)
      {
        // The dialog is created on first use and then reused, so its settings carry over between
        // openings.
        if(_multiGrowDialog == null)
          _multiGrowDialog = new MultiGrowPatchDialog(SplitPartSurfaceByPatchPanel.this);
        _multiGrowDialog.show(_spo, MultiGrowPatchIconButton.this);
      }
    }
  }

  private class InvertPatchIconButton extends PatchIconButton
  {
    public InvertPatchIconButton()
    {
      InvertPatchAction buttonAction = new InvertPatchAction();
      setAction(buttonAction);
      setText("");
    }
  }

  private class InvertPatchAction extends ButtonAction
  {
    public InvertPatchAction()
    {
      super(PATCHINVERTTOOLTIP, SplitPartSurfaceByPatchPanel.this);
      addKeyBinding(KeyEvent.VK_I, InputEvent.SHIFT_MASK, true);
      addActionIcon("patchInvertIcon.gif");
    }

    @Override
    public void actionPerformedSpecific(ActionEvent e)
    {
      List<Integer> selected = _patchSelectorPanel.getSelectedIntegers();
      if(selected.isEmpty())
        return;

      Vector<Integer> patches = ((MeshPart)_partSurface.getPart()).
        invertPartSurfacePatch(_partSurface, selected);
      _patchSelectorPanel.setSelectedIntegers(patches);
    }
  }

  private class ClearPatchIconButton extends PatchIconButton
  {
    public ClearPatchIconButton()
    {
      ClearPatchAction buttonAction = new ClearPatchAction();
      setAction(buttonAction);
      setText("");
    }
  }

  /**
   * Shift+N empties the selection. The list listener then disables accept and every action.
   */
  private class ClearPatchAction extends ButtonAction
  {
    public ClearPatchAction()
    {
      super(PATCHCLEARTOOLTIP, SplitPartSurfaceByPatchPanel.this);
      addKeyBinding(KeyEvent.VK_N, InputEvent.SHIFT_MASK, true);
      addActionIcon("patchClearIcon.gif");
    }

    @Override
    public void actionPerformedSpecific(ActionEvent e)
    {
      _patchSelectorPanel.getList().setSelectedIndices(new int[0]);
    }
  }

  public PartSurface getPartSurface()
  {
    return _partSurface;
  }

  /**
   * state drives grow and multi-grow. allSelected forces shrink, clear and invert on, and
   * otherwise they follow state too. Example: all selected gives (false,true): grow off, shrink
   * on.
   */
  public void enableButtons(boolean state, boolean allSelected)
  {
    _growPatchButton.getAction().setEnabled(state);
    _multiGrowPatchButton.getAction().setEnabled(state);

    if(allSelected)
    {
      _shrinkPatchButton.getAction().setEnabled(true);
      _clearPatchButton.getAction().setEnabled(true);
      _invertPatchButton.getAction().setEnabled(true);
    }
    else
    {
      _shrinkPatchButton.getAction().setEnabled(state);
      _clearPatchButton.getAction().setEnabled(state);
      _invertPatchButton.getAction().setEnabled(state);
    }
  }

  /**
   * Turns patches picked in the scene into list selections, so scene picks and list clicks stay in
   * step.
   */
  public class PartsPatchSelectHandler extends PatchSelectHandler
  {
    public PartsPatchSelectHandler(Scene scene, PartSurface part, PartRepresentation repr)
    {
      super(scene, part, repr);
    }

    /**
     * In XOR mode each picked patch is toggled against the current selection. Without XOR, the
     * base defaultHandlePickEvent merges the pick.
     */
    protected void handlePickEvent(Set<Integer> pickedPatches, boolean ignorePrevSel, boolean selectXOR)
    {
      if(selectXOR)
      {
        Set<Integer> selectedPatches =
          (Set<Integer>)_patchSelectorPanel.getSelectedIntegersSet();

        // Add the selected patches to the list if not already present, else remove them from the list
        DefaultListModel dlm = (DefaultListModel)(_patchSelectorPanel.getList().getModel());
        for(Integer p : pickedPatches)
        {
          if(selectedPatches.contains(p))
          {
            // Removing only the clicked patch is not enough. setSelectedIntegers would reselect
            // the group's row through the remaining members, so all of that group's ids are
            // removed. Example: with [4,5] selected, a Ctrl-click on 4 deselects the row.
            selectedPatches.remove(p);
             // If the user ctrl+click on a patch that is part of a group of patches then remove the
             // entire group.
            for(int j = 0; j < dlm.size(); j++)
            {
              Object o = dlm.getElementAt(j);
              if(o instanceof ArrayList)
              {
                if(((ArrayList<Integer>)o).contains(p))
                {
                  selectedPatches.removeAll((ArrayList<Integer>)o);
                  break;
                }
              }
            }
          }
          else
          {
            selectedPatches.add(p);
          }
        }
        _patchSelectorPanel.setSelectedIntegers(selectedPatches);
      }
      else
      {
        _patchSelectorPanel.setSelectedIntegers(defaultHandlePickEvent(
                                           _patchSelectorPanel.getSelectedIntegersSet(),
                                           pickedPatches, ignorePrevSel, selectXOR));
      }
    }

    /**
     * A double-click grows without limit from the clicked patch, edge-based, breaking at feature
     * curves, non-manifold edges and angles over BREAK_ANGLE.
     */
    public void handleDoubleClick(int val, MouseEvent e)
    {
      // Pass the selected patch to the grow patch functionality
      List<Integer> selected = new ArrayList<Integer>();
      selected.add(val);
      List<Integer> patches = ((MeshPart)_partSurface.getPart()).
        infiniteGrowPartSurfacePatch(_partSurface, selected, EDGE_BASED_GROW,
                                     true, true, true, BREAK_ANGLE);

      HashSet<Integer> patchSet = new HashSet<Integer>();
      patchSet.addAll(patches);

      // The grown set goes through the non-XOR pick path. ignorePrevSel is false while Ctrl is
      // held and true otherwise.
      handlePickEvent(patchSet, e.isControlDown() ? false : true, false);
    }
  }
}
