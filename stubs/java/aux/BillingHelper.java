// Stand-in for the app's Google Play billing client (not served). Billing never succeeds here: it
// answers unpaid until a test's own call to setPaid(true).
package aux;

import android.content.Context;

public final class BillingHelper {
    private static final BillingHelper INSTANCE = new BillingHelper();

    private boolean paid;

    public static BillingHelper getInstance() {
        return INSTANCE;
    }

    /** Starts the purchase check; the stand-in has no store to ask, so nothing changes. */
    public void start(Context context) {
    }

    public boolean isBillingSuccess() {
        return paid;
    }

    /** For tests only. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
