/*
 * Stores the CAD imprint tolerance settings: a choice between precise and tolerant imprinting,
 * plus a positive tolerance quantity held as a child object. Each setter writes the server-side
 * property and then fires a property change under the same key. The tolerance setter checks the
 * value only after applying the input, and rolls back if the check fails. The object reports a
 * fixed order of 40 among orderable mesh controls and reaches the simulation through its parent
 * condition manager.
 */
package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.base.neo.UserException;
import star.common.ConditionManager;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Simulation;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display = "Tolerance Type", hint = "Set the tolerance method and value for CAD imprinting.")
public class TolerantCADImprint extends ClientServerObject implements OrderableMeshControl {

    public static final int ORDER = 40;

    public static final String TOLERANT_CAD_IMPRINT_OPTION = "TolerantCADImprintOption";
    public static final String TOLERANT_CAD_TOLERANCE = "TolerantCADTolerance";

    @StarField("Imprint tolerance must be > 0")
    private static final String INVALID_TOLERANCE = Localizer.getField("INVALID_TOLERANCE");

    public TolerantCADImprint(ClientServerObjectKey key) {
        super(key);
    }

    @Override
    public int getOrder() {
        return ORDER;
    }

    /**
     * Each constant carries an integer returned by getValue for serialization, and a display name
     * looked up by the constant's name.
     */
    public enum TolerantCADImprintOption implements Localizable, SerializableEnum {
        @StarField("Precise")

        PRECISE(0),
        @StarField("Tolerant Edges & Faces")
        TOLERANT_EDGES_FACES(1);

        private final int value;
        private final String presentationName;

        TolerantCADImprintOption(int value) {
            this.value = value;
            this.presentationName = Localizer.getField(name());
        }

        @Override
        public int getValue() {
            return value;
        }

        @Override
        public String getPresentationName() {
            return presentationName;
        }
    }

    @StarBeanProperty(display = "Type", hint = "Defines the tolerance method used in the operation.")
    public TolerantCADImprintOption getTolerantCADImprintOption() {
        return getEnum(TOLERANT_CAD_IMPRINT_OPTION, TolerantCADImprintOption.class);
    }

    public void setTolerantCADImprintOption(TolerantCADImprintOption value) {
        set(TOLERANT_CAD_IMPRINT_OPTION, value);
        firePropertyChange(TOLERANT_CAD_IMPRINT_OPTION);
    }

    /**
     * The tolerance quantity child; the input getter and setter below work on its input rather
     * than on a plain double.
     */
    public ScalarPhysicalQuantity getTolerantCADTolerance() {
        return (ScalarPhysicalQuantity) getClientServerObject(TOLERANT_CAD_TOLERANCE);
    }

    @StarBeanProperty(display = "Tolerance", hint = "CAD imprint tolerance.")
    @StarBeanBounded(min = 0, includeMin = false)
    public ScalarPhysicalQuantityInput getTolerantCADToleranceInput() {
        return getTolerantCADTolerance().getInput();
    }

    /**
     * The old input is captured first because validity is known only once the quantity turns the
     * new input into a value. For example, entering 0 makes getValue() return 0, so the old input
     * is restored and the error is thrown, and no change event fires.
     */
    public void setTolerantCADToleranceInput(ScalarPhysicalQuantityInput v) {
        ScalarPhysicalQuantityInput oldinput = getTolerantCADToleranceInput();
        getTolerantCADTolerance().setInput(v);
        if (getTolerantCADTolerance().getValue() <= 0) {
            getTolerantCADTolerance().setInput(oldinput);
            throw new UserException(INVALID_TOLERANCE);
        }

        firePropertyChange(TOLERANT_CAD_TOLERANCE);
    }

    @Override
    public Simulation getSimulation() {
        // Casts the parent, so this object must sit under a ConditionManager.
        return ((ConditionManager) getParent()).getSimulation();
    }

    @Override
    public String journalChild(ClientServerObject child) {
        // Produces "<symbol>.getTolerantCADTolerance()" for the tolerance child and defers to the
        // superclass for any other child.
        String j = asJournalSymbol() + ".";
        if (child == getTolerantCADTolerance()) {
            j += "getTolerantCADTolerance()";

        } else
        {
            return super.journalChild(child);
        }

        return j;
    }
}
