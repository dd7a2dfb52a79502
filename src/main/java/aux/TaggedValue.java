/*
 * Holds a named value of type T with an index and a count. Only the name is fixed by the
 * constructor; index and count start at 0 and value at null until the setters or the public fields
 * change them.
 */
package aux;

public abstract class TaggedValue <T>{

    public int   index;
    public final  String name;
    public T     value;
    public int   count;


    public TaggedValue(final String name) {
        this.name = name;
    }


    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
