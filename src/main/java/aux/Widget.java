/*
 * Declares a component contract exposing an Android View plus pause, stop, destroy and refresh
 * lifecycle calls.
 */
package aux;

import android.content.Context;
import android.view.View;

public interface Widget {
	public interface Binder {
		void bind(final DBType dbType, final String tagOrID, final Context context);
        /**
         * Variant of bind that takes no tag or ID.
         */
        void bind(final DBType tagType, final Context context);
		void unbind();
    }

    public View getView();
    public void pause();
    public void stop();
    public void destroy();
    public void refresh();
}
