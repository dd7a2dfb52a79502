package aux;

/**
 * Marks a descriptor as a member of its container.
 */
public interface MemberElement {
}
