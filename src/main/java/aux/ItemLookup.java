/*
 * Declares string-keyed lookup and storage operations for entries and reaction groups.
 */
package aux;

public interface ItemLookup
{
    Entry lookupEntry(String key);

    ReactionsEntity findGroup(String key);

    void storeEntry(Entry entry);

    void storeGroup(ReactionsEntity group);
}
