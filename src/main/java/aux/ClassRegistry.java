package aux;

/**
 * Implementers must meet all three inherited contracts as well as provide getRegistry.
 */
public interface ClassRegistry extends AnnotationsOwner, Modifiable, Listener {

    ClassRef getRegistry();
}
