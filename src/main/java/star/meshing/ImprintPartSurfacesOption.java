/*
 * Declares whether imprinted faces go to new or existing part surfaces, kept as an enumerated
 * option whose selection the inherited input holds; each constant has an explicit integer code and
 * a localized name.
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

@StarBean(display = "Imprint Part Surfaces Specification", hint = "Part surfaces receiving the imprinted faces")
public class ImprintPartSurfacesOption extends EnumeratedOption<ImprintPartSurfacesOption.Type> {

    public static enum Type implements Localizable, SerializableEnum {
        /**
         * NEW is code 0 and EXISTING code 1, the same codes the part curves option uses for the
         * same two choices.
         */
        @StarField("New Part Surfaces")      NEW      (0),
        @StarField("Existing Part Surfaces") EXISTING (1);

        private final int value;
        private final String presentationName;

        Type(int value) {
            this.value = value;
            this.presentationName = Localizer.getField(name());
        }

        public int getValue()               { return value; }
        public String getPresentationName() { return presentationName; }
    }

    public ImprintPartSurfacesOption(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * Adds only the annotation to the inherited input getter; the result is the superclass input
     * as is.
     */
    @Override
    @StarBeanProperty(display = "Put Results In", hint = "Mode for assigning imprint results to part surfaces")
    public EnumeratedOptionInput<Type> getSelectedInput() {
        return super.getSelectedInput();
    }
}
