// Stand-in for a myTarget SDK internal (not served): one ad request.
package aux;

public class RequestInfo {
    public String id;

    public String getId() {
        return id;
    }
}
