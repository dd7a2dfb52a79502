package aux;

/**
 * Content a MediaItemProvider hands out; Visitor visits it.
 */
public interface PropertyRef {
}
