package aux;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kotlin class metadata kept on BodyDeserializer (it names ru/belrolia/reader4/util/parse/BodyDeserializer).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface KotlinClassInfo {
    int[] mv() default {};

    String d1() default "";

    String[] d2() default {};
}
