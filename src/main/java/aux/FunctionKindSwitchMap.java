/*
 * Lets a switch over FunctionClassDescriptor.Kind jump by case number: the array is indexed by
 * each kind's ordinal and sized to cover every kind.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor;

public final class FunctionKindSwitchMap {
	public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$builtins$functions$FunctionClassDescriptor$Kind = new int[FunctionClassDescriptor.Kind.values().length];

	static {
		// Only Function (1) and SuspendFunction (2) get case numbers; every other kind stays 0.
		$SwitchMap$kotlin$reflect$jvm$internal$impl$builtins$functions$FunctionClassDescriptor$Kind[FunctionClassDescriptor.Kind.Function.ordinal()] = 1;
		$SwitchMap$kotlin$reflect$jvm$internal$impl$builtins$functions$FunctionClassDescriptor$Kind[FunctionClassDescriptor.Kind.SuspendFunction.ordinal()] = 2;
	}
}
