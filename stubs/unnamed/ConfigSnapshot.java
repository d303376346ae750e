// Stand-in for the ads SDK's global request configuration (test devices, content rating, treatments) read by WireCodec.buildAdRequest.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ConfigSnapshot {
    public final List testDeviceIds = new ArrayList();
    public int childDirectedTreatment = -1;
    public int underAgeTreatment = -1;
    public String maxAdContentRating;
    public int privacyTreatment;
    public int personalizationMode;
}
