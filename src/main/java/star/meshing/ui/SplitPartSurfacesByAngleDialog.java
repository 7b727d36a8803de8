/*
 * Builds a dialog in which the user picks part surfaces and an angle, then asks the surfaces'
 * manager to split the chosen surfaces by that angle. Surfaces given to the constructor seed the
 * selector's starting selection, and when there is at least one, the part of the first one scopes
 * it. The panel creates its widgets on its first update and keeps the simulation from that call,
 * so onApply can turn the selected keys into surfaces. Apply is switched on and off from the
 * selector's selection state, both at build time and on each selection change.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import star.base.neo.CsoKeyProvider;
import star.base.neo.NeoDoubleField;
import star.base.neo.NeoGui;
import star.common.FilterModel;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.objectselector.ObjectSelector;
import star.coremodule.objectselector.SelectionEvent;
import star.coremodule.objectselector.SelectionListener;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.OkCancelSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;

@StarDialog(title="Split Part Surfaces by Angle")
public class SplitPartSurfacesByAngleDialog extends OkCancelSimulationDialog
{
  /**
   * Constructor.
   */
  public SplitPartSurfacesByAngleDialog(Collection<PartSurface> ps)
  {
    super();
    // A new list is made from the given surfaces; it serves as the starting selection and, through
    // its first entry, as the selector context.
    _partSurfaces = new ArrayList(ps);
  }

  /**
   * Constructor
   */
  public SplitPartSurfacesByAngleDialog()
  {
    super();
    // With an empty list the selector opens with no selection and no part context.
    _partSurfaces = new ArrayList<PartSurface>();
  }
  
  /**
   * Creates the UI panel.  Overrides the superclass method.
   *
   * @return The panel.
   */
  @Override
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
      // Widgets are added only on the first update; a second pass would add a second selector and
      // angle row to the same panel.
      if (_partsSelector == null)
      {
        _sim = simDataObj.getSimulation();
        // When the list holds a surface, the part of the first surface scopes the selector.
        SelectorDescriptor.Builder builder = new SelectorDescriptor.Builder(_sim, FilterModel.PartSurfacesInMeshPartFilterModel).
                selected(_partSurfaces);
        if (!_partSurfaces.isEmpty())
        {
          builder.context(new CsoKeyProvider[]{_partSurfaces.get(0).getPart()});
        }
        SelectorDescriptor descriptor = builder.build();
        _partsSelector = new ObjectSelector(descriptor);
        // Apply gets its first state here, because the listener below reacts only to later
        // selection changes.
        enableApply(_partsSelector.hasSelection());
        _partsSelector.addSelectionListener(new SelectionListener() {
          public void selectionChanged(SelectionEvent e)
          {
            enableApply(_partsSelector.hasSelection());
          }
        });
        setLayout(new BorderLayout(0, 12));
        add(_partsSelector, BorderLayout.CENTER);
        add(NeoGui.createCenteredHorizontalBoxPanel(NeoGui.createGroupLayoutPanel(NeoGui.createLabeledComponent(ANGLE_FIELD, 65, _angleField), _angleField)), BorderLayout.SOUTH);
      }
    }
    
    public void onApply()
    {
      // The simulation kept in update resolves the selector's keys into surface objects.
      java.util.List<PartSurface> selectedPartSurfaces = SelectorUtils.createObjects(_sim, _partsSelector.getSelected());
      // The selection is wrapped in a new Vector, and the first surface's manager splits all of
      // them with the current angle.
      selectedPartSurfaces.get(0).getManager().splitPartSurfacesByAngle(new Vector<PartSurface>(selectedPartSurfaces), _angleField.getDoubleValue());
    }

    private ObjectSelector _partsSelector = null;
    private Simulation     _sim = null;
    /**
     * Lives as long as the panel, so a typed angle stays across repeated updates.
     */
    private NeoDoubleField _angleField = new NeoDoubleField(0.0, 180.0, 2, 89.0);
  }

  @StarField("Part Surfaces:")
  private static final String PART_SURFACES = Localizer.getField("PART_SURFACES");
  @StarField("Angle (degrees):")
  private static final String ANGLE_FIELD = Localizer.getField("ANGLE_FIELD");
  /**
   * Both constructors set it to a list, never null, so update can test and index it directly.
   */
  private ArrayList<PartSurface> _partSurfaces = null;
}
