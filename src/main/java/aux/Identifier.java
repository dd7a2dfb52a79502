package aux;

/** What JavaTypeMapper maps a type parameter to. */
public interface Identifier {
}
