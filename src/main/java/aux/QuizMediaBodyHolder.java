/*
 * View holder for a quiz header inside an article body. The constructor finds the title, start
 * label, shadow and cover pager views, gives the pager a cover adapter with no data yet, and sets
 * fonts. bindQuiz fills the title and shows or hides the cover pager and shadow, depending on
 * whether the quiz has a poster URL. It then repositions the title, makes the start label open the
 * quiz, and applies text size and theme colors. setupScheme reads the pager visibility, so it
 * depends on bindQuiz having set it first.
 */
package aux;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Quiz;
import ru.belrolia.victory75.R;

public class QuizMediaBodyHolder extends ArticleBodyViewHolder {
    public final ViewPager imagePager;
    public final TextView titleText;
    public final TextView startTextView;
    public final ImageView shadowImage;
    public final RelativeLayout quizImgLayout;

    public QuizMediaBodyHolder(View view) {
        super(view);
        quizImgLayout = view.findViewById(R.id.quiz_img_layout);
        imagePager = view.findViewById(R.id.item_article_image_title_enclosure_viewpager);
        // The adapter starts without quiz data; bindQuiz later casts this same adapter and fills
        // it through setQuizData.
        imagePager.setAdapter(new QuizCoverPagerAdapter(view.getContext(), null));

        shadowImage = view.findViewById(R.id.shadow_imageView);
        titleText = view.findViewById(R.id.item_article_image_title_value_text_view);
        startTextView = view.findViewById(R.id.start_text_view_id);

        startTextView.setTypeface(FontCache.getInstance().getExtraBold());
        titleText.setTypeface(FontCache.getInstance().getItalic());
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), mTheme));
        // With the cover pager visible, the title color comes from theme value 1 whatever mTheme
        // is; otherwise it follows the current theme.
        if (imagePager.getVisibility() == View.VISIBLE) {
            titleText.setTextColor(ThemeColors.getArticleLinkedTextColor(itemView.getContext(), 1));
        } else {
            titleText.setTextColor(ThemeColors.getArticleLinkedTextColor(itemView.getContext(), mTheme));
        }
        Drawable drawable = itemView.getContext().getResources().getDrawable(ThemeColors.getQuizTitleBgResource(itemView.getContext(), mTheme));
        quizImgLayout.setBackground(drawable);
    }


    public final void setupTypefaceSize() {
        Context context = itemView.getContext();
        // The stored font-size setting falls back to 100 when absent and scales the article-title
        // dimension.
        float f = TextSizeCalculator.scaleTextSize(ApiEngineHelper.getSettings().getIntValue("settings_font_size",
                100), context.getResources().getDimension(R.dimen.text_size_article_title));
        titleText.setTextSize(f);
    }


    public void bindQuiz(Quiz quiz, ArrayList<IBodyItem> slides) {
        if (TextUtils.isEmpty(quiz.getTitle())) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(quiz.getTitle());
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        if (quiz.getCover() == null || TextUtils.isEmpty(quiz.getCover().getPosterUrl())) {
            // Passing 0 removes CENTER_IN_PARENT, which an earlier bind of this reused holder may
            // have added.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            shadowImage.setVisibility(View.GONE);
            imagePager.setVisibility(View.GONE);
        } else {
            shadowImage.setVisibility(View.VISIBLE);
            imagePager.setVisibility(View.VISIBLE);
            ((QuizCoverPagerAdapter) imagePager.getAdapter()).setQuizData(quiz, slides);
            // Returns to the first cover page, so a reused holder does not keep the page from its
            // previous quiz.
            imagePager.setCurrentItem(0);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        titleText.setLayoutParams(layoutParams);
        // The listener captures this quiz and replaces any listener set by an earlier bind.
        startTextView.setOnClickListener(view -> ViewHelper.openQuiz(quiz));
        setupTypefaceSize();
        setupScheme();
    }
}
