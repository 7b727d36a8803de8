/*
 * A two-state option, parent or custom, for a control's volume mesh density. Its order value of 50
 * places it among ordered controls. Each enum constant carries a stored integer and a localized
 * display name.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.common.EnumeratedOptionInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * Type for specifying value of parts tet poly density.
 *
 * Specifies an alternative value for the density of volume mesh cells.
 *
 */
@StarBean(display = "Mesh Density", hint = "Specifies an alternative value for the density of volume mesh cells.")

public class CustomizeTetPolyDensityOption extends
        EnumeratedOption<CustomizeTetPolyDensityOption.Type> implements
        OrderableMeshControl {

    /**
     * Used by the managers' comparators; the growth rate option's 45 sorts before this 50.
     */
    public static final int ORDER = 50;
    public static final String ENABLED_TAG = "CustomizeVolumeMeshDensityOption";

    public CustomizeTetPolyDensityOption(final ClientServerObjectKey key) {
        super(key);
    }

    @Override
    public int getOrder() {
        return ORDER;
    }
    
    @Override
    @StarBeanProperty(display = "Mesh Density ", hint = "Specifies an alternative value for the density of volume mesh cells.")
    public EnumeratedOptionInput<Type> getSelectedInput() {
        return (super.getSelectedInput());
    }

    public static enum Type implements Localizable, SerializableEnum {

    @StarField("Parent")
    PARENT(0),

    @StarField("Custom")
    CUSTOM(1);

        private final int value;
        private final String presentationName;

    /**
     * Stores the integer and looks up the display name once per constant from its name, "PARENT"
     * or "CUSTOM".
     */
    Type(final int value) {
            this.value = value;
            this.presentationName = Localizer.getField(this.name());
        }

        public int getValue() {
            return this.value;
        }

        public String getPresentationName() {
            return presentationName;
        }
    }

    /**
     * Same value as Type.PARENT (0); CUSTOM below matches Type.CUSTOM (1).
     */
    @Deprecated
    public static final int PARENT = 0;

    @Deprecated
    public static final int CUSTOM = 1;

}
