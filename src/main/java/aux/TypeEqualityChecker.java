/*
 * Declares boolean checks: pairwise KotlinType comparisons, two of which also take a
 * TypeCheckingProcedure, a comparison of two Invocable values, and a match of a KotlinType against
 * an ItemNode.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.types.checker.TypeCheckingProcedure;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface TypeEqualityChecker {
    boolean compareTypes(KotlinType kotlinType, KotlinType kotlinType2, TypeCheckingProcedure typeCheckingProcedure);

    boolean compareInvocables(Invocable invocable,
            Invocable invocable2);

    boolean matchesNode(KotlinType kotlinType,
            ItemNode ItemNode);

    boolean compareTypePair(KotlinType kotlinType, KotlinType kotlinType2);

    boolean verifyTypes(KotlinType kotlinType,
            KotlinType kotlinType2, TypeCheckingProcedure typeCheckingProcedure);
}
