/*
 * Holds one expansion rate for tetrahedral and polyhedral meshing, stored under the
 * "ExpansionRate" property key. The setter enforces the same [1.0, 2.0] range that the getter's
 * bounds annotation advertises, so values written through this class stay inside it.
 */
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
 *  This class contains the setting used to adjust the mesh expansion rate
 *  for tetrahedral and polyhedral meshers
 */
@StarBean(display = "Tet/Poly Expansion Rate",
          hint = "Expansion rate for tetrahedral and polyhedral mesh")
public class VolumeMeshExpansionRate extends ClientServerObject 
{

  /**
   * The localized range message is looked up once, when the class loads, and is reused for every
   * rejected value.
   */
  @StarField("Valid range for Tet/Poly Expansion Rate is [1.0, 2.0]")
  private static final String OUT_OF_RANGE = Localizer.getField("OUT_OF_RANGE");

  public VolumeMeshExpansionRate(ClientServerObjectKey key)
	{
	    super(key);
	}

  /**
   *  Set the expansion rate value
   */
  public void setExpansionRate(double newValue)
  {
    // Both bounds are inclusive: 1.0 and 2.0 are stored, while 0.99 or 2.01 throws a UserException
    // before set runs, so the stored value stays unchanged.
    if ((newValue < 1.0) || (newValue > 2.0 ))
        throw new UserException(OUT_OF_RANGE);

    set("ExpansionRate", newValue);
  }

  /**
   *  Get the expansion value
   */
  @StarBeanProperty(display = "Expansion Rate",
                    hint = "Rate controlling the expansion of tetrahedral and polyhedral meshes from the boundary to the far field.  Valid value is between 1.0 and 2.0")
  @StarBeanBounded(min = 1.0, max = 2.0)
  public double getExpansionRate()
  {
     // Reads the same key that setExpansionRate writes, so the result lies in [1.0, 2.0] whenever
     // only that setter has written it.
     return getDouble("ExpansionRate");
  }
}
