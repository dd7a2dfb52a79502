/*
 * Shared empty item whose base is built with a null argument.
 */
package aux;

public final class EmptyItem extends BaseEmptyItem {

   public static final EmptyItem INSTANCE = new EmptyItem();

    public EmptyItem() {
        super(null);
    }
}
