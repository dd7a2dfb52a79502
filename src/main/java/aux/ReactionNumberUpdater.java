/*
 * Sets the count on each ReactionUnit whose type matches the reaction name, as resolved by
 * ReactionUtilsKt.getTypeFromRequest, changing the units in place inside the given
 * ReactionsBodyItem.
 */
package aux;

import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.reaction.ReactionUnit;

public final class ReactionNumberUpdater {
    public static final void updateReactionNumber(String reaction, int number, ReactionsBodyItem reactionsBodyItem) {
        Preconditions.checkParameterNotNull(reaction, "reaction");
        Preconditions.checkParameterNotNull(reactionsBodyItem, "reactionsBodyItem");
        int type = ReactionUtilsKt.getTypeFromRequest(reaction);
        // 0 means the reaction is not known
        if (type == 0) {
            return;
        }

        // There is no break, so every unit sharing the type gets the number, and nothing changes
        // if none match.
        for (ReactionUnit reactionUnit : reactionsBodyItem.getReactionUnits()) {
            if (reactionUnit.getType() == type) {
                reactionUnit.setNumber(number);
            }
        }
    }

}
