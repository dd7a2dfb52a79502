package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.body.AnswerPoll;
import ru.belrolia.reader4.data.article.body.Poll;

/**
 * A poll in the article body: its title, then each answer with its votes; each answer view is
 * tagged with the answer id.
 */
public class PollView extends LinearLayout {

    public PollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPoll(Poll poll) {
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(poll.getTitle());
        addView(title);
        for (AnswerPoll answer : poll.getAnswers()) {
            TextView answerView = new TextView(getContext());
            answerView.setText(answer.text + " (" + answer.getVotes() + ")");
            answerView.setTag(answer.id);
            addView(answerView);
        }
    }
}
