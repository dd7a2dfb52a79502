/*
 * Declares accessors returning an AbstractFeatureBuilder and a Kotlin KotlinType.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface Provider3 {
    AbstractFeatureBuilder openSource();

    KotlinType openIndex();
}
