/*
 * Event carrying a Poll that is fixed at construction and returned by getPollItem.
 */
package ru.belrolia.reader4.event;

import ru.belrolia.reader4.data.article.body.Poll;

public class RebindPollResult extends BaseEvent {

    public final Poll mPoll;

    public RebindPollResult(Poll poll) {
        mPoll = poll;
    }

    public Poll getPollItem() {
        return mPoll;
    }

}
