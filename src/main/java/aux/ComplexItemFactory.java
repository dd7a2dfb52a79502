package aux;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.ComplexBodyItem;
import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;

/**
 * Shared through INSTANCE.
 */
public final class ComplexItemFactory {
   public static final ComplexItemFactory INSTANCE = new ComplexItemFactory();


  /**
    Builds a complex item holding a like/dislike item and a reactions item; returns null if any of the ids is empty.<br>

    @param json JSON data .<br>
    @param pId Id.<br>
    @param pIssuer Issuer.<br>
    @param pUrl Url.<br>
    */
   public final synchronized IBodyItem create(final JsonObject json, final String pId, final String pIssuer, final String pUrl) {
      Preconditions.checkNotNull(json, "json");
      Preconditions.checkNotNull(pId, "pId");
      Preconditions.checkNotNull(pIssuer, "pIssuer");
      Preconditions.checkNotNull(pUrl, "pUrl");
      // All three ids must be non-empty; if any is empty, no item is built and null is returned.
      if (TextUtils.isEmpty(pId)) {
         return null;
      }
      if (TextUtils.isEmpty(pIssuer)) {
         return null;
      }
      if (TextUtils.isEmpty(pUrl)) {
         return null;
      }
      // The result holds exactly one like/dislike item, then the article's reactions.
      final ComplexBodyItem result = new ComplexBodyItem();
      result.addItem(new LikeDislikeBodyItem(pId, pIssuer, pUrl));
      result.addItem(ReactionsParser.INSTANCE.createItem(pId, pIssuer, pUrl));
      return result;
   }
}
