/*
 * Declares the shared pre-processing choice for imprinting, either nothing or intersecting
 * surfaces, as an abstract enumerated option; the enum, its codes and the annotated input getter
 * live here so each subclass inherits them.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.common.EnumeratedOptionInput;
import star.locale.Localizer;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * The pre-processing steps an imprint can run first. Subclasses narrow the offered list by
 * overriding getElements().
 */
public abstract class ImprintPreprocessOptionBase extends EnumeratedOption<ImprintPreprocessOptionBase.Type> {

    /**
     * Codes 0 and 1 are explicit; a subclass that offers fewer elements still uses these same
     * constants and codes.
     */
    public static enum Type implements Localizable, SerializableEnum {
        @StarField("None")                  NONE               (0),
        @StarField("Intersect Surfaces")    INTERSECT_SURFACES (1);

        private final int value;
        private final String presentationName;

        Type(int value) {
            this.value = value;
            this.presentationName = Localizer.getField(name());
        }

        public int getValue()               { return value; }
        public String getPresentationName() { return presentationName; }
    }

    /**
     * A public constructor on an abstract class; only subclass constructors can reach it, through
     * super(key).
     */
    public ImprintPreprocessOptionBase(ClientServerObjectKey key) {
        super(key);
    }

    @Override
    @StarBeanProperty(display = "Method", hint = "Operation to perform before imprinting")
    public EnumeratedOptionInput<Type> getSelectedInput() {
        return super.getSelectedInput();
    }
}
