// Stand-in for myTarget's internal view com.my.target.bs (not served): a view that keeps its own clicks.
package com.my.target;

import android.content.Context;
import android.view.View;

public class bs extends View {
    public bs(Context context) {
        super(context);
    }
}
