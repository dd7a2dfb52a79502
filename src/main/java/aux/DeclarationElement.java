package aux;

/**
 * A declaration; substituting one yields a declaration again (a TileHolder, the bound of Substitutable).
 */
public interface DeclarationElement extends TileHolder {
}
