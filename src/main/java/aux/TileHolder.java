package aux;

/** Bound of Substitutable: what a substitution returns. */
public interface TileHolder {
}
