package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.coremodule.ui.ErrorDialog;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * Provides access for modifying the core mesh optimization properties.
 */
@StarBean(display = "Core Mesh Optimization", hint = "Specify core mesh optimization parameters")
public class PartsCoreMeshOptimizer extends ClientServerObject implements OrderableMeshControl
{
  /**A constant value that sets the ordering for meshing options*/
  public static final int ORDER = 95;
  /**
   * Both messages are localized once, when the class loads.
   */
  @StarField(value = "Quality Threshold: range is [0,1]")
  private static final String ERR_QUALITY_THRESHOLD_RANGE = Localizer.getField(
    "ERR_QUALITY_THRESHOLD_RANGE");
  @StarField(value = "Optimization Cycles: values less than 1 are not allowed")
  private static final String ERR_OPTIMIZE_CYCLES_RANGE = Localizer.getField(
    "ERR_OPTIMIZE_CYCLES_RANGE");

  public PartsCoreMeshOptimizer(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * @return {@code ORDER}.
   */
  @Override
  public int getOrder()
  {
    return ORDER;
  }

  /**
   * Method to get the optimization cycle number. <br>
   *<br><br>
   * The optimization cycle specifies the number of cycles that
   * the mesher performs to improve the quality and suitability
   * of the volume mesh for the geometry. <br><br>
   * The valid range is from 1 with no upper limit. The
   * recommended range is 1-8.
   *
   * @return The optimization cycle number.
   *
   */
  @StarBeanProperty(display = "Optimization Cycles", hint = "Specifies the number of cycles that the mesher performs to improve the quality and suitability of the volume mesh for the geometry. The recommended range is 1-8.")
  public int getOptimizeCycles()
  {
    return getInt("OptimizeCycles");
  }

  /**
   * Method to set the cycle number. <br><br>
   * The valid range is from 1 with no upper limit. The
   * recommended range is 1-8.
   *
   * @param newValue The new cycle number value.
   *
   */
  public void setOptimizeCycles(int newValue)
  {
    // Out-of-range values are not stored. An error dialog is shown, the old value stays, and the
    // caller gets no exception. For example, 0 and -3 are rejected, while 1 and 20 are stored.
    if (newValue < 1) {
      (new ErrorDialog(ERR_OPTIMIZE_CYCLES_RANGE)).show();
    } else {
      set("OptimizeCycles", newValue);
    }
  }

  /**
   * This method gets the maximum cell quality that the mesher aims for.<br>
   *<br><br>
   * The valid range is from 0.0 to 1.0, inclusive. The
   * recommended range is 0.4-1.0.
   *
   * @return The quality threshold number.
   *
   */
  @StarBeanProperty(display = "Quality Threshold", hint = "Specifies the maximum cell quality that the mesher aims for. The recommended range is 0.4-1.0.")
  public double getQualityThreshold()
  {
    return getDouble("QualityThreshold");
  }

  /**
   * This method sets the maximum cell quality that the mesher aims for.
   *
   * @param newValue The new quality threshold value.
   *
   */
  public void setQualityThreshold(double newValue)
  {
    // Both bounds are inclusive: 0.0 and 1.0 are stored, while 1.0001 or -0.1 only show the error
    // dialog and leave the old value.
    if ((newValue < 0.0) || (newValue > 1.0)) {
      (new ErrorDialog(ERR_QUALITY_THRESHOLD_RANGE)).show();
    } else {
      set("QualityThreshold", newValue);
    }
  }
}
