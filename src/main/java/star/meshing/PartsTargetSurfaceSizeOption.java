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
 * Set the target surface size for geometry parts
 *
 */
@StarBean(
        display = "Target Surface Size",
        hint = "Specify custom Target Surface Size"
        )
public class PartsTargetSurfaceSizeOption extends EnumeratedOption<PartsTargetSurfaceSizeOption.Type> implements OrderableMeshControl
{
    // set the order
    static public final int ORDER = 5;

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
     * getValue here must stay equal to the deprecated PARENT = 0 and CUSTOM = 1 constants above.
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

        private Type(int value)
        {
            this.value = value;
            // The display name is resolved once, from the constant name, when the enum is
            // initialised.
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
    public PartsTargetSurfaceSizeOption(ClientServerObjectKey key)
    {
        super(key);
    }

    @Override
    public int getOrder()
    {
        // This always returns 5, lower than any other order in these controls except
        // PartsWakeRefinementSize, which also uses 5.
        return ORDER;
    }

    @StarBeanProperty(
            display = "Target Surface Size",
            hint = "Specify custom Target Surface Size"
            )
    @Override
    public EnumeratedOptionInput<Type> getSelectedInput()
    {
        // This is overridden only so the annotations apply. The value comes from the superclass.
        return super.getSelectedInput();
    }
}
