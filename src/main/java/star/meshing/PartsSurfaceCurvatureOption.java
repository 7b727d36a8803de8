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
        display = "Surface Curvature",
        hint = "Refine based on surface curvature or deviation distance."
        )
public class PartsSurfaceCurvatureOption extends EnumeratedOption<PartsSurfaceCurvatureOption.Type> implements OrderableMeshControl
{
    // set the order
    static public final int ORDER = 15;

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
     * The deprecated int constants DEFAULT, CUSTOM_VALUES and DISABLE hold the same numbers, 0 to
     * 2, as getValue here. Keep the two sets in step.
     */
    public enum Type implements Localizable, SerializableEnum
    {
        /**
         * The DEFAULT constant is shown as "Parent", so its display text and constant name differ.
         */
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
    public PartsSurfaceCurvatureOption(ClientServerObjectKey key)
    {
        super(key);
    }

    @Override
    public int getOrder()
    {
        // ORDER is static, so this always returns 15, the same order as PartsTargetSurfaceSize.
        return this.ORDER;
    }

    @StarBeanProperty(
            display = "Curvature",
            hint = "Specify custom surface curvature"
            )
    @Override
    public EnumeratedOptionInput<Type> getSelectedInput()
    {
        // This is overridden only to attach the display annotations. The selected input itself
        // comes from the superclass.
        return super.getSelectedInput();
    }
}
