// Stand-in for the host program's PeriodicityOption: whether a periodic transform rotates or translates.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;

public class PeriodicityOption extends EnumeratedOption<PeriodicityOption.Type> {

    public enum Type implements Localizable, SerializableEnum {
        ROTATIONAL(0, "Rotational"), TRANSLATIONAL(1, "Translational");

        private final int _value;
        private final String _name;

        Type(int value, String name) {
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

    public PeriodicityOption(ClientServerObjectKey key) {
        super(key);
    }
}
