package aux;

import android.view.ViewGroup;

/** {@link ViewGroupImpl} for API 18 and up. */
public class ViewGroupApi18 implements ViewGroupImpl {
    public final ViewGroup viewGroup;

    public ViewGroupApi18(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }
}
