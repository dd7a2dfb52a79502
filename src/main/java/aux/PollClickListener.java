/*
 * Sends a poll vote on click. It reads the clicked view's String tag as the answer id and starts a
 * PollVoteTask for the poll given through setPoll.
 */
package aux;

import android.view.View;

import ru.belrolia.reader4.data.article.body.Poll;

public class PollClickListener implements View.OnClickListener {
    public Poll poll;

    @Override
    public void onClick(View v) {
        if (poll == null)
        return;

        String answerId;

        Object tag = v.getTag();

        // A missing, non-String or empty tag is ignored, so no vote is sent.
        if (!(tag instanceof String) || ((String)tag).isEmpty())
            return;

        answerId = (String)tag;

        new PollVoteTask(poll, answerId).start();
    }

    public void setPoll(Poll poll) {
        this.poll = poll;
    }
}
