/*
 * Maps type parameters to identifiers; the shared Default instance rejects null input and
 * otherwise always returns null.
 */
package aux;

public interface JavaTypeMapper {

    Identifier map(TypeParameter javaTypeParameter);

    final class Default implements JavaTypeMapper{

        public static final Default INSTANCE = new Default();

        @Override
        public Identifier map(final TypeParameter javaTypeParameter) {
            // Fails before mapping when given null.
            Preconditions.checkNotNull(javaTypeParameter, "javaTypeParameter");
            return null;
        }
    }
}
