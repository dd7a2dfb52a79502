/*
 * Posts a new restore-favorite snackbar event each time the attached view is clicked.
 */
package aux;

import android.view.View;

import ru.belrolia.reader4.event.favorite.RestoreActionFavoriteSnackBar;

public class RestoreFavoriteClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        new RestoreActionFavoriteSnackBar().post();
    }
}
