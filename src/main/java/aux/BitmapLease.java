/*
 * Wraps a Bitmap as a drawable whose bitmap can be taken only while no caller is inside a
 * begin/end usage pair. Every read and write of the flag and counter is synchronized on the
 * instance.
 */
package aux;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class BitmapLease extends BitmapDrawable {

   public boolean bitmapTaken = false;
   public int usageCount = 0;

   public BitmapLease(final Bitmap p1) {
      super(p1);
   }

   public boolean isAvailable() {
      synchronized (this) {
         return !this.bitmapTaken;
      }
   }

   public Bitmap takeBitmap() {
      synchronized (this) {
         // Returns null while any usage pair is open; nothing shown clears bitmapTaken once it is
         // set.
         if (this.usageCount == 0) {
            this.bitmapTaken = true;
            return this.getBitmap();
         } else {
            return null;
         }
      }
   }

   public void endUsingDrawable() {
      synchronized (this) {
         --this.usageCount;
         // The decrement happens before this check, so the count stays negative after the
         // exception.
         if (this.usageCount < 0) {
            throw new IllegalStateException("Unbalanced endUsingDrawable() called.");
         }
      }
   }

   public void beginUsingDrawable() {
      synchronized (this) {
         ++this.usageCount;
      }
   }
}
