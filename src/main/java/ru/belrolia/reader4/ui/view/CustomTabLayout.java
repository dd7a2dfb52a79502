/*
 * A TabLayout that, after each tab is added, finds that tab's view and walks its child views.
 */
package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class CustomTabLayout extends TabLayout {
    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
    }

    @Override
    public void addTab(Tab tab) {
        super.addTab(tab);

        // Tab views sit inside the first child, indexed by tab position, so this lookup must
        // follow super.addTab, which creates that view.
        ViewGroup mainView = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) mainView.getChildAt(tab.getPosition());

        int tabChildCount = tabView.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            boolean isTextView = tabView.getChildAt(i) instanceof TextView;
        }
    }
}
