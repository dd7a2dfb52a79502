package aux;

import kotlin.reflect.KClass;
import org.koin.core.qualifier.Qualifier;
import org.koin.ext.KClassExtKt;

/**
 * Helper utility type that is responsible for class labeling.
 */
public final class ClassLabels {
    //region Operations Region
    public static String label(
        KClass<?> clazz,
        Qualifier extras
    ) {
        Preconditions.checkNotNullParameter(clazz, "clazz");

        // A null extras or a null value gives the bare name. Otherwise the label is the name,
        // "::", then the value.
        if ((extras == null ? null : extras.getValue()) == null) {
            return KClassExtKt.getFullName(clazz);
        } else {
            return KClassExtKt.getFullName(clazz) + "::" + extras.getValue();
        }
    }
    //endregion
}
