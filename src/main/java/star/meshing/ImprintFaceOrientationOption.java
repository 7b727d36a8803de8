/*
 * Declares the two-valued setting for which face orientations imprinting considers, as an
 * enumerated option whose selected value is read and set through the inherited input. Each
 * constant pairs a fixed integer code with a localized name.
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

@StarBean(display = "Imprint Face Orientation Specification", hint = "Face orientation considered by imprinting")
public class ImprintFaceOrientationOption extends EnumeratedOption<ImprintFaceOrientationOption.Type> {

    public static enum Type implements Localizable, SerializableEnum {
        /**
         * ANY is code 0; the codes are passed in explicitly, so reordering the constants leaves
         * what getValue reports unchanged.
         */
        @StarField("Any")       ANY      (0),
        @StarField("Opposite")  OPPOSITE (1);

        private final int value;
        private final String presentationName;

        Type(int value) {
            this.value = value;
            // Looked up once per constant when the enum loads, keyed by the constant name, such as
            // ANY.
            this.presentationName = Localizer.getField(name());
        }

        public int getValue()               { return value; }
        public String getPresentationName() { return presentationName; }
    }

    public ImprintFaceOrientationOption(ClientServerObjectKey key) {
        super(key);
    }

    @Override
    @StarBeanProperty(display = "Matching Normals", hint = "Method used for considering face orientation")
    public EnumeratedOptionInput<Type> getSelectedInput() {
        return super.getSelectedInput();
    }
}
