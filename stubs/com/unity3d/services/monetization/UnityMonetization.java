// Stand-in for the Unity Ads SDK's UnityMonetization: readiness of a placement.
package com.unity3d.services.monetization;

import com.unity3d.ads.UnityAds;

public final class UnityMonetization {
    private UnityMonetization() {
    }

    public static boolean isReady(String placementId) {
        return UnityAds.isReady(placementId);
    }
}
