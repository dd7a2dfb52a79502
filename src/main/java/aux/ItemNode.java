package aux;

/** A node result of ItemNodeHolder. */
public interface ItemNode {
}
