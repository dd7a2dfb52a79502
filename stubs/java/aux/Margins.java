// Stand-in for a myTarget SDK internal (not served): how a banner is shown (its view type: html, mraid or native).
package aux;

public class Margins {
    public String viewType;

    public String getViewType() {
        return viewType;
    }
}
