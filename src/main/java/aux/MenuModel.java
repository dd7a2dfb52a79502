package aux;

import java.util.ArrayList;
import java.util.List;

/** The drawer menu's items, as ApiConstants.buildMenu builds them from the handshake. */
public class MenuModel {
    public final ArrayList<ListItem> items;

    public MenuModel(ArrayList<ListItem> items) {
        this.items = items;
    }

    public List<ListItem> getItems() {
        return items;
    }
}
