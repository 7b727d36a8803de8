/*
 * A volume mesh control that holds a growth rate stored under the "GrowthRate" key, with the order
 * value 80. The setter checks the range 1.0 to 2.0 before storing, so a rejected value is never
 * written.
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
 * This MeshControl determines the cell size transition from boundaries to the volume core.
 *
 */
@StarBean(
          display = "Volume Growth Rate",
          hint = "Specifies the cell size transition from the boundaries to the " +
          		 "core mesh. The recommended range is 1.0-2.0."
         )
public class PartsTetPolyGrowthRate extends ClientServerObject implements OrderableMeshControl
{
    static public final int ORDER = 80;

    @StarField("Growth Rate must be between 1.0 and 2.0")
    private static final String INVALID_GROWTH_RATE = Localizer.getField("INVALID_GROWTH_RATE");

    /**
     * @param key the key.
     */
    public PartsTetPolyGrowthRate(ClientServerObjectKey key)
    {
        super(key);
    }

    @Override
    public int getOrder()
    {
        return this.ORDER;
    }

    @StarBeanProperty(
          display = "Volume Growth Rate",
          hint = "Specifies the cell size transition from the boundaries " +
          		 "to the core mesh. The recommended range is 1.0-2.0."
         )
    @StarBeanBounded(min = 1.0, max = 2.0)
    public double getGrowthRate()
    {
        return this.getDouble("GrowthRate");
    }

    public void setGrowthRate(double newValue)
    {
    	// Both bounds are inclusive: 1.0 and 2.0 pass, while 2.01 throws before set runs, so the
    	// stored rate stays as it was.
    	if(newValue < 1.0 || newValue > 2.0)
    	{
    		throw new UserException(INVALID_GROWTH_RATE);
        }
        this.set("GrowthRate", newValue);
    }
}
