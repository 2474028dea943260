// Stand-in for the ads SDK's request configuration.
package adkit;

import java.util.List;

public final class RequestSettings {
    public final List<String> testDeviceIds;
    public final int tagForChildDirectedTreatment;

    public RequestSettings(List<String> testDeviceIds, int tagForChildDirectedTreatment) {
        this.testDeviceIds = testDeviceIds;
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
    }
}
