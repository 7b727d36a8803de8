/*
 * Builds a dialog that splits chosen part surfaces along chosen part curves. On the first update
 * the panel takes the part of the first surface given to the constructor and builds two selectors
 * scoped to that part: one starts with the given surfaces selected, the other starts with every
 * curve of the part selected. Both selectors share a rule that enables Apply only while each has
 * something selected. onApply reads the selected objects straight from the two selectors and
 * passes them to the manager of the first surface.
 */
package star.meshing.ui;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;

import star.base.neo.CsoKeyProvider;
import star.base.neo.NeoGui;
import star.common.FilterModel;
import star.common.GeometryPart;
import star.common.PartCurve;
import star.common.PartSurface;
import star.common.Simulation;
import star.common.ui.PartSelectorPanel;
import star.coremodule.SimulationProcessObject;
import star.coremodule.objectselector.SelectionEvent;
import star.coremodule.objectselector.SelectionListener;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.ui.OkCancelSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;

@StarDialog(title="Split Part Surfaces by Part Curves")
public class SplitPartSurfacesByPartCurvesDialog extends OkCancelSimulationDialog
{
  /**
   * Constructor.
   */
  public SplitPartSurfacesByPartCurvesDialog(Collection <? extends PartSurface> ps)
  {
    super();
    // A new list is made from the given surfaces; update reads its first entry, so at least one
    // surface must be passed here.
    _partSurfaces = new ArrayList(ps);
  }
  /**
   * Constructor
   */
  public SplitPartSurfacesByPartCurvesDialog()
  {
    super();
  }
  /**
   * Creates the UI panel.  Overrides the superclass method.
   *
   * @return The panel.
   */
  protected SimulationPanel createPanel() 
  {
    SimulationPanel result = new Panel();
    return result;
  }

  /**
   * A panel that displays all the GUI choices.
   */
  private class Panel extends SimpleSimulationPanel
  {    
    public void update(SimulationProcessObject simDataObj)
    {
      super.update(simDataObj);
      // The null check makes the widgets get built once; later updates only refresh through the
      // superclass.
      if (_partsSelector == null)
      {
        _sim = simDataObj.getSimulation();
        // The part of the first given surface scopes both selectors and supplies the curve list,
        // so surfaces from other parts cannot be picked.
        GeometryPart part = _partSurfaces.get(0).getPart();
        _partsSelector = new PartSelectorPanel(null);
        // Keeps the selector's own preferred height but fixes the preferred width at 300 pixels.
        _partsSelector.setPreferredSize(new Dimension(300, (int) _partsSelector.getPreferredSize().height));
        {
          // Given surfaces start selected, and the part context limits the list to that part's
          // surfaces.
          SelectorDescriptor partsDescriptor = new SelectorDescriptor.Builder(_sim, FilterModel.PartSurfacesInMeshPartFilterModel).
                  selected(_partSurfaces).context(new CsoKeyProvider[]{part}).build();

          _partsSelector.setModelDescriptor(partsDescriptor);
          _partsSelector.addSelectionListener(new SelectionListener() {
              public void selectionChanged(SelectionEvent e)
              {
                // Each listener checks both selectors, since a split needs at least one surface
                // and one curve; changing either side can flip Apply.
                enableApply(_partsSelector.hasSelection() && _curvesSelector.hasSelection());
              }
            });
        }

        // All curves of the part are used as the starting selection, so by default the surfaces
        // are split by every curve the part has.
        Collection<PartCurve> partCurves = part.getPartCurves();

        _curvesSelector = new PartSelectorPanel(null);
        {
          SelectorDescriptor curvesDescriptor = new SelectorDescriptor.Builder(_sim, FilterModel.PartCurvesInPartFilterModel).
                  selected(partCurves).context(new CsoKeyProvider[]{part}).build();
          _curvesSelector.setModelDescriptor(curvesDescriptor);
          _curvesSelector.addSelectionListener(new SelectionListener() {
              public void selectionChanged(SelectionEvent e)
              {
                enableApply(_partsSelector.hasSelection() && _curvesSelector.hasSelection());
              }
            });
        }
        // Sets the starting state of Apply, because the listeners react only to later changes.
        enableApply(_partsSelector.hasSelection() && _curvesSelector.hasSelection());
        
        // Each inner list is one row: a label and then its selector, laid out with group layout on
        // this panel.
        java.util.List <java.util.List <? extends java.awt.Component> > components = new ArrayList <java.util.List <? extends java.awt.Component> >();
        components.add(Arrays.asList(new JComponent[] {new JLabel(PART_SURFACES), _partsSelector}));
        components.add(Arrays.asList(new JComponent[] {new JLabel(PART_CURVES), _curvesSelector}));
        
        NeoGui.applyGroupLayoutTo(this, components);
      }
    }
    
    public void onApply()
    {
      // The selectors give back instances directly, so, unlike the key-based selectors in the
      // angle dialogs, the kept simulation is not needed for lookup.
      java.util.List<PartSurface> selectedPartSurfaces = new ArrayList(_partsSelector.getSelectedInstances());
      java.util.List<PartCurve>   selectedCurves = new ArrayList(_curvesSelector.getSelectedInstances());
      // Guards the get(0) below, so an empty side does nothing instead of throwing.
      if (!selectedPartSurfaces.isEmpty() && !selectedCurves.isEmpty())
      {
        // Both lists are copied into new Vectors before the first surface's manager splits the
        // surfaces by the curves.
        selectedPartSurfaces.get(0).getManager().splitPartSurfacesByPartCurves(new Vector <PartSurface> (selectedPartSurfaces), new Vector <PartCurve> (selectedCurves));
      }
    }

    private PartSelectorPanel _partsSelector = null;
    private PartSelectorPanel _curvesSelector = null;
    private Simulation _sim = null;
  }

  @StarField("Part Surfaces:")
  private static final String PART_SURFACES = Localizer.getField("PART_SURFACES");
  @StarField("Part Curves:")
  private static final String PART_CURVES = Localizer.getField("PART_CURVES");

  private ArrayList <PartSurface> _partSurfaces = null;
}
