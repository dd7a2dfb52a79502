/*
 * Stores a final type string given at construction and returns it through the Typed3 getType
 * method.
 */
package aux;

public abstract class TypeHolder implements Typed3 {
    public final String type;

    public TypeHolder(String type) {
        this.type = type;
    }

    @Override // aux.Typed3
    public String getType() {
        return this.type;
    }
}
