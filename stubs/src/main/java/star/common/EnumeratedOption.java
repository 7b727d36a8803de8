// Stand-in for the host program's EnumeratedOption: an object holding one selected value of its enum.
package star.common;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.SerializableEnum;
import star.locale.annotation.StarBeanProperty;

/** The selection is kept under "Selected"; the enum is the type argument the subclass gives. */
public class EnumeratedOption<T extends Enum<T>> extends NamedObject {

    public EnumeratedOption(ClientServerObjectKey key) {
        super(key);
    }

    @SuppressWarnings("unchecked")
    public Class<T> getEnumClass() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getActualTypeArguments()[0] instanceof Class) {
                return (Class<T>) ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        throw new IllegalStateException(getClass().getName() + " names no enum");
    }

    /** The values offered (a new list each call). */
    public List<T> getElements() {
        return new ArrayList<>(Arrays.asList(getEnumClass().getEnumConstants()));
    }

    /** The int values of the offered values. */
    public int[] getOptions() {
        return getElements().stream().mapToInt(EnumeratedOption::valueOf).toArray();
    }

    /** The selected value; the first offered value when none is set. */
    public T getSelectedElement() {
        if (hasProperty("Selected")) {
            return getEnum("Selected", getEnumClass());
        }
        List<T> all = getElements();
        return all.isEmpty() ? null : all.get(0);
    }

    /** The selected value's int value. */
    public int getSelected() {
        return valueOf(getSelectedElement());
    }

    public void setSelected(T element) {
        set("Selected", element);
    }

    public void setSelected(int value) {
        for (T e : getEnumClass().getEnumConstants()) {
            if (valueOf(e) == value) {
                setSelected(e);
                return;
            }
        }
        throw new IllegalArgumentException("No " + getEnumClass().getSimpleName() + " of value " + value);
    }

    private static int valueOf(Enum<?> e) {
        return e instanceof SerializableEnum ? ((SerializableEnum) e).getValue() : e.ordinal();
    }

    @StarBeanProperty(display = "Selection", hint = "The value chosen", editor = EnumeratedOptionInputEditor.class)
    public EnumeratedOptionInput<T> getSelectedInput() {
        return new EnumeratedOptionInput<>(this, getSelectedElement());
    }

    public void setSelectedInput(EnumeratedOptionInput<T> input) {
        setSelected(input.getSelected());
    }
}
