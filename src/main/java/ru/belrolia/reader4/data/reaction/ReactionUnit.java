package ru.belrolia.reader4.data.reaction;

import java.io.Serializable;
import java.util.Objects;

/**
 * One reaction button of an article or comment: its type code (5 like ... 50 dislike), how many
 * readers chose it, and whether this reader did.
 */
public class ReactionUnit implements Serializable {
    public final int type;
    public int number;
    public boolean on;

    public ReactionUnit(int type, int number, boolean on) {
        this.type = type;
        this.number = number;
        this.on = on;
    }

    public int getType() {
        return type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReactionUnit that = (ReactionUnit) o;
        return type == that.type && number == that.number && on == that.on;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, number, on);
    }
}
