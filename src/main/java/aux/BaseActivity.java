/*
 * Base activity that tracks whether it is resumed, drops a NullPointerException thrown by finish,
 * and offers two article helpers. The first builds an article's options menu from its favorite
 * status, the favorite count against its limit, and the stored theme setting. The second marks an
 * article as opened and starts a background task for its AriaModel.
 */
package aux;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader5.data.AriaModel;
import ru.belrolia.victory75.R;

public class BaseActivity extends GalleryHost {

    /**
     * Set to true only after super.onResume returns and cleared before super.onPause runs, so it
     * reads false during the superclass pause handling.
     */
    public boolean resumed;

    public final boolean getResumed() {
        return this.resumed;
    }

    @Override
    public void finish() {
        // Only a NullPointerException is swallowed; any other exception from super.finish still
        // propagates.
        try {
            super.finish();
        } catch (NullPointerException e) {
            // a failing finish is ignored
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Preconditions.checkParameterNotNull(intent, "intent");
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        this.resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The menu is built by successive inflations, so items appear in this order: open comments, an
     * optional favorite item, the other article items, then one theme switch. The favorite item is
     * considered only when both keys are non-empty.
     */
    public final void inflateArticleMenu(android.view.Menu menuItem, String articleKey, String articleSubKey) {
        Preconditions.checkParameterNotNull(menuItem, "menu");
        String themeKey = "settings_theme";
        ApiEngineHelper.getInstance().getIntValue(themeKey, 0);
        getMenuInflater().inflate(R.menu.menu_item_open_comments, menuItem);
        if (!(TextUtils.isEmpty(articleKey) || TextUtils.isEmpty(articleSubKey))) {
            ApiEngineHelper countHelper = ApiEngineHelper.getInstance();
            ReaderApp countApp = ReaderApp.getInstance();
            int favoriteCount = countHelper.getFavoriteCount(countApp);
            ApiEngineHelper limitHelper = ApiEngineHelper.getInstance();
            Preconditions.checkExpressionNotNull(limitHelper, "ApiEngineHelper.getInstance()");
            int limitFavoriteArticles = limitHelper.getLimitFavoriteArticles();
            ApiEngineHelper favoriteHelper = ApiEngineHelper.getInstance();
            ReaderApp favoriteApp = ReaderApp.getInstance();
            if (articleKey == null) {
                Preconditions.throwNpe();
                throw null;
            }
            if (articleSubKey == null) {
                Preconditions.throwNpe();
                throw null;
            }
            boolean isFavorite = favoriteHelper.isArticleFavorite(favoriteApp, articleKey, articleSubKey);
            // With count 9 and limit 10, either add or remove is shown. With count 10 and limit
            // 10, only a favorite article gets remove, and a non-favorite gets no favorite item,
            // so adding cannot pass the limit.
            boolean belowLimit = favoriteCount < limitFavoriteArticles;
            if (belowLimit) {
                if (isFavorite) {
                    getMenuInflater().inflate(R.menu.menu_item_remove_favourite, menuItem);
                } else {
                    getMenuInflater().inflate(R.menu.menu_item_add_favourite, menuItem);
                }
            } else if (isFavorite) {
                // at the limit only removing stays possible
                getMenuInflater().inflate(R.menu.menu_item_remove_favourite, menuItem);
            }
        }
        getMenuInflater().inflate(R.menu.menu_items_others_in_article, menuItem);
        ApiEngineHelper themeHelper = ApiEngineHelper.getInstance();
        // Reads the theme with default 0. A value of 0, or no stored value, offers the switch to
        // black; any other value offers the switch to white.
        if (themeHelper.getIntValue(themeKey, 0) == 0) {
            getMenuInflater().inflate(R.menu.menu_item_switch_to_black, menuItem);
            return;
        }
        getMenuInflater().inflate(R.menu.menu_item_switch_to_white, menuItem);
    }

    /**
     * A null article does nothing. An empty id skips the opened mark, but an AriaModel present
     * still starts a new task on every call.
     */
    public final void markArticleOpened(ArticleFull article) {
        if (article != null) {
            boolean hasId = !TextUtils.isEmpty(article.getId());
            if (hasId) {
                ApiEngineHelper helper = ApiEngineHelper.getInstance();
                ReaderApp app = ReaderApp.getInstance();
                helper.setArticleAsOpened(app, article.getId());
            }
            AriaModel ariaModel = article.getAriaModel();
            if (ariaModel != null) {
                new aux.AriaModelTask(ariaModel).start();
            }
        }
    }
}
