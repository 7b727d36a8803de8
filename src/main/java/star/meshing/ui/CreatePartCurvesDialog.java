/*
 * Lets the user mark part curves on chosen part surfaces of one mesh part, and on apply shows the
 * new curve in the selected scene. The panel is built on its first update: an object selector
 * lists the part's surfaces with all of them preselected, and Apply is enabled only while
 * something is selected. A nested options panel holds the marking choices and the sharp edge
 * angle, whose field is enabled only while sharp edges is checked. Apply passes those options to
 * the mesh part's createPartCurvesOnPartSurfaces.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.CsoKeyProvider;
import star.base.neo.NeoDoubleField;
import star.base.neo.NeoGui;
import star.common.FilterModel;
import star.common.PartCurve;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.objectselector.ObjectSelector;
import star.coremodule.objectselector.SelectionEvent;
import star.coremodule.objectselector.SelectionListener;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.ApplyCloseSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.MeshPart;
import star.vis.PartDisplayer;
import star.vis.Scene;

@StarDialog(title = "Mark Part Curves Options")
public class CreatePartCurvesDialog extends ApplyCloseSimulationDialog {

  @StarField("Part Curve Options")
  private static final String PART_CURVE_OPTIONS = Localizer.getField("PART_CURVE_OPTIONS");

  @StarField("Mark Sharp Edges")
  private static final String MARK_SHARP_EDGES = Localizer.getField("MARK_SHARP_EDGES");

  @StarField("Part Curve")
  private static final String PART_CURVE = Localizer.getField("PART_CURVE");

  @StarField("Mark Free Edges")
  private static final String MARK_FREE_EDGES = Localizer.getField("MARK_FREE_EDGES");

  @StarField("Mark Non-manifold Edges")
  private static final String MARK_NONMANIFOLD_EDGES = Localizer.getField("MARK_NONMANIFOLD_EDGES"); 

  @StarField("Mark Patch Perimeters")
  private static final String MARK_PATCH_PERIMETERS = Localizer.getField("MARK_PATCH_PERIMETERS");

  @StarField("Mark Part Surface Perimeters")
  private static final String MARK_PART_SURFACE_PERIMETERS = Localizer.getField("MARK_PART_SURFACE_PERIMETERS");

  @StarField("Mark Boundary Perimeters")
  private static final String MARK_BOUNDARY_PERIMETERS = Localizer.getField("MARK_BOUNDARY_PERIMETERS");

  @StarField("Automatically Fix Errors")
  private static final String AUTO_FIX_ERRORS = Localizer.getField("AUTO_FIX_ERRORS");

  @StarField("Sharp Edge Angle")
  private static final String SHARP_EDGE_ANGLE = Localizer.getField("SHARP_EDGE_ANGLE");

  @StarField("Maintain Existing Curves")
  private static final String REMARK_EXISTING_EDGES = Localizer.getField("REMARK_EXISTING_EDGES");

  /**
   * The part whose surfaces are offered and on which curves are created; update and onApply use it
   * without a null check.
   */
  MeshPart _activePart = null;

  public CreatePartCurvesDialog(MeshPart part)
  {
    _activePart = part;
  }

  protected SimulationPanel createPanel()
  {
    return new Panel();
  }

	private class Panel extends SimpleSimulationPanel
  {
		private ObjectSelector _partsSelector = null;
    private Simulation _sim = null;

    private OptionsPanel _optionsPanel = new OptionsPanel();

    /**
     * Update may run more than once, so the null check builds the selector and layout only on the
     * first call. That call is also where _sim is set, so onApply relies on update having run
     * first.
     */
    public void update(SimulationProcessObject simDataObj)
    {
    	super.update(simDataObj);

      if (_partsSelector == null)
      {
        _sim = simDataObj.getSimulation();
    	  // The filter model, with the active part as context, decides which surfaces are listed,
    	  // and all of the part's surfaces start selected.
    	  SelectorDescriptor descriptor =
          new SelectorDescriptor.Builder(_sim, FilterModel.PartSurfacesInMeshPartFilterModel)
                                .selected(_activePart.getPartSurfaces())
                                .context(new CsoKeyProvider[] { _activePart })
                                .build();

    	  _partsSelector = new ObjectSelector(descriptor);
    	  // Apply first matches the initial selection and then follows every selection change.
    	  enableApply(_partsSelector.hasSelection());
        _partsSelector.addSelectionListener(new SelectionListener(){
          public void selectionChanged(SelectionEvent e){
            enableApply(_partsSelector.hasSelection());
          }
        });

    	  setLayout(new BorderLayout(0, 12));

    	  add(_partsSelector, BorderLayout.CENTER);
        add(_optionsPanel, BorderLayout.SOUTH);

    	  setBorder(NeoGui.createDialogContentBorder());
      }
    }

    public void onApply()
    {
      List<PartSurface> parts= SelectorUtils.createObjects(_sim,_partsSelector.getSelected());

      // Nothing is created when the selection is empty.
      if (!parts.isEmpty()) {

        // The "Maintain Existing Curves" choice reaches this call inverted, through
        // getRemarkExistingEdges.
        PartCurve pc = _activePart.createPartCurvesOnPartSurfaces(
            parts,
            _optionsPanel.computeSharpEdges(),
            _optionsPanel.computeFreeEdges(),
            _optionsPanel.computeNonmanifoldEdges(),
            _optionsPanel.computePatchBoundaries(),
            _optionsPanel.computePartSurfacePerimeter(),
            _optionsPanel.computeBoundaryPerimeter(),
            _optionsPanel.autoFixErrors(),
            _optionsPanel.getSharpAngle(),
            _optionsPanel.getRemarkExistingEdges());

        // The displayer is added only when a curve was created and a scene is selected; otherwise
        // the curve is created but not shown.
        if (pc != null) {
          Scene currentScene = _sim.getSceneManager().getSelectedScene();
          if (currentScene != null) {
            PartDisplayer pd = currentScene.getDisplayerManager().createPartDisplayer(PART_CURVE);
            // The new displayer shows surfaces without mesh lines and draws at line width 2.
            pd.setSurface(true);
            pd.setMesh(false);
            pd.setLineWidth(2.0);
            pd.getParts().addPart(pc);
          }
        }
      }
    }

    private class OptionsPanel extends JPanel implements ItemListener
    {
      /**
       * Checked by default, and it is the only box this panel listens to.
       */
      private JCheckBox _sharpEdges = NeoGui.createCheckBox(MARK_SHARP_EDGES, 'S', true);
      private JCheckBox _freeEdges;
      private JCheckBox _nonManifoldEdges;
      private JCheckBox _patchBoundaries;
      private JCheckBox _partSurfacePerimeter;
      private JCheckBox _boundaryPerimeter;
      private JCheckBox _autoFixErrors;
      private JCheckBox _remarkExistingEdges;
      private JLabel _sharpAngleLabel;
      private NeoDoubleField _sharpAngleField = new NeoDoubleField(
        Double.valueOf(0.0), Double.valueOf(180.0), Double.valueOf(31.0));

      public boolean computeSharpEdges() {
        return _sharpEdges.isSelected();
      }

      public double getSharpAngle() {
        return _sharpAngleField.getDoubleValue();
      }

      public boolean computeFreeEdges() {
        return _freeEdges.isSelected();
      }

      public boolean computeNonmanifoldEdges() {
        return _nonManifoldEdges.isSelected();
      }

      public boolean computePatchBoundaries() {
        return _patchBoundaries.isSelected();
      }

      public boolean computePartSurfacePerimeter() {
        return _partSurfacePerimeter.isSelected();
      }

      public boolean computeBoundaryPerimeter() {
        return _boundaryPerimeter.isSelected();
      }

      /**
       * Returns the inverse of the "Maintain Existing Curves" box: when the box is checked this
       * returns false, and when it is unchecked, its default state, this returns true.
       */
      public boolean getRemarkExistingEdges() {
        return !_remarkExistingEdges.isSelected();
      }

      public boolean autoFixErrors() {
        return _autoFixErrors.isSelected();
      }

      public OptionsPanel() {
        _sharpEdges.addItemListener(this);
        _freeEdges = NeoGui.createCheckBox(MARK_FREE_EDGES, 'F', true);
        _nonManifoldEdges = NeoGui.createCheckBox(MARK_NONMANIFOLD_EDGES, 'N', true);
        _patchBoundaries = NeoGui.createCheckBox(MARK_PATCH_PERIMETERS, 'P', true);
        _partSurfacePerimeter = NeoGui.createCheckBox(MARK_PART_SURFACE_PERIMETERS, 'R', true);
        _boundaryPerimeter = NeoGui.createCheckBox(MARK_BOUNDARY_PERIMETERS, 'D', true);
        _autoFixErrors = NeoGui.createCheckBox(AUTO_FIX_ERRORS, 'A', true);
        // This is the only option box that starts unchecked.
        _remarkExistingEdges = NeoGui.createCheckBox(REMARK_EXISTING_EDGES, 'M', false);
        _sharpAngleLabel = NeoGui.createLabeledComponent(SHARP_EDGE_ANGLE, 'E', _sharpAngleField);

        JPanel sharpEdgeAnglePanel = NeoGui.createGroupLayoutPanel(_sharpAngleLabel, _sharpAngleField);
        // Indents the angle row on both sides by the label offset of the sharp edges checkbox.
        int offset = NeoGui.getLabelOffset(_sharpEdges);
        sharpEdgeAnglePanel.setBorder(BorderFactory.createEmptyBorder(0, offset, 0, offset));

        // Nine components fill the five-by-two grid row by row: sharp edges and part surface
        // perimeters, angle and boundary perimeters, free edges and auto fix, non-manifold edges
        // and maintain existing, then patch perimeters with an empty cell.
        this.setLayout(new GridLayout(5, 2));
        this.add(_sharpEdges);
        this.add(_partSurfacePerimeter);
        this.add(sharpEdgeAnglePanel);
        this.add(_boundaryPerimeter);
        this.add(_freeEdges);
        this.add(_autoFixErrors);
        this.add(_nonManifoldEdges);
        this.add(_remarkExistingEdges);
        this.add(_patchBoundaries);
        this.setBorder(NeoGui.createTitledBorder(PART_CURVE_OPTIONS));
      }

      /**
       * Any change to the sharp edges box makes the angle field's editable and enabled states, and
       * the label's enabled state, match the box. Because the box starts checked, the field starts
       * enabled without an event.
       */
      public void itemStateChanged(ItemEvent e) {
        _sharpAngleField.setEditable(_sharpEdges.isSelected());
        _sharpAngleField.setEnabled(_sharpEdges.isSelected());
        _sharpAngleLabel.setEnabled(_sharpEdges.isSelected());
      }
    }
  }
}
