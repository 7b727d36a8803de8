/*
 * Declares the three-valued setting for how an imprint matches faces, stored as an enumerated
 * option whose selection goes through the inherited input; each constant carries a fixed integer
 * code and a localized name.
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
 * How an imprint operation finds matching faces. ImprintPartsOperation.setPerformCADBoolean selects
 * CAD_IMPRINT by its value 2 and falls back to value 0.
 */
@StarBean(display = "Merge/Imprint Method", hint = "Method for finding matching faces for imprinting")
public class ImprintMergeImprintMethodOption extends EnumeratedOption<ImprintMergeImprintMethodOption.Type> {

    public static enum Type implements Localizable, SerializableEnum {
        @StarField("Discrete Imprint")  DISCRETE_IMPRINT (0),
        @StarField("Discrete Merge")    DISCRETE_MERGE   (1),
        /**
         * Codes are given explicitly, so they do not follow from declaration order; changing one
         * changes the number getValue reports for that constant.
         */
        @StarField("CAD Imprint")       CAD_IMPRINT      (2);

        private final int value;
        private final String presentationName;

        Type(int value) {
            this.value = value;
            this.presentationName = Localizer.getField(name());
        }

        public int getValue()               { return value; }
        public String getPresentationName() { return presentationName; }
    }

    public ImprintMergeImprintMethodOption(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * Overrides only to attach the display label and hint; it returns the superclass input
     * unchanged.
     */
    @Override
    @StarBeanProperty(display = "Merge/Imprint Method", hint = "Method for finding matching faces for imprinting")
    public EnumeratedOptionInput<Type> getSelectedInput() {
        return super.getSelectedInput();
    }
}
