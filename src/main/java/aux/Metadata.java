package aux;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Kotlin class metadata kept on classes written from Kotlin: mv, d1 and d2 as kotlin.Metadata has them. */
@Retention(RetentionPolicy.CLASS)
public @interface Metadata {
    int[] mv() default {};

    String[] d1() default {};

    String[] d2() default {};
}
