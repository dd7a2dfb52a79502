package aux;

/** A Java type parameter handed to JavaTypeMapper. */
public interface TypeParameter {
}
