/*
 * Immutable-query value object pairing an optional numeric id with a search query; equality and
 * hashing combine both fields.
 */
package aux;

/**
 * Search suggestion holding an optional id and the query text.
 */
public final class SearchSuggestionEntity {

    public SearchSuggestionEntity(Integer id, String searchQuery) {
        Preconditions.checkNotNull(searchQuery, "searchQuery");
        this.id = id;
        this.searchQuery = searchQuery;
    }

    public final String searchQuery;

    /**
     * Not final, so reassigning it changes equals and hashCode; an entity inside a hash-based
     * collection must not have its id changed.
     */
    public Integer id;

    public final String getSearchQuery() {
        return searchQuery;
    }

    public final Integer getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SearchSuggestionEntity) {
                SearchSuggestionEntity other = (SearchSuggestionEntity)o;
                if (Preconditions.equal(this.id, other.id) && Preconditions.equal((Object)this.searchQuery, (Object)other.searchQuery)) {
                    return true;
                }
            }

            // Reached for null, for other types (null fails instanceof), or when either field
            // differs.
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Integer currentId = this.id;
        // Null id contributes 0; for id 2 and query "a" the result is 2*31 + 97 = 159.
        int result = (currentId != null ? currentId.hashCode() : 0) * 31;
        String query = this.searchQuery;
        return result + (query != null ? query.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SearchSuggestionEntity(id=" + this.id + ", searchQuery=" + this.searchQuery + ")";
    }
}
