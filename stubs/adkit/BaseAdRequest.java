// Stand-in for the ads SDK's base ad request; data is what a banner load is handed.
package adkit;

public class BaseAdRequest {
    public Object data;
}
