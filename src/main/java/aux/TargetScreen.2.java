package aux;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.comments.IncomingPopularCommentsResult;
import ru.belrolia.victory75.R;

/**
 * Производное основной активити читалки
 */
public class TargetScreen extends BaseActivity implements ArticleHost, TagSearchHost {
    public String articleId;
    public String articleIssuer;

    /**
     * Открывает экран комментариев либо сообщает, что комментирование закрыто
     */
    public void onEventMainThread(IncomingPopularCommentsResult commentsResult) {
        // Results for other articles also arrive here; only the one matching this screen's article
        // is handled.
        if (!commentsResult.getArticleId().equals(articleId)) {
            return;
        }
        boolean isCommentingOpen = commentsResult.isCommentingOpen();
        // Results not requested from the toolbar are ignored, so for them nothing opens and no
        // message is shown.
        if (commentsResult.isFromToolbar()) {
            if (isCommentingOpen) {
                CommentsRequestEvent.Builder requestBuilder = new CommentsRequestEvent.Builder(CommentsFragment.class);
                requestBuilder.flags(Intent.FLAG_ACTIVITY_NEW_TASK);
                requestBuilder.flags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                requestBuilder.putStringExtra("ArticleId", articleId);
                requestBuilder.putStringExtra("Issuer", articleIssuer);
                CommentsRequestEvent commentsRequestEvent = requestBuilder.build();

                ReaderApp.getInstance().getMainHandler().post(commentsRequestEvent);
                // The view is tracked only when the comments screen is actually requested, with
                // the article id as the screen name.
                AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();
                builder.setScreen(articleId);
                builder.setLabel("Comments");
                AnalyticsEvent analyticsEvent = builder.build();
                Analytics.getInstance().track(ReaderApp.getInstance(), "ScreenView", analyticsEvent);
            } else {
                // Shown instead of opening comments when commenting is closed for this article.
                Toast toast = Toast.makeText(this, getResources().getString(R.string.comments_closed_text), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
