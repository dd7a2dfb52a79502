/*
 * Maps each Operation constant's ordinal to a small case number, filled once when the class
 * initializes. The array is sized by values().length, so every ordinal indexes within bounds.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;

/**
 * Ordinal lookup table used when switching on
 * {@link JvmProtoBuf.StringTableTypes.Record.Operation}.
 */
public final class OperationSwitchMap {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$jvm$JvmProtoBuf$StringTableTypes$Record$Operation = new int[JvmProtoBuf.StringTableTypes.Record.Operation.values().length];

    static {
        // Only NONE, INTERNAL_TO_CLASS_ID and DESC_TO_CLASS_ID get the labels 1 to 3; any other
        // ordinal keeps the default zero.
        $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$jvm$JvmProtoBuf$StringTableTypes$Record$Operation[JvmProtoBuf.StringTableTypes.Record.Operation.NONE.ordinal()] = 1;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$jvm$JvmProtoBuf$StringTableTypes$Record$Operation[JvmProtoBuf.StringTableTypes.Record.Operation.INTERNAL_TO_CLASS_ID.ordinal()] = 2;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$jvm$JvmProtoBuf$StringTableTypes$Record$Operation[JvmProtoBuf.StringTableTypes.Record.Operation.DESC_TO_CLASS_ID.ordinal()] = 3;
    }
}
