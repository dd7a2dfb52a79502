/*
 * Shows a popup menu anchored to the clicked view; it is built and inflated from the main menu
 * resource only on the first click.
 */
package aux;

import android.view.View;
import android.widget.PopupMenu;

import ru.belrolia.victory75.R;

public class MainMenuButtonListener implements View.OnClickListener {

    public PopupMenu menu;

    @Override
    public void onClick(View v) {
        // The menu is built once and reused, so later clicks only show it again.
        if (menu == null) {
            menu = new PopupMenu(v.getContext(), v);
            menu.getMenuInflater().inflate(R.menu.main, menu.getMenu());
            menu.setOnMenuItemClickListener(new MainMenuClickListener());
        }
        menu.show();
    }
}
