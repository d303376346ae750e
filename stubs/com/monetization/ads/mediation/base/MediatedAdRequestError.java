// Stand-in for the bundled ads SDK class com.monetization.ads.mediation.base.MediatedAdRequestError (not served here); only the members the app code calls.
package com.monetization.ads.mediation.base;

public class MediatedAdRequestError {
}
