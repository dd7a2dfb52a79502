/*
 * Lookup tables that turn mutability and nullability qualifier constants into small case numbers,
 * so a switch can branch on an int indexed by ordinal.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

public final class QualifierSwitchMaps {

    /**
     * Indexed by ordinal: READ_ONLY gives 1 and MUTABLE gives 2, and any other constant keeps the
     * array default 0.
     */
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$typeEnhancement$MutabilityQualifier = new int[MutabilityQualifier.values().length];
    /**
     * Set once in the static block: NULLABLE maps to 1, NOT_NULL to 2, and any other constant
     * stays 0.
     */
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$typeEnhancement$NullabilityQualifier;

    static {
        $SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$typeEnhancement$MutabilityQualifier[MutabilityQualifier.READ_ONLY.ordinal()] = 1;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$typeEnhancement$MutabilityQualifier[MutabilityQualifier.MUTABLE.ordinal()] = 2;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$typeEnhancement$NullabilityQualifier = new int[NullabilityQualifier.values().length];
        $SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$typeEnhancement$NullabilityQualifier[NullabilityQualifier.NULLABLE.ordinal()] = 1;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$typeEnhancement$NullabilityQualifier[NullabilityQualifier.NOT_NULL.ordinal()] = 2;
    }
}
