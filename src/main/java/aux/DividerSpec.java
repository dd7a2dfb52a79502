package aux;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.event.favorite.FavoriteToPendingRemoval;

/**
 * Swipe handling of the favourites list: a row swiped away is put up for removal (the list shows
 * an undo snack bar); rows are not dragged.
 */
public class DividerSpec extends ItemTouchHelper.SimpleCallback {

    public DividerSpec(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        new FavoriteToPendingRemoval(viewHolder.getAdapterPosition()).post();
    }
}
