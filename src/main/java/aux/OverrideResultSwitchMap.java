/*
 * Lookup table that maps each override-compatibility result ordinal to a switch case number.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;

public final class OverrideResultSwitchMap {

    /**
     * The table is sized by values().length, so every result ordinal is a valid index.
     */
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$resolve$OverridingUtil$OverrideCompatibilityInfo$Result = new int[OverridingUtil.OverrideCompatibilityInfo.Result.values().length];

    static {
        // Only OVERRIDABLE maps to case 1; every other ordinal stays 0 and falls to the switch
        // default.
        $SwitchMap$kotlin$reflect$jvm$internal$impl$resolve$OverridingUtil$OverrideCompatibilityInfo$Result[OverridingUtil.OverrideCompatibilityInfo.Result.OVERRIDABLE.ordinal()] = 1;
    }
}
