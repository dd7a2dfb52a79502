package aux;
import android.text.TextUtils;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.ui.gallery.GalleryFragment;

public class ArticleActivity extends ArticleActivity2 implements LinkedItemCallback,TagItemHandler
{
    public ArticlePagerAdapter adapter;

    public ArticleData data;
    public boolean isBookmarked;

    public String articleId;
    public int contentType = 0;
    public String title;
    public String articleUrl;
    public String articleIssuer;

    /**
     * Expects articlePosition to be a valid index into adapter.getItems(); List.get throws for any
     * other value. Every path ends with invalidateOptionsMenu() so the menu matches the fields set
     * here.
     */
    public final void openArticle(int articlePosition)
    {
        if (adapter.getItems() != null && !adapter.getItems().isEmpty())
        {
            isBookmarked = false;

            IArticle article = adapter.getItems().get(articlePosition);
            if (article instanceof ArticleFull)
            {
                ArticleFull articleObject = (ArticleFull) article;

                // If id, url, title or issuer is empty, the page is cleared and nothing is tracked
                // or marked as opened.
                if (TextUtils.isEmpty(articleObject.getId()) ||
                    TextUtils.isEmpty(articleObject.getUrl()) ||
                    TextUtils.isEmpty(articleObject.getTitle()) ||
                    TextUtils.isEmpty(articleObject.getIssuer())) {

                    clearPageInfo();
                    invalidateOptionsMenu();
                    return;
                }

                trackArticle(articleObject);
                trackArticleId(articleObject.getId());

                articleId = articleObject.getId();
                title = articleObject.getTitle();
                articleIssuer = articleObject.getIssuer();
                articleUrl = articleObject.getUrl();
                final String type = articleObject.getType();

                if (!TextUtils.isEmpty(articleId)) {

                    // The article is marked as opened even when no analytics event is sent below.
                    ApiEngineHelper.dutyHelperToken().setArticleAsOpened(getBaseContext(), articleId);
                    Analytics.AnalyticsEvent analyticsEvent = new Analytics.AnalyticsEvent();

                    // 10: opened from search, 30: opened from the user's own feed
                    if (10 == contentType) {
                        analyticsEvent.useSearchSection();


                        // GalleryFragment fields are static, so each opened article overwrites
                        // them for every gallery.
                        GalleryFragment.imagePath = null;
                        GalleryFragment.imageUrl = null;

                        GalleryFragment.localMode = false;
                        GalleryFragment.remoteMode = true;
                    } else if (30 == contentType) {
                        analyticsEvent.useFeedSection();

                        GalleryFragment.imagePath = null;
                        GalleryFragment.imageUrl = null;

                        GalleryFragment.localMode = true;
                        GalleryFragment.remoteMode = false;

                    } else if ((null != data) &&
                            (null != data.section) &&
                            (null != data.feed) &&
                            !TextUtils.isEmpty(data.feed.getTitle()) &&
                            !TextUtils.isEmpty(data.section.getTitle())) {


                        // toLowerCase() uses the default locale, so the same titles can give
                        // different values on different devices.
                        analyticsEvent.setFeed(data.feed.getTitle().toLowerCase());
                        analyticsEvent.setSection(data.section.getTitle().toLowerCase());


                        // The gallery gets the same lowercased feed and section titles that go to
                        // analytics.
                        GalleryFragment.imagePath = data.feed.getTitle().toLowerCase();
                        GalleryFragment.imageUrl = data.section.getTitle().toLowerCase();

                        GalleryFragment.localMode = false;
                        GalleryFragment.remoteMode = false;

                    } else {
                        // With no known source, no ScreenView event is sent and the
                        // GalleryFragment statics keep their previous values.
                        analyticsEvent = null;
                    }

                    //Track Article ID
                    if ((null != analyticsEvent) && !TextUtils.isEmpty(articleId)) {
                        analyticsEvent.setArticleId(articleId);
                        analyticsEvent.setArticleType(type);
                        analyticsEvent.setScreen("Article");

                        Tracker.getInstance().sendEvent(ReaderApp.getInstance(), "ScreenView", analyticsEvent.build());}
                }

                invalidateOptionsMenu();
            }
            else
            {
                // Any item that is not an ArticleFull is treated as bookmarked.
                isBookmarked = true;

                clearPageInfo();
                invalidateOptionsMenu();
            }
        }
        else
        {
            isBookmarked = false;

            clearPageInfo();
            invalidateOptionsMenu();
        }
    }
}
