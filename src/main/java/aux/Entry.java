/*
 * Holds one stored row of comment_reaction_data as final fields. ItemLookupImpl builds an Entry
 * when it reads a row and binds the fields column by column when it stores one.
 */
package aux;

/**
 * A stored row of table comment_reaction_data: the reaction this reader chose for one comment.
 */
public final class Entry {
    /**
     * ItemLookupImpl binds a null id as SQL NULL and reads a NULL id column back as null.
     */
    public final Long id;
    public final String complexCommentId;
    public final String issuer;
    public final String articleId;
    public final String commentId;
    public final int selectedReactions;
    public final long lastUpdate;

    public Entry(Long id, String complexCommentId, String issuer, String articleId, String commentId,
                 int selectedReactions, long lastUpdate) {
        this.id = id;
        this.complexCommentId = complexCommentId;
        this.issuer = issuer;
        this.articleId = articleId;
        this.commentId = commentId;
        this.selectedReactions = selectedReactions;
        this.lastUpdate = lastUpdate;
    }
}
