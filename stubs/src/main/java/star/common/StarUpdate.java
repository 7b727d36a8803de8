// Stand-in for the host program's StarUpdate: when something is triggered (never, or every so many iterations, ...).
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.NamedObject;
import star.base.neo.SerializableEnum;

public class StarUpdate extends NamedObject {

    public enum UpdateMode implements Localizable, SerializableEnum {
        NONE(0, "None"), ITERATION(1, "Iteration"), TIMESTEP(2, "Time Step"), DELTATIME(3, "Delta Time"),
        TRIGGER(4, "Trigger Expression"), EVENT(5, "Event");

        private final int _value;
        private final String _name;

        UpdateMode(int value, String name) {
            _value = value;
            _name = name;
        }

        @Override
        public int getValue() {
            return _value;
        }

        @Override
        public String getPresentationName() {
            return _name;
        }
    }

    /** The selected update mode. */
    public static class UpdateModeOption extends EnumeratedOption<UpdateMode> {

        public UpdateModeOption(ClientServerObjectKey key) {
            super(key);
        }
    }

    public StarUpdate(ClientServerObjectKey key) {
        super(key);
    }

    public boolean getEnabled() {
        return getBoolean("Enabled");
    }

    public void setEnabled(boolean enabled) {
        set("Enabled", enabled);
    }

    public UpdateModeOption getUpdateModeOption() {
        return (UpdateModeOption) getClientServerObject("UpdateModeOption");
    }

    public EnumeratedOptionInput getUpdateModeInput() {
        return getUpdateModeOption().getSelectedInput();
    }

    @SuppressWarnings("unchecked")
    public void setUpdateModeInput(EnumeratedOptionInput mode) {
        getUpdateModeOption().setSelectedInput(mode);
        firePropertyChange("UpdateModeInput");
    }

    public IntegerValue getIterationUpdateFrequency() {
        return (IntegerValue) getClientServerObject("IterationUpdateFrequency");
    }

    public IntegerValue getTimeStepUpdateFrequency() {
        return (IntegerValue) getClientServerObject("TimeStepUpdateFrequency");
    }

    public ScalarPhysicalQuantity getDeltaTimeUpdateFrequency() {
        return (ScalarPhysicalQuantity) getClientServerObject("DeltaTimeUpdateFrequency");
    }

    public ScalarPhysicalQuantity getTriggerExpression() {
        return (ScalarPhysicalQuantity) getClientServerObject("TriggerExpression");
    }

    public IntegerValue getEventUpdateFrequency() {
        return (IntegerValue) getClientServerObject("EventUpdateFrequency");
    }
}
