package aux;

/** The request a LoadResult answers. */
public interface LoadRequest {
}
