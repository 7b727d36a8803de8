/*
 * Enumerated option that chooses whether the mesh control tree shows all controls or only
 * customized ones. getOptionTags lists the display names of the choices in declaration order.
 * getSelectedInput is overridden only to carry its property annotation.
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

@StarBean(display="Controls Display Mode",
          hint="This option lets you choose whether or not you want to hide non-customized mesh controls")
public class HideNonCustomizedControlsOption extends EnumeratedOption<HideNonCustomizedControlsOption.Type>
{
    /**
     * Type gives each choice a stored integer and a localized display name.
     */
    public enum Type implements Localizable, SerializableEnum
    {
        @StarField(value="All")        ALL       (0),
        @StarField(value="Customized") CUSTOMIZED(1);

        /**
         * Integer returned by getValue, which is 0 for ALL and 1 for CUSTOMIZED.
         */
        private final int    value;
        private final String presentationName;

        Type(int value)
        {
            this.value            = value;
            // The display name is looked up through the localizer with the constant's name as key,
            // once when the enum is initialized.
            this.presentationName = Localizer.getField(this.name());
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
     * Plain integer forms of the same numbers that Type.getValue returns.
     */
    @Deprecated
    static public final int ALL = 0;

    @Deprecated
    static public final int CUSTOMIZED = 1;

    // Constructor
    public HideNonCustomizedControlsOption(ClientServerObjectKey craKey)
    {
        super(craKey);
    }

    static public String[] getOptionTags()
    {
        // Sized to the number of constants, which is two here, and filled in declaration order, so
        // index 0 holds the ALL label and index 1 the CUSTOMIZED label.
        String[] tags = new String[HideNonCustomizedControlsOption.Type.values().length];

        int i = 0;
        for (HideNonCustomizedControlsOption.Type tp : HideNonCustomizedControlsOption.Type.values())
        {
            tags[i++] = tp.getPresentationName();
        }

        return tags;
    }

    @Override
    @StarBeanProperty(display="Controls Display Mode",
                      hint="This option lets you choose which controls will be shown in the tree")
    public EnumeratedOptionInput<Type> getSelectedInput()
    {
        return super.getSelectedInput();
    }
}
