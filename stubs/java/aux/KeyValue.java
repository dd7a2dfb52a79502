// Stand-in for a myTarget SDK internal (not served): one stat of an ad: its type and the URL to ping.
package aux;

public class KeyValue {
    public final String type;
    public final String value;

    public KeyValue(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
