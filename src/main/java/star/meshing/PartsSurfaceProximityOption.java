/*
 * A mesh control option that sets whether a part's surface proximity follows its parent, uses
 * custom values or is disabled. The choice is held as an enumerated option over the nested Type
 * enum, and the selected input is exposed with display metadata. Each Type constant pairs a fixed
 * integer code with a localized label that is looked up once. getOrder reports the constant 20 to
 * OrderableMeshControl.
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

@StarBean(
            display = "Surface Proximity",
            hint = "Specify custom surface proximity"
        )
public class PartsSurfaceProximityOption extends EnumeratedOption<PartsSurfaceProximityOption.Type> implements OrderableMeshControl
{
    /**
     * Returned by getOrder; the sibling controls in this package use 5, 15, 80, 90 and 95.
     */
    static public final int ORDER = 20;

    /**
     * @deprecated subject to change in a future release
     */
    @Deprecated
    static public final int DEFAULT = 0;
    /**
     * @deprecated subject to change in a future release
     */
    @Deprecated
    static public final int CUSTOM_VALUES = 1;
    /**
     * @deprecated subject to change in a future release
     */
    @Deprecated
    static public final int DISABLE = 2;

    /**
     * The integer codes repeat the deprecated int constants above value for value (0, 1, 2).
     */
    public enum Type implements Localizable, SerializableEnum
    {
        @StarField("Parent")
        DEFAULT(0),
        @StarField("Custom")
        CUSTOM_VALUES(1),
        @StarField("Disable")
        DISABLE(2)
        ;

        private final int value;
        private final String presentationName;

        private Type(int value)
        {
            this.value = value;
            // The label is resolved once per constant, keyed by the constant's name, when the enum
            // is initialized.
            this.presentationName = Localizer.getField(name());
        }

        @Override
        public int getValue()
        {
            return this.value;
        }

        @Override
        public String getPresentationName()
        {
            return this.presentationName;
        }
    }

    /**
     * Create new of type
     *
     * @param key key for client server objects on which this object depends
     */
    public PartsSurfaceProximityOption(ClientServerObjectKey key)
    {
        super(key);
    }

    @Override
    public int getOrder()
    {
        return this.ORDER;
    }

    @StarBeanProperty(
                display = "Proximity",
                hint = "Specify custom surface proximity"
            )
    @Override
    public EnumeratedOptionInput<Type> getSelectedInput()
    {
        // Overridden only to attach the StarBeanProperty metadata; the superclass result is
        // returned unchanged.
        return super.getSelectedInput();
    }
}
