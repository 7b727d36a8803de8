// Stand-in for the host program's EnumeratedOptionInput: an option's selected value as a sheet value.
package star.common;

import java.util.List;

import star.base.neo.Localizable;

public class EnumeratedOptionInput<T extends Enum<T>> {

    private final EnumeratedOption<T> _option;
    private final T _selected;

    public EnumeratedOptionInput(EnumeratedOption<T> option, T selected) {
        _option = option;
        _selected = selected;
    }

    public EnumeratedOption<T> getEnumeratedOption() {
        return _option;
    }

    public T getSelected() {
        return _selected;
    }

    public List<T> getElements() {
        return _option.getElements();
    }

    public static String nameOf(Enum<?> e) {
        return e == null ? "" : e instanceof Localizable ? ((Localizable) e).getPresentationName() : e.name();
    }

    @Override
    public String toString() {
        return nameOf(_selected);
    }
}
