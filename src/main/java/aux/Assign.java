package aux;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public interface Assign extends Node {

    boolean isEmpty();
    FqName getContainer();
    Conditional getSource();

    MemberScope getMemberScope();

    List<Call2> getMembers();

    public static final class EmptyCheck {
        /**
         * Bases emptiness on the members list alone, not on the instance's own isEmpty().
         */
        public static boolean isEmpty(Assign assign) {
            return assign.getMembers().isEmpty();
        }
    }

}
