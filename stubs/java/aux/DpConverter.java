// Stand-in for a myTarget SDK internal (not served): dp to pixels on a context's screen.
package aux;

import android.content.Context;

public final class DpConverter {
    public final float density;

    public DpConverter(float density) {
        this.density = density;
    }

    public static DpConverter of(Context context) {
        return new DpConverter(context.getResources().getDisplayMetrics().density);
    }

    public int toPx(int dp) {
        return Math.round(dp * density);
    }
}
