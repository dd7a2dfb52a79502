/*
 * Wraps a String as a Koin qualifier, so that two instances are equal and hash alike whenever
 * their wrapped strings match, which lets them serve as lookup keys.
 */
package aux;

import org.koin.core.qualifier.Qualifier;

public final class StringValue implements Qualifier {
    public final String value;

    public StringValue(String value) {
        Preconditions.checkNotNull(value, "value");
        this.value = value;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        String currentValue = this.getValue();
        return "q:'" + currentValue + "'";
    }

    @Override
    public boolean equals(Object other) {
        // The same instance short-circuits to true; otherwise equality rests on the wrapped
        // strings alone, and any other type, null included, gives false.
        if (this != other) {
            if (other instanceof StringValue) {
                StringValue otherValue = (StringValue) other;
                if (Preconditions.areEqual((Object) this.getValue(), (Object) otherValue.getValue())) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = getValue();
        // Uses the string's own hash, which keeps hashCode consistent with equals.
        return value != null ? value.hashCode() : 0;
    }
}
