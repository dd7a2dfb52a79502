package aux;

/** The type reported by TypedReaction.getType(). */
public interface TypeInfo {
}
