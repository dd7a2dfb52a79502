package aux;

/** A member marker (super-interface of TileFetcher). */
public interface Member {
}
