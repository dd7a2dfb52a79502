/*
 * Sends one named analytics event to both Firebase Analytics and Flurry from a shared helper
 * object. Callers get that object through the static getInstance, which goes through
 * InstanceHolder to the instance created eagerly inside Companion. The Firebase handle is fetched
 * lazily on the first sendEvent and reused afterwards.
 */
package aux;

import android.content.Context;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnalyticsHelper {

    public static final InstanceHolder instanceHolder = new InstanceHolder(null);

    public final void sendEvent(Context pCtx, String pEventName, Analytics params) {
        Preconditions.checkNotNull(pCtx, "pCtx");
        Preconditions.checkNotNull(pEventName, "pEventName");
        Preconditions.checkNotNull(params, "params");

        // The Firebase handle comes from the first call's Context only, and later contexts are
        // ignored.
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(pCtx);
        }
        final Bundle bundle = params.toBundle();
        Preconditions.checkExpressionNotNull(bundle, "params.bundle");
        // The public field is copied to a local so that the null check and the logEvent call see
        // the same value.
        final FirebaseAnalytics analytics = mFirebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(pEventName, bundle);
        }

        // Flurry is always logged, even when no Firebase handle exists, and it gets the parameters
        // as a map rather than a Bundle.
        FlurryAgent.logEvent(pEventName, params.toMap());
    }

    public FirebaseAnalytics mFirebaseAnalytics;

    public static final class Companion {

        public static final Companion INSTANCE = new Companion();
        /**
         * Created once, when Companion is first loaded.
         */
        public static final AnalyticsHelper instance = new AnalyticsHelper(null);

        public Companion() {
            super();
        }

        public final AnalyticsHelper getInstance() {
            return instance;
        }
    }
    public static final class InstanceHolder {

        public final AnalyticsHelper getInstance() {
            return Companion.INSTANCE.getInstance();
        }

        public InstanceHolder() {
            super();
        }

        // Marker-only constructor; delegates to the default one.
        public InstanceHolder(DefaultConstructorMarker marker) {
            this();
        }
    }

    public AnalyticsHelper() {
        super();
    }

    // Marker-only constructor; delegates to the default one.
    public AnalyticsHelper(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Every call returns the same Companion.instance object.
     */
    public static final AnalyticsHelper getInstance() {
        return instanceHolder.getInstance();
    }
}
