/*
 * Reports a screen view named Menu to analytics each time the drawer finishes opening; the other
 * drawer callbacks keep SimpleDrawerListener's default behaviour.
 */
package aux;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import ru.belrolia.reader4.ReaderApp;

public class MenuDrawerListener extends DrawerLayout.SimpleDrawerListener {
    @Override
    public void onDrawerOpened(View drawerView) {
        Analytics.Builder builder = new Analytics.Builder();
        builder.setScreen("Menu");
        Analytics reportParams = builder.build();
        AnalyticsHelper.getInstance()
                .sendEvent(ReaderApp.getInstance(), "ScreenView", reportParams);
    }
}
