package aux;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import ru.belrolia.reader4.ReaderApp;

public class MenuDrawerListener extends DrawerLayout.SimpleDrawerListener {
    /**
     * Every opening of the drawer reports one "Menu" screen view; closing reports nothing.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        ReportParams.Builder builder = new ReportParams.Builder();
        builder.setScreen("Menu");
        ReportParams reportParams = builder.build();
        Analytics.getDefaultTracker()
                .sendScreenView(ReaderApp.getInstance(), "ScreenView", reportParams);
    }
}
