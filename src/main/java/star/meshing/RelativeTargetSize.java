package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.UserException;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarField;

/**
 * Relative size definition when used as target size. In addition to everything a relative size can set a relative target size cannot set 
 * percentages <= 0.
 */
@StarBean(display = "Relative Target Size", hint = "Relative target size")
public class RelativeTargetSize extends RelativeSize{

  @StarField(value = "Relative size must be > 0")
  private static final String INVALID_SIZE = Localizer.getField("INVALID_SIZE");

  public RelativeTargetSize(ClientServerObjectKey key) {
    super(key);
  }

  @Deprecated
  @Override
  public void setPercentage(double val) {
    // Zero and negative values throw before anything is stored. For example, 0 is rejected and 0.1
    // is kept.
    if (val <= 0)
      throw new UserException(INVALID_SIZE);

    getRelativeSize().setValue(val);
  }
}
