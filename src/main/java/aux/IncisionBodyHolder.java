/*
 * Shows one Incision block of an article as a list row, with an HTML body and a title that sits
 * either over a cover image or in a plain title view. The constructor finds the views and sets
 * fonts once. bind fills the views, sets the read-also click to post an IncisionDataExpandEvent,
 * and then calls setupScheme so theme colors match the inherited mTheme.
 */
package aux;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.belrolia.reader4.data.article.body.Incision;
import ru.belrolia.reader4.event.IncisionDataExpandEvent;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.victory75.R;

public class IncisionBodyHolder extends ArticleBodyViewHolder {

    public final TextView readAlsoTextView;
    public final TextView imgTitleTextView;
    public final TextView descrTextView;
    public final TextView titleTextView;

    public final LinearLayout backgroundLayout;
    public final RelativeLayout imageContainer;
    public final ImageView imageView;

    /**
     * Fonts are set here, once per holder, because they do not depend on the theme; colors are
     * left to setupScheme.
     */
    public IncisionBodyHolder(View itemView) {
        super(itemView);
        readAlsoTextView = (TextView) itemView.findViewById(R.id.incision_view_read_also_text_view);
        backgroundLayout = (LinearLayout) itemView.findViewById(R.id.incision_view_background_layout);
        imageContainer = (RelativeLayout) itemView.findViewById(R.id.incision_image_container);
        imgTitleTextView = (TextView) itemView.findViewById(R.id.incision_img_title_text_view);
        titleTextView = (TextView) itemView.findViewById(R.id.incision_title_text_view);
        descrTextView = (TextView) itemView.findViewById(R.id.incision_descr_text_view);
        imageView = (ImageView) itemView.findViewById(R.id.incision_image_view);

        imgTitleTextView.setTypeface(FontCache.getInstance().getItalic());
        descrTextView.setTypeface(FontCache.getInstance().getSemiBold());
        titleTextView.setTypeface(FontCache.getInstance().getItalic());
    }

    /**
     * Reads mTheme, so it must run after the theme is set; bind calls it last, so each rebind
     * refreshes the colors.
     */
    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getTransparentBlackColor(itemView.getContext(), mTheme));
        backgroundLayout.setBackgroundColor(ThemeColors.getMediaDescriptionOrTitleLineColor(itemView.getContext(), mTheme));
        titleTextView.setTextColor(ThemeColors.getArticleLinkedTextColor(itemView.getContext(), mTheme));
        descrTextView.setTextColor(ThemeColors.getCommentBodyColor(itemView.getContext(), mTheme));
    }

    /**
     * Only caps the body at six lines and reveals the read-also link; the text itself stays as
     * bind set it.
     */
    public void expandDescription() {
        descrTextView.setMaxLines(6);
        readAlsoTextView.setVisibility(View.VISIBLE);
    }

    public void bind(Incision incision) {
        descrTextView.setText(HtmlCompat.fromHtml(incision.getBody(), HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Null whenever the cover is missing or its poster URL is empty, so one check decides the
        // layout; a cover with poster URL "" falls to the plain-title branch.
        final String coverUrl = incision.getCover() != null && !TextUtils.isEmpty(incision.getCover().getPosterUrl()) ? incision.getCover().getPosterUrl() : null;
        // With a cover image the title is shown over the image instead of in the plain title view
        if (!TextUtils.isEmpty(coverUrl)) {
            imageContainer.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.GONE);
            imgTitleTextView.setText(incision.getTitle());

            // Loads asynchronously with the quiz-answer image options and no progress listener.
            ImageLoader.getInstance().displayImage(coverUrl, imageView, ImageLoaderHelper.getInstance().getConfigAnswerQuizImage(), null);

        } else {
            imageContainer.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(incision.getTitle());
        }
        // Replaced on every bind and captures this incision, while mTheme is read when the click
        // happens.
        readAlsoTextView.setOnClickListener(view -> new IncisionDataExpandEvent(incision, mTheme).post());
        setupScheme();
    }
}
