// Stand-in for the (renamed) ads SDK's IRtbAdapter: the mediation adapter calls RtbAdapterStub dispatches.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public interface RtbAdapter extends IInterface {
    void collectSignals(IObjectWrapper p0, String p1, Bundle p2, Bundle p3, AdRequestParcel2 p4, SignalsCallback p5) throws RemoteException;

    AdapterSdkVersion getAdapterSdkVersion() throws RemoteException;

    AdapterSdkVersion getSdkVersion() throws RemoteException;

    RemoteVideoController getVideoController() throws RemoteException;

    void applyObjectWrapper(IObjectWrapper p0) throws RemoteException;

    void applyBundles(String[] p0, Bundle[] p1) throws RemoteException;

    void loadBannerAd(String p0, String p1, AdRequestParcel p2, IObjectWrapper p3, BannerCallback p4, AdapterListenerFactory p5, AdRequestParcel2 p6) throws RemoteException;

    void loadInterstitialAd(String p0, String p1, AdRequestParcel p2, IObjectWrapper p3, InterstitialCallback p4, AdapterListenerFactory p5) throws RemoteException;

    boolean showInterstitial(IObjectWrapper p0) throws RemoteException;

    void loadRewardedAd(String p0, String p1, AdRequestParcel p2, IObjectWrapper p3, RewardedCallback p4, AdapterListenerFactory p5) throws RemoteException;

    boolean showRewarded(IObjectWrapper p0) throws RemoteException;

    void loadNativeAd(String p0, String p1, AdRequestParcel p2, IObjectWrapper p3, NativeCallback p4, AdapterListenerFactory p5) throws RemoteException;

    void updateParameter(String p0) throws RemoteException;
}
