/*
 * Receives show, hide, clear and replace events for a ModuleIterator item, with a background
 * Drawable for show and replace.
 */
package aux;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {

    void showItem(ModuleIterator moduleIterator, Drawable background);

    void hideItem(ModuleIterator moduleIterator);

    void clearItem(ModuleIterator moduleIterator);

    void replaceItem(ModuleIterator moduleIterator, Drawable background);

}
