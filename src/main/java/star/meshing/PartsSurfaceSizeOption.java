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
 * Set the surface size of a part in a geometry operation
 *
 */
@StarBean(
        display = "Surface Size",
        hint = "Specify custom surface size",
        visualId = "BoundaryConditionNodeIcon"
        )
public class PartsSurfaceSizeOption extends EnumeratedOption<PartsSurfaceSizeOption.Type> {
    /**
     * @deprecated subject to change in a future release
     */
    @Deprecated
    static public final int PARENT = 0;
    /**
     * @deprecated subject to change in a future release
     */
    @Deprecated
    static public final int CUSTOM = 1;

    /**
     * There are only two choices here, with no disable value. The class is not an
     * OrderableMeshControl, so it has no order.
     */
    public enum Type implements Localizable, SerializableEnum
    {
        @StarField("Parent")
        PARENT(0),
        @StarField("Custom")
        CUSTOM(1)
        ;

        private final int value;
        private final String presentationName;

        /**
         * The int passed in must match the deprecated PARENT = 0 and CUSTOM = 1 constants on the
         * class.
         */
        private Type(int value)
        {
            this.value = value;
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
    public PartsSurfaceSizeOption(ClientServerObjectKey key) {
        super(key);
    }

    @StarBeanProperty(
            display = "Surface Size",
            hint = "Specify custom surface size"
            )
    @Override
    public EnumeratedOptionInput<Type> getSelectedInput()
    {
        // This is overridden only to attach the display annotations. The selection comes from the
        // superclass.
        return super.getSelectedInput();
    }
}
