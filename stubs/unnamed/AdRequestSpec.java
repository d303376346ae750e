// Stand-in for the ads SDK's request data (what an ad request carries) read by WireCodec.buildAdRequest; no ad is requested in this build.
package unnamed;

import android.os.Bundle;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdRequestSpec {
    public String contentUrl;
    public final Set keywords = new LinkedHashSet();
    public final Set testDevices = new LinkedHashSet();
    public final Bundle networkExtras = new Bundle();
    public final Bundle customTargeting = new Bundle();
    public final Set categoryExclusions = new LinkedHashSet();
    public final Collection neighboringContentUrls = new LinkedHashSet();
    public String requestAgent;
    public String searchTerms;
    public String adString;
    public String correlator;
    public boolean designedForFamilies;
    public int childDirectedTreatment = -1;
    public int requestTimeout = 60000;
}
