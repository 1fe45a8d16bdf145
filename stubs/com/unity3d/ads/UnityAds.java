// Stand-in for the Unity Ads SDK's UnityAds: loads are reported later on the main thread and mark
// the placement ready; show() reports start and a completed finish to the added listeners.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds {
    private static final List<IUnityAdsListener> LISTENERS = new ArrayList<>();
    private static final Set<String> READY = new HashSet<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UnityAds() {
    }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR, SHOW_ERROR }

    public static void addListener(IUnityAdsListener listener) {
        LISTENERS.add(listener);
    }

    /**
     * Unlike the SDK, a load needs no initialize call and never fails: it always succeeds on a
     * later main-thread turn.
     */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        MAIN.post(() -> {
            READY.add(placementId);
            listener.onUnityAdsAdLoaded(placementId);
            for (IUnityAdsListener l : new ArrayList<>(LISTENERS)) {
                l.onUnityAdsReady(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return READY.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!READY.remove(placementId)) {
            return;
        }
        // Every shown ad finishes COMPLETED, never SKIPPED as the SDK can report.
        MAIN.post(() -> {
            for (IUnityAdsListener l : new ArrayList<>(LISTENERS)) {
                l.onUnityAdsStart(placementId);
                l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }
}
