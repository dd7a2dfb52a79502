package aux;
import android.util.SparseIntArray;

import androidx.recyclerview.widget.RecyclerView;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TreeSet;
import ru.belrolia.reader4.data.article.IArticle;

/**
 * Adapter for lists of articles with ad items placed between them.
 */
public class ArticleListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Ad items, keyed by their hashcode.
	 */
	public LinkedHashMap<Integer, IArticle> articlesById;
	/**
	 * Positions of the ad items in the list, keyed by the hashcode of the ad item.
	 */
	public SparseIntArray adPositions;
  public boolean adsEnabled;
	/**
	 * Highest list position an ad has been placed at; ads are not restored close to it.
	 */
	public int currentPosition = -1;
  public int adCount;
  public String filterText;

  public final void removeFirstAd() {
    // Needs at least two items, or remove(1) throws IndexOutOfBoundsException.
    items.remove(1);
    notifyDataSetChanged();
  }
	/**
	 * Puts ad items that are missing from the list back at their saved positions.<br/>
	 * Ads without a position, with a position already taken or beyond the end of the list are dropped.
	 */
	public final void reconcileAdPositions() {
		String tag = AdFactory.TAG;
			@SuppressWarnings("UnnecessaryLocalVariable")
			int size = articlesById.size();
			int[] idsToDelete = new int[size];
			Set<Integer> usedPosition = new TreeSet<Integer>();
			int index = 0;
			int updatedIndex = 0;
			for(IArticle article: articlesById.values()) {
				int articleId = article.hashCode();
				int position = adPositions.get(articleId, -1);
				if (position == -1) {
					idsToDelete[index] = articleId;
				} else {
          // The first ad in map insertion order keeps a position, and later ads saved at that
          // position are dropped.
          if (usedPosition.contains(position)) {
            idsToDelete[index++] = articleId;
            continue;
          }
          // Ads within 3 positions of currentPosition are neither restored nor dropped; with
          // currentPosition 10, positions 7 to 13 are left alone.
          if (StrictMath.abs(currentPosition - position) < 4)
            continue;
					if (!items.contains(article)) {
						// A position must be below the list size, so with 10 items position 10 is
						// dropped, not appended.
						if (items.size() > position) {
							items.add(position, article);
              usedPosition.add(position);
							updatedIndex = position;
              if (currentPosition < updatedIndex) {
                currentPosition = updatedIndex;
              }
							String message = "restoring ad at:" + position + ", item:" + articleId;
						} else {
							idsToDelete[index] = articleId;
							String message = "deleting ad at:" + position + ", item:" + articleId;
						}
					} else {
						updatedIndex = items.indexOf(article);
            if (currentPosition < updatedIndex) {
              currentPosition = updatedIndex;
            }
					}
				}
				index++;
			}
			// Removal runs after the loop because changing articlesById while iterating its values
			// would throw ConcurrentModificationException.
			for(int i = 0; i < size; i++) {
				int articleId = idsToDelete[i];
				articlesById.remove(articleId);
				adPositions.delete(articleId);
			}
	}

  public void setFilterText(String filter) {
    this.filterText = filter;
  }
}
