// Stand-in for the host program's StarBean.
package star.locale.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StarBean {
    String display() default "";

    String hint() default "";

    String visualId() default "";

    boolean inherit() default true;
}
