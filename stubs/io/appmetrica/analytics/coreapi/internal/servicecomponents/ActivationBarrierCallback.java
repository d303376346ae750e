// Stand-in for the analytics SDK's ActivationBarrierCallback: called when the activation wait ends.
package io.appmetrica.analytics.coreapi.internal.servicecomponents;

public interface ActivationBarrierCallback {
    void onWaitFinished();
}
