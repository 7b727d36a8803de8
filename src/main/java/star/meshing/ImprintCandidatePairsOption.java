/*
 * Enumerated option with two choices for imprint candidate pairs: all close pairs, or only pairs
 * taken from existing contacts. Each Type constant carries a stored integer and a localized
 * display name. getSelectedInput is overridden to attach its property annotation.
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

@StarBean(display="Imprint CandidatePairs Specification",
          hint="Imprint orientation specification")

public class ImprintCandidatePairsOption extends EnumeratedOption<ImprintCandidatePairsOption.Type>
{
    public enum Type implements Localizable, SerializableEnum
    {
        @StarField(value="All Close Pairs")      ALL            (0),
        @StarField(value="Use Existing Contacts")USE_EXISTING   (1);

        /**
         * Value returned by getValue, which is 0 for ALL and 1 for USE_EXISTING.
         */
        private final int     value;
        private final String  presentationName;

        Type(int value)
        {
            this.value            = value;
            // The display name is resolved with the constant's name as key when the enum is
            // initialized.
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
     * Integer forms of the Type values: ALL matches 0 and USE_EXISTING matches 1.
     */
    @Deprecated
    static public final int  ALL            = 0;
    @Deprecated
    static public final int  USE_EXISTING   = 1;

    public ImprintCandidatePairsOption(ClientServerObjectKey key)
    {
        super(key);
    }

    @Override
    @StarBeanProperty(display="CandidatePairs",
                      hint="Part or pair surfaced pairs used for imprinting")

    public EnumeratedOptionInput<Type> getSelectedInput()
    {
        return super.getSelectedInput();
    }
}
