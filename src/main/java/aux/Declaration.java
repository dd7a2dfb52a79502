package aux;

/** A declaration (super-interface of Substitutable2). */
public interface Declaration {
}
