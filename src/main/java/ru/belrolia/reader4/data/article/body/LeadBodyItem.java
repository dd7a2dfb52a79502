/*
 * Holds a single lead text as a body item. It tags itself with its simple class name as mType,
 * reports kind 340, and bases equality and hashing on the lead string plus the parent's state.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

public class LeadBodyItem extends BaseBodyItem {

    public String mLead;

    public LeadBodyItem() {
        super();
        mType = LeadBodyItem.class.getSimpleName();
    }

    public LeadBodyItem(String lead) {
        // Delegating to this() keeps the mType tag on this path too.
        this();
        mLead = lead;
    }

    public String getLead() {
        return mLead;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        LeadBodyItem that = (LeadBodyItem) o;
        return Objects.equals(mLead, that.mLead);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mLead);
    }

    @Override
    public int getIntType() {
        return 340;
    }
}
