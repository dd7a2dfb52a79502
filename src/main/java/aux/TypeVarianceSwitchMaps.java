/*
 * Lookup tables that turn enum constants into small case numbers, so a switch over TypeVariance or
 * LowerCapturedTypePolicy can index by ordinal. Each array is sized by its enum's values() and
 * filled once in the static initializer. Any constant left unassigned reads as 0.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public final class TypeVarianceSwitchMaps {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$types$model$TypeVariance = new int[TypeVariance.values().length];
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$types$AbstractTypeCheckerContext$LowerCapturedTypePolicy;

    static {
        // Case numbers follow the order listed here, not the ordinals, so reordering the enum
        // doesn't change which case a constant reaches.
        $SwitchMap$kotlin$reflect$jvm$internal$impl$types$model$TypeVariance[TypeVariance.INV.ordinal()] = 1;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$types$model$TypeVariance[TypeVariance.OUT.ordinal()] = 2;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$types$model$TypeVariance[TypeVariance.IN.ordinal()] = 3;
        // The field is final but assigned here, which Java allows exactly once in a static
        // initializer.
        $SwitchMap$kotlin$reflect$jvm$internal$impl$types$AbstractTypeCheckerContext$LowerCapturedTypePolicy = new int[TypeCheckerState.LowerCapturedTypePolicy.values().length];
        $SwitchMap$kotlin$reflect$jvm$internal$impl$types$AbstractTypeCheckerContext$LowerCapturedTypePolicy[TypeCheckerState.LowerCapturedTypePolicy.CHECK_ONLY_LOWER.ordinal()] = 1;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$types$AbstractTypeCheckerContext$LowerCapturedTypePolicy[TypeCheckerState.LowerCapturedTypePolicy.CHECK_SUBTYPE_AND_LOWER.ordinal()] = 2;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$types$AbstractTypeCheckerContext$LowerCapturedTypePolicy[TypeCheckerState.LowerCapturedTypePolicy.SKIP_LOWER.ordinal()] = 3;
    }
}
