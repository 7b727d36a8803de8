// Stand-in for the host program's StarList.
package star.locale.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StarList {
    String name() default "";

    char mnemonic() default 0;
}
