package aux;

import java.util.List;

/**
 * Access to table search_suggestion_data: the search queries already made, offered as suggestions.
 */
public interface ReactionsDao {
    void insert(SearchSuggestionEntity searchSuggestionEntity);

    List<SearchSuggestionEntity> getAll();
}
