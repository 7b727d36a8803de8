package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.UserException;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * Class to store a Stretch value.
 */
@StarBean(display = "Stretch Value", hint = "Ratio of spacing at layer(n) to layer(n+1)")
public class StretchValue extends ClientServerObject
{
  @StarField("value must be greater than 1")
  private static final String INVALID_STRETCH_VALUE;

  static
  {
    // The localized message is resolved once, when the class loads.
    INVALID_STRETCH_VALUE = Localizer.getField("INVALID_STRETCH_VALUE");
  }

  /**
   * Creates new instance.
   *
   * @param key the client server object key
   */
  public StretchValue(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Retrieves the stretch value.
   *
   * @return stretch value, must be > 1.0.
   */
  @StarBeanProperty(display = "Stretch Value",
                    hint = "ratio of spacing at layer(n) to layer(n+1)",
                    index = 1)
  @StarBeanBounded(min = 1.0, includeMin = false)
  public double getStretch()
  {
    return getDouble("Stretch");
  }

  /**
   * Sets the stretch value.
   *
   * @param value the value to set.
   */
  public void setStretch(double value)
  {
    // Exactly 1.0 is rejected, matching includeMin = false. For example, 1.0 throws and 1.2 is
    // stored. A rejected value is never written.
    if (value <= 1.0)
    {
      throw new UserException(INVALID_STRETCH_VALUE);
    }
    set("Stretch", value);
  }
}
