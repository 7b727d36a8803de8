/*
 * A modal OK/Cancel dialog that collects the settings for growing patches: finite or infinite step
 * count, edge- or vertex-based growth, and which patch-perimeter breaks to apply, with an optional
 * sharp angle. The widgets are built once, the first time getContent runs, and kept in fields.
 * Pressing OK hands control to the owning split panel's multi-grow button through executeOnOK. The
 * public getters read the live widget state, so they can only be called after getContent has built
 * the panel.
 */
package star.meshing.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import star.base.neo.NeoDoubleField;
import star.base.neo.NeoGui;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.OkCancelDialog;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;

@StarDialog(title="Patch multiple grow options")
public class MultiGrowPatchDialog extends OkCancelDialog {

  /**
   * Every label below is looked up through Localizer by its key and used as a border title or as
   * button and check box text.
   */
  @StarField("Number of Steps")
  public static final String NUMBER_OF_STEPS = Localizer.getField("NUMBER_OF_STEPS");

  @StarField("Grow Options")
  public static final String GROW_OPTIONS = Localizer.getField("GROW_OPTIONS");

  @StarField("Patch Perimeter Break options")
  public static final String BREAK_OPTIONS = Localizer.getField("BREAK_OPTIONS");

  @StarField("Angle")
  public static final String ANGLE = Localizer.getField("ANGLE");

  @StarField("Finite")
  public static final String FINITE = Localizer.getField("FINITE");

  @StarField("Infinite")
  public static final String INFINITE = Localizer.getField("INFINITE");

  @StarField("Edge Based Growth")
  public static final String EDGE_BASED_GROWTH = Localizer.getField("EDGE_BASED_GROWTH");

  @StarField("Vertex Based Growth")
  public static final String VERTEX_BASED_GROWTH = Localizer.getField("VERTEX_BASED_GROWTH");

  @StarField("Break at Feature Curves")
  public static final String BREAK_AT_FEATURE_EDGES = Localizer.getField("BREAK_AT_FEATURE_EDGES");

  @StarField("Break at Non-manifold Edges")
  public static final String BREAK_AT_NONMANIFOLD_EDGES = Localizer.getField("BREAK_AT_NONMANIFOLD_EDGES");

  @StarField("Break at Sharp Angles")
  public static final String BREAK_AT_SHARP_ANGLES = Localizer.getField("BREAK_AT_SHARP_ANGLES");

  /**
   * Cached dialog body; null until the first getContent call builds it.
   */
  private Component _content = null;

  private JCheckBox _breakAtFeatureEdges;
  private JCheckBox _breakAtNonManifoldEdges;
  private JCheckBox _breakAtSharpAngles;
  private NeoDoubleField _breakAngle;
  private JLabel _breakAngleLabel;

  private JRadioButton _infiniteStepsButton;
  private JRadioButton _finiteStepsButton;

  private JRadioButton _vertexBasedGrowthButton;
  private JRadioButton _edgeBasedGrowthButton;

  private JSpinner _stepsSpinner;

  private SplitPartSurfaceByPatchPanel _splitPanel;

  /**
   * Values returned by getGrowOption.
   */
  public static final int INFINITE_OPT = 0;
  public static final int FINITE_OPT = 1;

  /**
   * Values returned by getGrowType.
   */
  public static final int EDGE_BASED_GROW = 0;
  public static final int VERTEX_BASED_GROW = 1;

  /**
   * Only stores the owning panel; no widgets exist until getContent runs.
   */
  public MultiGrowPatchDialog(SplitPartSurfaceByPatchPanel splitPanel) {
    _splitPanel = splitPanel;
  }

  protected void onOk() {
    _splitPanel._multiGrowPatchButton.executeOnOK();
  }

  /**
   * The simulation object is not used. Because the built panel is cached, every call returns the
   * same component, so selections made earlier are still there when the dialog is shown again.
   */
  protected Component getContent(final SimulationProcessObject simDataObj) {
    if (_content == null)
      _content = makePanel();
    return _content;
  }

  /**
   * Builds three titled groups stacked vertically: steps, growth type and break options. It also
   * assigns every widget field that the getters read.
   */
  private Component makePanel() {

    // Finite/infinite steps declaration
    JPanel stepsPanel = NeoGui.createVerticalPanel();
        stepsPanel.setBorder(NeoGui.createTitledBorder(NUMBER_OF_STEPS));

    _infiniteStepsButton = new JRadioButton(INFINITE);
    // Infinite is the default, so the spinner below starts disabled to match it.
    _infiniteStepsButton.setSelected(true);
    _finiteStepsButton = new JRadioButton(FINITE);

    // Starts at 10 and allows 1 to 100 in steps of 1, so getNumSteps always returns a value in
    // that range.
    _stepsSpinner = new JSpinner(new SpinnerNumberModel(10,1,100,1));
    _stepsSpinner.setEnabled(false);
    // A change event fires whenever the finite button's state changes, including when it is
    // deselected because Infinite was chosen. This keeps the spinner enabled exactly while Finite
    // is selected.
    _finiteStepsButton.addChangeListener(new ChangeListener(){
        public void stateChanged(ChangeEvent e){
            _stepsSpinner.setEnabled(_finiteStepsButton.isSelected());
        }
    });
    // Makes Finite and Infinite mutually exclusive, so getGrowOption sees exactly one of them
    // selected.
    ButtonGroup bg = new ButtonGroup();
    bg.add(_finiteStepsButton);bg.add(_infiniteStepsButton);
    stepsPanel.add(
        NeoGui.alignHorizontalLeft(_infiniteStepsButton,10));

    JPanel finiteStepsPanel = NeoGui.createHorizontalPanel();
    finiteStepsPanel.add(_finiteStepsButton);
    finiteStepsPanel.add(NeoGui.unrelatedHorizontalStrut());
    finiteStepsPanel.add(_stepsSpinner);
    finiteStepsPanel.add(Box.createHorizontalGlue());
    stepsPanel.add(
        NeoGui.alignHorizontalLeft(finiteStepsPanel,10));

    // Growth option declaration
    JPanel growthPanel = NeoGui.createVerticalPanel();
    growthPanel.setBorder(NeoGui.createTitledBorder(GROW_OPTIONS));
    
    _edgeBasedGrowthButton = new JRadioButton(EDGE_BASED_GROWTH);
    // Edge-based growth is the default choice.
    _edgeBasedGrowthButton.setSelected(true);
    _vertexBasedGrowthButton = new JRadioButton(VERTEX_BASED_GROWTH);
    ButtonGroup bg2 = new ButtonGroup();
    bg2.add(_edgeBasedGrowthButton);bg2.add(_vertexBasedGrowthButton);
    growthPanel.add(NeoGui.alignHorizontalLeft(_edgeBasedGrowthButton,10));
    growthPanel.add(NeoGui.alignHorizontalLeft(_vertexBasedGrowthButton,10));
    //Break options declaration
    JPanel breakPanel = NeoGui.createVerticalPanel();
    breakPanel.setBorder(NeoGui.createTitledBorder(BREAK_OPTIONS));

    _breakAtFeatureEdges = new JCheckBox(BREAK_AT_FEATURE_EDGES, false);
    _breakAtNonManifoldEdges = new JCheckBox(BREAK_AT_NONMANIFOLD_EDGES, false);
    _breakAtSharpAngles = new JCheckBox(BREAK_AT_SHARP_ANGLES, false);
    // The listener refers to _breakAngle and its label, which are assigned further down. It only
    // runs on a user click after makePanel has finished, so both exist by then.
    _breakAtSharpAngles.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (_breakAtSharpAngles.isSelected()) {
                _breakAngle.setEnabled(true);
                _breakAngleLabel.setEnabled(true);
            } else {
                _breakAngle.setEnabled(false);
                _breakAngleLabel.setEnabled(false);
            }
        }
    });

    _breakAngle = new NeoDoubleField(0.0, 180.0, 3, 45.0);
    _breakAngleLabel= new JLabel(ANGLE);
    // Both start disabled to match the unchecked sharp-angle box; the listener above enables and
    // disables them together.
    _breakAngle.setEnabled(false);
    _breakAngleLabel.setEnabled(false);

    breakPanel.add(NeoGui.alignHorizontalLeft(_breakAtFeatureEdges,10));
    breakPanel.add(NeoGui.alignHorizontalLeft(_breakAtNonManifoldEdges,10));
    breakPanel.add(NeoGui.alignHorizontalLeft(_breakAtSharpAngles,10));

    JPanel breakAnglePanel = NeoGui.createHorizontalPanel();
    breakAnglePanel.add(_breakAngleLabel);
    breakAnglePanel.add(_breakAngle);

    // Indented 40 instead of 10 so the angle row sits visually under the sharp-angle check box.
    breakPanel.add(NeoGui.alignHorizontalLeft(breakAnglePanel,40));

    // Return the main panel
    JPanel p = NeoGui.createVerticalPanel();
    p.add(stepsPanel);
    p.add(growthPanel);
    p.add(breakPanel);
    // Adds padding below the last group.
    p.add(Box.createVerticalStrut(20));
    return p;
  }

  public int getGrowOption() {
    // Infinite maps to INFINITE_OPT (0); otherwise Finite must be the one selected, giving
    // FINITE_OPT (1).
    return _infiniteStepsButton.isSelected() ? INFINITE_OPT : FINITE_OPT;
  }

  /**
   * Returns the spinner value even when Infinite is selected, so callers check getGrowOption
   * first. The cast holds because the model was built from int arguments and therefore holds
   * Integer values.
   */
  public int getNumSteps() {
    return (Integer)_stepsSpinner.getValue();
  }

  public int getGrowType() {
    // Edge-based maps to EDGE_BASED_GROW (0), vertex-based to VERTEX_BASED_GROW (1).
    return _edgeBasedGrowthButton.isSelected() ? EDGE_BASED_GROW : VERTEX_BASED_GROW;
  }

  public boolean getBreakAtFeatureCurves() {
    return _breakAtFeatureEdges.isSelected();
  }

  public boolean getBreakAtNonManifoldEdges() {
    return _breakAtNonManifoldEdges.isSelected();
  }

  public boolean getBreakAtSharpAngles() {
    return _breakAtSharpAngles.isSelected();
  }

  /**
   * Returns the field's value whether or not the sharp-angle box is checked; pair it with
   * getBreakAtSharpAngles.
   */
  public double getSharpAngle() {
    return (Double)_breakAngle.getValue();
  }

}
