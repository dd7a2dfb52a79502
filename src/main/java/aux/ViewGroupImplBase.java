/*
 * Wraps a ViewGroup and adds no behaviour. getImpl always returns a new wrapper around the given
 * group.
 */
package aux;

import android.view.ViewGroup;

/** {@link ViewGroupImpl} for versions below API 18. */
public class ViewGroupImplBase implements ViewGroupImpl {
    public final ViewGroup viewGroup;

    public ViewGroupImplBase(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public static ViewGroupImpl getImpl(ViewGroup viewGroup) {
        return new ViewGroupImplBase(viewGroup);
    }
}
