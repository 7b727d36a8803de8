// Stand-in for the host program's StarBeanProperty.
package star.locale.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StarBeanProperty {
    String display() default "";

    String hint() default "";

    Class<?> editor() default Object.class;

    boolean expert() default false;

    boolean hidden() default false;

    boolean readOnly() default false;

    int index() default -1;

    String link() default "";

    boolean autolink() default true;

    BooleanValue[] booleanValues() default {};

    @Retention(RetentionPolicy.RUNTIME)
    @interface BooleanValue {
        String key();

        boolean value();
    }
}
