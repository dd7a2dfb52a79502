// Stand-in for a myTarget SDK internal (not served): what a queue reports a request with.
package aux;

public class Result {
}
