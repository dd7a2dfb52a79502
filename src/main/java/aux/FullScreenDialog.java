/*
 * Builds a dialog whose content is a bare FrameLayout in a borderless, transparent window
 * stretched to fill its parent, and hands that layout to a Listener. The listener also receives
 * focus changes and dismissal.
 */
package aux;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class FullScreenDialog extends Dialog {

    /**
     * Never checked for null, and every override below calls it directly, so a null listener
     * throws on create, focus change or dismiss.
     */
    public final Listener listener;

    public interface Listener {
        public void onCreated(
                FullScreenDialog dialog,
                FrameLayout root);

        public void onFocusChanged(
                boolean hasFocus);

        public void onDismissed();
    }

    public FullScreenDialog(
            Listener listener,
            Context context)
    {
        super(context);
        this.listener = listener;
    }

    public static FullScreenDialog create(
            Listener listener,
            Context context)
    {
        return new FullScreenDialog(
                listener,
                context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the base dismissal, so the callback sees an already closed dialog.
        listener.onDismissed();
    }
    @Override
    public void onCreate(
            Bundle savedInstanceState)
    {
        //Create and add the custom fullscreen layout to a window, bind it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(getContext());
        setContentView(root);
        //Set the FullScreen layout params
        Window w = getWindow();
        if (w != null) {
            // ColorDrawable(0) is fully transparent, replacing the default dialog background.
            w.setBackgroundDrawable(new ColorDrawable(0));
            w.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The listener populates root before super.onCreate runs.
        listener.onCreated(
                this,
                root);
        super.onCreate(savedInstanceState);
    }

    /**
     * Does nothing if no window exists yet; otherwise the flag hides the status bar over this
     * dialog.
     */
    public void setFullScreen() {
        Window w = getWindow();
        if (w != null) w.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onWindowFocusChanged(
            boolean hasFocus)
    {
        // The listener sees the change before the base class handles it.
        listener.onFocusChanged(hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }
}
