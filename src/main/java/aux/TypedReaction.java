package aux;

public interface TypedReaction extends ReactionBase {
    TypeInfo getType();

    /**
     * Redeclared so TypedReaction callers get a DataTarget action.
     */
    @Override
    DataTarget getAction();
}
