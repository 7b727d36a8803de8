/*
 * Relative minimum size due to refinement, sharing the relative size base and adding only a
 * deprecated checked setter.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.UserException;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarField;

@StarBean(display = "Relative Minimum Size", hint = "Relative minimum size due to refinement")
public class RelativeMinimumSize extends RelativeSize {

  public RelativeMinimumSize(ClientServerObjectKey key) {
    super(key);
  } // constructor RelativeMinimumSize

  /**
   * A value of zero or below throws before anything is written. For example, 0.1 is stored but 0
   * is not.
   */
  @Deprecated
  public void setPercentage(final double val) {
    if (val <= 0) throw new UserException(INVALID_SIZE);

    this.getRelativeSize().setValue(val);
  } // setPercentage

  @StarField("Relative size must be > 0")
  private static final String INVALID_SIZE = Localizer.getField("INVALID_SIZE");
} // class RelativeMinimumSize
