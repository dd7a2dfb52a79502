/*
 * Declares a named entity that also exposes a list of named child entities.
 */
package aux;

import java.util.List;

public interface ItemListHolder extends NamedEntity {
    List<? extends NamedEntity> getItems();
}
