// Stand-in for the host program's StarAction.
package star.locale.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StarAction {
    String display() default "";

    String hint() default "";
}
