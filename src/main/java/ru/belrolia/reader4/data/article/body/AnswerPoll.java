/*
 * Holds one poll answer. Its id and text are fixed, while its vote count and selected flag change
 * through setters.
 */
package ru.belrolia.reader4.data.article.body;

import java.io.Serializable;
import java.util.Objects;

/**
 * One answer of a poll, with its vote count and whether this reader chose it.
 */
public class AnswerPoll implements Serializable {
    public final String id;
    public final String text;
    public boolean selected;
    public int votes;

    public AnswerPoll(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    /**
     * All four fields count, votes and selection included. After setVotes or setSelected, an
     * answer stops equaling its earlier state, and its hash changes with it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnswerPoll that = (AnswerPoll) o;
        return selected == that.selected && votes == that.votes
                && Objects.equals(id, that.id) && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, text, selected, votes);
    }
}
