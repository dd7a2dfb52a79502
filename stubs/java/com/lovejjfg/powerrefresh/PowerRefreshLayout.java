/* Stand-in for the PowerRefreshLayout library (com.lovejjfg.powerrefresh), which Maven Central does not serve. */
package com.lovejjfg.powerrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A pull-to-refresh container; this stand-in has no pull gesture, it only keeps the header and listener. */
public class PowerRefreshLayout extends FrameLayout {
    private View headerView;
    private OnRefreshListener listener;

    public PowerRefreshLayout(Context context) {
        super(context);
    }

    public PowerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View header) {
        headerView = header;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void stopRefresh(boolean isSuccess) {
    }
}
