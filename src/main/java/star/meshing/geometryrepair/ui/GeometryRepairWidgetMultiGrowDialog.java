/*
 * Builds an options panel and, when OK is pressed, turns the chosen settings into one call to the
 * widget's select controller, `growFaceSelection(flag, steps)`. The panel offers a step count,
 * either infinite or finite with a spinner, and a growth mode, either edge based or vertex based.
 * The panel is built once, lazily, by `getContent`, and that same build creates every control
 * field. `onOk` reads those fields, so the content must have been requested before OK can be
 * handled.
 */
package star.meshing.geometryrepair.ui;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import star.base.neo.NeoGui;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.OkCancelDialog;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.geometryrepair.GeometryRepairWidgetBase;

/**
 * The dialog allowing to grow multiple faces inside the range of the options below or to specify the number of growths
 */
@StarDialog(title="Multiple grow options")
public class GeometryRepairWidgetMultiGrowDialog extends OkCancelDialog {

  @StarField("Number of Steps")
  public static final String NUMBER_OF_STEPS = Localizer.getField("NUMBER_OF_STEPS");

  @StarField("Grow Options")
  public static final String GROW_OPTIONS = Localizer.getField("GROW_OPTIONS");

  @StarField("Finite")
  public static final String FINITE = Localizer.getField("FINITE");

  @StarField("Infinite")
  public static final String INFINITE = Localizer.getField("INFINITE");

  @StarField("Edge Based Growth")
  public static final String EDGE_BASED_GROWTH = Localizer.getField("EDGE_BASED_GROWTH");

  @StarField("Vertex Based Growth")
  public static final String VERTEX_BASED_GROWTH = Localizer.getField("VERTEX_BASED_GROWTH");

  /**
   * Cached panel, built on the first `getContent` call; later calls return the same instance, so
   * the control fields are created only once per dialog.
   */
  private Component _content = null;
  private GeometryRepairWidgetBase _widget;
  /**
   * These controls stay null until `makePanel` runs; `onOk` dereferences them without checks.
   */
  private JRadioButton _infiniteStepsButton;
  private JRadioButton _finiteStepsButton;
  private JRadioButton _vertexBasedGrowthButton;
  private JRadioButton _edgeBasedGrowthButton;
  private JSpinner _stepsSpinner;

  public GeometryRepairWidgetMultiGrowDialog(GeometryRepairWidgetBase widget) {
    _widget = widget;
  }

  /**
   * Finite steps pass the spinner value with flag false for edge based and true for vertex based;
   * infinite steps always pass true and -1, whatever growth option is selected. For example,
   * Finite with the spinner at 25 and Vertex selected gives `growFaceSelection(true, 25)`.
   */
  protected void onOk() {
    if (_finiteStepsButton.isSelected()) {
      // The spinner model bounds the value, so `numSteps` lies in 1..100.
      int numSteps = ((SpinnerNumberModel)_stepsSpinner.getModel()).getNumber().intValue();
      if (_edgeBasedGrowthButton.isSelected()) {
        // do geometry growth "edge based"
        _widget.getSelectController().growFaceSelection(false, numSteps);
      }
      else {
        // do geometry growth "vertex based"
        _widget.getSelectController().growFaceSelection(true, numSteps);
      }
    }
    else {
      // do geometry growth with undefined number of steps
      _widget.getSelectController().growFaceSelection(true, -1);
    }
  }

  protected Component getContent(SimulationProcessObject simDataObj)
  {
    if (_content == null) {
      _content = makePanel();
    }

    return _content;
  }

  private Component makePanel() {
    JPanel stepsPanel = NeoGui.createVerticalPanel();
    stepsPanel.setBorder(NeoGui.createTitledBorder(NUMBER_OF_STEPS));

    _infiniteStepsButton = new JRadioButton(INFINITE);
    _infiniteStepsButton.setSelected(true);
    _finiteStepsButton = new JRadioButton(FINITE);

    // Starts at 10, is bounded to 1..100 and steps by 1; it begins disabled because Infinite is
    // the default selection.
    _stepsSpinner = new JSpinner(new SpinnerNumberModel(10, 1, 100, 1));
    _stepsSpinner.setEnabled(false);

    // Choosing Infinite deselects Finite through the button group, which also fires this listener,
    // so the spinner is enabled exactly while Finite is selected.
    _finiteStepsButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        _stepsSpinner.setEnabled(_finiteStepsButton.isSelected());
      }
    });

    // The group makes Finite and Infinite mutually exclusive.
    ButtonGroup stepsButtonGroup = new ButtonGroup();
    stepsButtonGroup.add(_finiteStepsButton);
    stepsButtonGroup.add(_infiniteStepsButton);

    stepsPanel.add(NeoGui.alignHorizontalLeft(_infiniteStepsButton, 10));
    JPanel finiteStepsPanel = NeoGui.createHorizontalPanel();
    finiteStepsPanel.add(_finiteStepsButton);
    finiteStepsPanel.add(NeoGui.unrelatedHorizontalStrut());
    finiteStepsPanel.add(_stepsSpinner);
    // Glue absorbs the extra width so the button and spinner stay packed to the left.
    finiteStepsPanel.add(Box.createHorizontalGlue());
    stepsPanel.add(NeoGui.alignHorizontalLeft(finiteStepsPanel, 10));

    JPanel growthPanel = NeoGui.createVerticalPanel();
    growthPanel.setBorder(NeoGui.createTitledBorder(GROW_OPTIONS));

    _edgeBasedGrowthButton = new JRadioButton(EDGE_BASED_GROWTH);
    // Edge based growth is the preselected mode; `onOk` only honours it when Finite is chosen.
    _edgeBasedGrowthButton.setSelected(true);
    _vertexBasedGrowthButton = new JRadioButton(VERTEX_BASED_GROWTH);

    ButtonGroup growthButtonGroup = new ButtonGroup();
    growthButtonGroup.add(_edgeBasedGrowthButton);
    growthButtonGroup.add(_vertexBasedGrowthButton);

    growthPanel.add(NeoGui.alignHorizontalLeft(_edgeBasedGrowthButton, 10));
    growthPanel.add(NeoGui.alignHorizontalLeft(_vertexBasedGrowthButton, 10));

    JPanel panel = NeoGui.createVerticalPanel();
    panel.add(stepsPanel);
    panel.add(growthPanel);
    // Adds a 20-pixel gap below the two option groups.
    panel.add(Box.createVerticalStrut(20));

    return panel;
  }
}
