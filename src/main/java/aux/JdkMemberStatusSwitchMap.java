/*
 * Holds a table from each JvmBuiltInsSettings.JDKMemberStatus ordinal to a small integer label.
 * The table is sized to the enum's constant count and filled once in the static initializer, so it
 * is ready before first use. A switch can then branch on these labels.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsSettings;

public final class JdkMemberStatusSwitchMap {
    // Maps JDKMemberStatus ordinals to switch case labels.
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$builtins$jvm$JvmBuiltInsSettings$JDKMemberStatus = new int[JvmBuiltInsSettings.JDKMemberStatus.values().length];

    static {
        // Labels run 1 to 4: the BLACK_LIST slot holds 1 and the WHITE_LIST slot holds 4. Any
        // constant not assigned here keeps 0, which matches none of them.
        $SwitchMap$kotlin$reflect$jvm$internal$impl$builtins$jvm$JvmBuiltInsSettings$JDKMemberStatus[JvmBuiltInsSettings.JDKMemberStatus.BLACK_LIST.ordinal()] = 1;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$builtins$jvm$JvmBuiltInsSettings$JDKMemberStatus[JvmBuiltInsSettings.JDKMemberStatus.NOT_CONSIDERED.ordinal()] = 2;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$builtins$jvm$JvmBuiltInsSettings$JDKMemberStatus[JvmBuiltInsSettings.JDKMemberStatus.DROP.ordinal()] = 3;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$builtins$jvm$JvmBuiltInsSettings$JDKMemberStatus[JvmBuiltInsSettings.JDKMemberStatus.WHITE_LIST.ordinal()] = 4;
    }
}
