package aux;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/** Wraps a delegate type; subclasses make a copy around another delegate. */
public abstract class ForwardingDelegate {
    public final KotlinType delegate;

    public ForwardingDelegate(KotlinType delegate) {
        this.delegate = delegate;
    }

    public abstract ForwardingDelegate withDelegate(KotlinType delegate);

    public boolean isActive() {
        return false;
    }

    public boolean isTimeoutSet() {
        return false;
    }
}
