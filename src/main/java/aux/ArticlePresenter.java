/*
 * Shows one incision in a bottom sheet. updateContent stores the event, and refreshVisible fills
 * the title, the HTML body and the theme colours from it, so the sheet can be redrawn later from
 * the same event.
 */
package aux;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ru.belrolia.reader4.data.article.body.Incision;
import ru.belrolia.reader4.event.IncisionDataExpandEvent;

/**
 * The bottom sheet that shows an article incision in full (posted by IncisionBodyHolder's read-also link).
 */
public class ArticlePresenter extends BottomSheetDialog {
    private final TextView titleView;
    final TextView bodyView;
    private IncisionDataExpandEvent event;

    /**
     * Builds the layout in code: the title sits above the body in a vertical LinearLayout, wrapped
     * in a ScrollView so a long body scrolls inside the sheet.
     */
    public ArticlePresenter(Context context, int theme) {
        super(context, theme);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        bodyView = new TextView(context);
        content.addView(titleView);
        content.addView(bodyView);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        setContentView(scroll);
    }

    public void updateContent(IncisionDataExpandEvent event) {
        this.event = event;
        refreshVisible();
    }

    /**
     * Does nothing until updateContent has given an event; a null body clears the body text.
     */
    public void refreshVisible() {
        if (event == null) return;
        Incision incision = event.getIncision();
        titleView.setText(incision.getTitle());
        bodyView.setText(incision.getBody() == null ? null : HtmlCompat.fromHtml(incision.getBody(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        titleView.setTextColor(ThemeColors.getArticleLinkedTextColor(getContext(), event.getTheme()));
        // The body's parent is the content LinearLayout, so the theme background covers both title
        // and body.
        bodyView.setTextColor(ThemeColors.getCommentBodyColor(getContext(), event.getTheme()));
        ((View) bodyView.getParent()).setBackgroundColor(ThemeColors.getArticleLinkedBgColor(getContext(), event.getTheme()));
    }
}
