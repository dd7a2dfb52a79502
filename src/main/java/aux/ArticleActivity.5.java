package aux;
import androidx.appcompat.widget.Toolbar;
import ru.belrolia.victory75.R;

public class ArticleActivity extends BaseActivity implements TagSearchHost, ArticleHost {
    public int theme;
    public long requestId;
    public Toolbar toolbar;

    public final void applyAppBarStyle() {
        // With no toolbar the method returns early, so neither the background nor the theme
        // binding is applied.
        if (toolbar == null) {
            return;
        }
        toolbar.setBackgroundResource(R.drawable.appbar_article);
        ThemeHelper.bindRequestId(this, theme);
    }

    // Сохраняет id запроса в активности и возвращает его.
    public static long setRequestId(ArticleActivity activity,
            long id) {
        activity.requestId = id;
        return id;
    }
}
