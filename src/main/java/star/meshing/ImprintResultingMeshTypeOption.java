/*
 * Declares whether an imprint yields a conformal or non-conformal mesh, as an enumerated option
 * whose selection the inherited input holds; each constant has an explicit integer code and a
 * localized name.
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
 * Type of mesh an imprint operation makes. ImprintPreprocessOption offers surface intersection only
 * for NONCONFORMAL.
 */
@StarBean(display = "Resulting Mesh Type", hint = "Type of mesh created by an imprint")
public class ImprintResultingMeshTypeOption extends EnumeratedOption<ImprintResultingMeshTypeOption.Type> {

    public static enum Type implements Localizable, SerializableEnum {
        @StarField("Conformal")     CONFORMAL    (0),
        /**
         * Code 1; the code stays with the constant if the constants are reordered, since it is
         * passed in rather than taken from the ordinal.
         */
        @StarField("Non-Conformal") NONCONFORMAL (1);

        private final int value;
        private final String presentationName;

        Type(int value) {
            this.value = value;
            this.presentationName = Localizer.getField(name());
        }

        public int getValue()               { return value; }
        public String getPresentationName() { return presentationName; }
    }

    public ImprintResultingMeshTypeOption(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * Only the annotation differs from the superclass method; the returned input is the inherited
     * one.
     */
    @Override
    @StarBeanProperty(display = "Resulting Mesh Type", hint = "Type of mesh created by this imprint")
    public EnumeratedOptionInput<Type> getSelectedInput() {
        return super.getSelectedInput();
    }
}
