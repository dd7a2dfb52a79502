package aux;

import java.util.List;

/**
 * Combines the listed contracts with return type, parameters and body.
 */
public interface JavaMethod extends ClassRegistry, Annotated2 {

    Callback2 getReturnType();

    List<TypedItem> getParameters();

    NamedEntity getBody();

    boolean isAbstract2();

   final class JavaMethodHelper {

        /**
         * A null body means the method has none.
         */
        public static boolean hasBody(final JavaMethod javaMethod) {
            return javaMethod.getBody() != null;
        }
    }
}
