// Stand-in for the ads SDK's request parcel that WireCodec.buildAdRequest makes from its 28 values; none is read back here.
package unnamed;

import android.os.Bundle;

import java.util.List;

public final class AdRequestData {
    public AdRequestData(int versionCode, long birthday, Bundle extras, int gender, List keywords, boolean isTestDevice,
            int tagForChildDirectedTreatment, boolean manualImpressionsEnabled, String publisherProvidedId,
            Object searchAdRequest, Object location, String contentUrl, Bundle networkExtras, Bundle customTargeting,
            List categoryExclusions, String requestAgent, String requestPackage, boolean isDesignedForFamilies,
            Object adInfo, int tagForUnderAgeOfConsent, String maxAdContentRating, List neighboringContentUrls,
            String adString, String correlator, int personalizationMode, int requestTimeout, long createdAt,
            int privacyTreatment) {
    }
}
