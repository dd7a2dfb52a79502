/*
 * Describes a method by return type, parameters, body and abstract flag, joined with ClassRegistry
 * and type-parameter ownership; the nested helper derives body presence.
 */
package aux;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner;

public interface JavaMethod extends ClassRegistry, JavaTypeParameterListOwner {

    JavaType getReturnType();

    List<TypedItem> getParameters();

    NamedEntity getBody();

    boolean isAbstract2();

   final class JavaMethodHelper {

        /**
         * False only when getBody yields null.
         */
        public static boolean hasBody(final JavaMethod javaMethod) {
            return javaMethod.getBody() != null;
        }
    }
}
