package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import aux.PollClickListener;
import aux.ThemeColors;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.AnswerPoll;
import ru.belrolia.reader4.data.article.body.Poll;

/**
 * A poll in the article body: its title, then each answer with its votes, the reader's chosen one marked, in the text
 * colour of the saved theme; each answer view is tagged with the answer id, which a tap sends as the reader's vote.
 */
public class PollView extends LinearLayout {

    public PollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public final PollClickListener clickListener = new PollClickListener();

    public void setPoll(Poll poll) {
        clickListener.setPoll(poll);
        removeAllViews();
        int color = ThemeColors.getArticleTextColor(getContext(), ApiEngineHelper.getSettings().getIntValue("settings_theme", 0));
        TextView title = new TextView(getContext());
        title.setText(poll.getTitle());
        title.setTextColor(color);
        addView(title);
        for (AnswerPoll answer : poll.getAnswers()) {
            TextView answerView = new TextView(getContext());
            answerView.setText((answer.selected ? "✓ " : "") + answer.text + " (" + answer.getVotes() + ")");
            answerView.setTextColor(color);
            answerView.setTag(answer.id);
            answerView.setOnClickListener(clickListener);
            addView(answerView);
        }
    }
}
