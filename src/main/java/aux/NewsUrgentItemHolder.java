/*
 * Shows a short article as a list row: a red "urgent" label followed by the article title in
 * white. The constructor finds the title view, sets a bold typeface and the click listener, and
 * builds the colored label once. onBind skips a repeat bind of the same article, pads the first
 * row, rebuilds the text and then calls setupTypefaceSize. That method caches its base pixel size
 * in the static textSize, which every holder shares.
 */
package aux;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.victory75.R;

public final class NewsUrgentItemHolder extends BaseViewHolder2 {
    // Base title size in pixels, resolved once and shared by all holders
    public static float textSize;
    /**
     * Only compared with 2 in onBind, to pick the top padding of the first row.
     */
    public final int orientation;
    public final TextView title;
    /**
     * Built once per holder and reused on every bind, so the label is not restyled each time.
     */
    public final SpannableString urgent;

    static {
        new Companion(null);
        // The negative value marks the base size as not yet resolved; setupTypefaceSize replaces
        // it on its first call.
        textSize = -1.0F;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public NewsUrgentItemHolder(View itemView, int orientation) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");

        this.orientation = orientation;
        ContextCompat.getDrawable(ReaderApp.getInstance(), R.drawable.menu_button_special_bg_black_scheme);


        View viewById = itemView.findViewById(R.id.item_news_urgent_title_text_view);
        Intrinsics.checkNotNullExpressionValue(viewById,
                "itemView.findViewById(R.\u2026s_urgent_title_text_view)");
        this.title = (TextView) viewById;
        FontCache fontCache = FontCache.getInstance();
        Intrinsics.checkNotNullExpressionValue(fontCache, "TypefaceHelper.getInstance()");
        this.title.setTypeface(fontCache.getBold());
        itemView.setOnClickListener(clickListener);
        int urgentColor = ContextCompat.getColor(itemView.getContext(), R.color.urgent_red);
        this.urgent = new SpannableString(itemView.getContext().getString(R.string.urgent));
        this.urgent.setSpan(new ForegroundColorSpan(urgentColor), 0, this.urgent.length(), 33);
    }

    public final void setupTypefaceSize() {
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        Context context = this.itemView.getContext();
        // The user's font-size setting, defaulting to 100 when unset, scales the shared base size.
        int fontSize = ApiEngineHelper.getSettingsStore().getIntValue("settings_font_size", 100);
        int idTextSize;

        if (ScreenUtils.isPhone()) {
            idTextSize = R.dimen.text_size_article_title;
        } else if (ScreenUtils.isLargeScreen()) {
            idTextSize = R.dimen.text_size_news_title_big_tablet;
        } else {
            idTextSize = R.dimen.text_size_news_title_tablet;
        }

        // Resolved only once per process: the dimension chosen by the first holder is kept for all
        // later holders.
        if (NewsUrgentItemHolder.textSize < 0.0f) {
            Intrinsics.checkNotNullExpressionValue(context, "ctx");
            NewsUrgentItemHolder.textSize = context.getResources().getDimension(idTextSize);
        }

        float scaledTextSize = TextSizeCalculator.scaleTextSize(fontSize, NewsUrgentItemHolder.textSize);
        title.setTextSize(scaledTextSize);
    }

    public final void onBind(ArticleShort pArticle, int pPosition) {
        Intrinsics.checkNotNullParameter(pArticle, "pArticle");

        // article and needsRebind come from BaseViewHolder2; the same article returns early unless
        // a rebind was requested.
        if (Intrinsics.areEqual(pArticle, article) && !needsRebind) {
            return;
        }

        article = pArticle;
        int paddingTop = 0;
        // Only position 0 gets top padding: 25 dp when orientation is 2, otherwise 54 dp. Every
        // other row is reset to 0, because holders are reused.
        if (pPosition == 0) {
            if (orientation == 2) {
                paddingTop = ScreenUtils.dpToPxTruncated(25);
            } else {
                paddingTop = ScreenUtils.dpToPxTruncated(54);
            }
        }

        itemView.setPadding(0, paddingTop, 0, 0);
        // setText drops the previous bind's text, and append then adds the title after the label.
        title.setText(urgent);
        String articleTitle = pArticle.getTitle();
        Intrinsics.checkNotNullExpressionValue(articleTitle, "pArticle.title");
        SpannableString title = new SpannableString(articleTitle);
        title.setSpan(new ForegroundColorSpan(Color.WHITE), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.title.append(title);

        setupTypefaceSize();
        // Cleared last, so a later onBind with the same article returns at the early check.
        needsRebind = false;
    }
}
