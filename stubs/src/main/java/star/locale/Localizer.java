// Stand-in for the host program's Localizer: answers with the annotation texts, untranslated.
package star.locale;

import java.lang.reflect.Field;

import star.locale.annotation.StarField;

public class Localizer {

    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    /** The @StarField text of the static field KEY in the calling class (or an enclosing class). */
    public static String getField(String key) {
        Class<?> caller = WALKER.getCallerClass();
        for (Class<?> c = caller; c != null; c = c.getEnclosingClass() != null ? c.getEnclosingClass() : c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(key);
                StarField text = f.getAnnotation(StarField.class);
                if (text != null) {
                    return text.value();
                }
            } catch (NoSuchFieldException e) {
                // look further out
            }
        }
        return key;
    }
}
