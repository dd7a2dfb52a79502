package aux;

/**
 * Declares no members; it only adds the MediaItemProvider contract.
 */
public interface DescriptorMarker extends MediaItemProvider
{
}
