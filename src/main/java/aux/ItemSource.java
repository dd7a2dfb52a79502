/*
 * Indexed, growable item collection that can copy itself.
 */
package aux;

import java.util.List;

public interface ItemSource extends ItemCollection {
   Item getItem(int index);
   void addItem(final Item item);
   List<?> getItems();
   ItemSource copy();
}
