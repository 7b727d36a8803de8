/*
 * Holds a positive thickness ratio as the client–server property "ThicknessRatio", read and
 * written through one getter/setter pair that is shown on property sheets.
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

@StarBean(display = "Thickness Ratio", hint = "Ratio of spacing between first layer and last layer cells")
 
public class ThicknessRatioValue extends ClientServerObject {

    /**
     * Localized message raised when the setter receives a ratio that is not positive.
     */
    @StarField("Value must be greater than 0")
    private static final String INVALID_STRETCH_VALUE = Localizer.getField("INVALID_STRETCH_VALUE");

	public ThicknessRatioValue(ClientServerObjectKey key) {
		super(key);
	}
	
    @StarBeanProperty(display = "Thickness Ratio", hint = "Ratio of spacing between first layer and last layer cells", index = 1)
    @StarBeanBounded(min = 0, includeMin = false)
    public double getThicknessRatio() {
        return getDouble("ThicknessRatio");
    }

    /**
     * Rejects zero and negative values before storing, so 0.0 throws and 1.2 is stored; the
     * bounded annotation on the getter declares the same exclusive lower bound of 0.
     */
    public void setThicknessRatio(double value) {
        if (value <= 0) {
            throw new UserException(INVALID_STRETCH_VALUE);
        }
        set("ThicknessRatio", value);
    }
}
