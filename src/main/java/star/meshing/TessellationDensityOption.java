package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.common.EnumeratedOptionInput;
import star.common.Simulation;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * Tessellation density of a tessellatable part. USER_DEFINED (index 6) takes its settings from the
 * detailed parameters held with the option.
 */
@StarBean(display = "Tessellation Density", hint = "Tessellation density for CAD parts")
public class TessellationDensityOption extends EnumeratedOption<TessellationDensityOption.Type> {

    public static final String DETAILED_PARAMETERS = "DetailedParameters";

    public static enum Type implements Localizable, SerializableEnum {
        @StarField("Very Coarse")   VERY_COARSE  (0),
        @StarField("Coarse")        COARSE       (1),
        @StarField("Medium")        MEDIUM       (2),
        @StarField("Fine")          FINE         (3),
        @StarField("Very Fine")     VERY_FINE    (4),
        @StarField("Extra Fine")    EXTRA_FINE   (5),
        @StarField("User Defined")  USER_DEFINED (6);

        /** The densities offered where no detailed parameters can be given. */
        public static final Type[] BASIC_OPTIONS = {VERY_COARSE, COARSE, MEDIUM, FINE, VERY_FINE};

        private final int value;
        private final String presentationName;

        Type(int value) {
            this.value = value;
            this.presentationName = Localizer.getField(name());
        }

        public int getValue()               { return value; }
        public String getPresentationName() { return presentationName; }
    }

    public TessellationDensityOption(ClientServerObjectKey key) {
        super(key);
    }

    @Override
    @StarBeanProperty(display = "Tessellation Density", hint = "Specify the tessellation density")
    public EnumeratedOptionInput<Type> getSelectedInput() {
        return super.getSelectedInput();
    }

    /** Keeps a copy of the parameters' values; later changes to the object do not reach here. */
    public void setDetailedParameters(TessellationParameters params) {
        methodToJournal("setDetailedParameters", new NeoJournableArgument[] {params});
        set(DETAILED_PARAMETERS, params.toNeoProperty());
    }

    /** New parameters holding the values last set; empty when none were set. */
    public TessellationParameters getDetailedParameters() {
        TessellationParameters params = new TessellationParameters(Simulation.getInstance(this));
        Object values = getProperty(DETAILED_PARAMETERS);
        if (values instanceof NeoProperty) {
            params.journalFromNeoProperty((NeoProperty) values);
        }
        return params;
    }
}
