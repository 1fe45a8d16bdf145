/*
 * Declares factory calls that each take at least one IObjectWrapper and return a remote interface,
 * such as an AdManager, interstitial manager, native ad builder, rewarded ad or mobile ads handle.
 * Several ad-building calls also take a String, an AdExtrasHolder and a trailing int. The two
 * overlay calls take only wrappers, two or three of them.
 */
package com.go.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public interface AdServiceFactory extends IInterface {
    AdOverlayCreatorResult createAdOverlay(IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2) throws RemoteException;

    AdManager createAdManagerWithSource(IObjectWrapper iObjectWrapper, AdConfigParcel adConfigParcel, String str, AdExtrasHolder adExtrasHolder, int i) throws RemoteException;

    /**
     * Returns the same RewardedVideoFactory type as createRewardedVideoFactory, but takes only a
     * wrapper and no int.
     */
    RewardedVideoFactory createAdInspector(IObjectWrapper iObjectWrapper) throws RemoteException;

    /**
     * Unlike the other AdManager factories, this one takes no AdExtrasHolder.
     */
    AdManager createBannerAdManager(IObjectWrapper iObjectWrapper, AdConfigParcel adConfigParcel, String str, int i) throws RemoteException;

    InterstitialManager createInterstitialManager(IObjectWrapper iObjectWrapper, String str, AdExtrasHolder adExtrasHolder, int i) throws RemoteException;

    OverlayWithViews createOverlayWithViews(IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2, IObjectWrapper iObjectWrapper3) throws RemoteException;

    NativeAdBuilder createNativeAdBuilder(IObjectWrapper iObjectWrapper, AdExtrasHolder adExtrasHolder, int i) throws RemoteException;

    RewardedVideoFactory createRewardedVideoFactory(IObjectWrapper iObjectWrapper, int i) throws RemoteException;

    AdManager createSearchAdManager(IObjectWrapper iObjectWrapper, AdConfigParcel adConfigParcel, String str, AdExtrasHolder adExtrasHolder, int i) throws RemoteException;

    NativeAdViewDelegate createNativeAdViewDelegate(IObjectWrapper iObjectWrapper) throws RemoteException;

    AdManager createInterstitialAdManager(IObjectWrapper iObjectWrapper, AdConfigParcel adConfigParcel, String str, AdExtrasHolder adExtrasHolder, int i) throws RemoteException;

    MobileAdsHandle createMobileAds(IObjectWrapper iObjectWrapper) throws RemoteException;

    RewardedAd createRewardedAd(IObjectWrapper iObjectWrapper, String str, AdExtrasHolder adExtrasHolder, int i) throws RemoteException;
}
