/*
 * Converts a ReactionsEntity into a ReactionsBodyItem. It creates the item from the entity's
 * article id, issuer and URL, then parses the entity's reactions JSON into that item. Next it
 * attaches the entity itself to the item. Last, it sets the on flag of each reaction unit.
 */
package aux;

import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.reaction.ReactionUnit;

public final class ReactionsBodyItemKt {
    /**
     * Converts ReactionsEntity instance to ReactionsBodyItem
     */
    public static final ReactionsBodyItem getReactionsBodyItem(final ReactionsEntity receiver$0) {
        Preconditions.checkParameterIsNotNull(receiver$0, "$this$getReactionsBodyItem");

        final ReactionsBodyItem item = ReactionsParser.INSTANCE.createItem(
                receiver$0.getArticleId(),
                receiver$0.getIssuer(),
                receiver$0.getArticleUrl());

        ReactionsParser.INSTANCE.parseReactions(receiver$0.getReactionsJson(), item);
        item.setReactionsEntity(receiver$0);

        // Turn on only the unit whose type matches the entity's type
        for (final ReactionUnit unit : item.getReactionUnits()) {
            // Units whose type does not match are set to off, which overrides any on value that
            // parseReactions left on them.
            unit.setOn(unit.getType() == receiver$0.getType());
        }

        return item;
    }
}
