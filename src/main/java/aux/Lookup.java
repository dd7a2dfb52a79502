/*
 * Declares conversions between T values and strings, plus argument-free get.
 */
package aux;

public interface Lookup<T> {

    public T resolve(T key);

    public T resolveName(String s);

    public T get();

    public T find(String s);

    public String name(T value);
}
