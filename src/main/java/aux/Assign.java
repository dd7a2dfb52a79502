/*
 * Describes a node with a container name, a source module, a member scope and a list of Call2
 * members; EmptyCheck gives one way to test emptiness.
 */
package aux;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

public interface Assign extends Node {

    boolean isEmpty();
    FqName getContainer();
    ModuleDescriptor getSource();

    MemberScope getMemberScope();

    List<Call2> getMembers();

    public static final class EmptyCheck {
        /**
         * True only when getMembers() returns an empty list; it does not call the instance's own
         * isEmpty().
         */
        public static boolean isEmpty(Assign assign) {
            return assign.getMembers().isEmpty();
        }
    }

}
