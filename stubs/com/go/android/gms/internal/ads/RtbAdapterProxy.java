// Stand-in for the (renamed) ads SDK's com.go.android.gms.ads.internal.mediation.client.rtb.IRtbAdapter proxy: sends each call to the remote binder.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public class RtbAdapterProxy extends BinderProxy implements RtbAdapter {
    RtbAdapterProxy(IBinder remote) {
        super(remote, "com.go.android.gms.ads.internal.mediation.client.rtb.IRtbAdapter");
    }

    @Override
    public void collectSignals(IObjectWrapper p0, String p1, Bundle p2, Bundle p3, AdRequestParcel2 p4, SignalsCallback p5) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        data.writeString(p1);
        ParcelUtils.write(data, p2);
        ParcelUtils.write(data, p3);
        ParcelUtils.write(data, p4);
        ParcelUtils.write(data, p5);
        transact(1, data);
    }

    @Override
    public AdapterSdkVersion getAdapterSdkVersion() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(2, data);
        AdapterSdkVersion result = ParcelUtils.readParcelable(reply, AdapterSdkVersion.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public AdapterSdkVersion getSdkVersion() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(3, data);
        AdapterSdkVersion result = ParcelUtils.readParcelable(reply, AdapterSdkVersion.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public RemoteVideoController getVideoController() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(5, data);
        RemoteVideoController result = RemoteVideoController.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public void applyObjectWrapper(IObjectWrapper p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(10, data);
    }

    @Override
    public void applyBundles(String[] p0, Bundle[] p1) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeStringArray(p0);
        data.writeTypedArray(p1, 0);
        transact(11, data);
    }

    @Override
    public void loadBannerAd(String p0, String p1, AdRequestParcel p2, IObjectWrapper p3, BannerCallback p4, AdapterListenerFactory p5, AdRequestParcel2 p6) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(p0);
        data.writeString(p1);
        ParcelUtils.write(data, p2);
        ParcelUtils.write(data, p3);
        ParcelUtils.write(data, p4);
        ParcelUtils.write(data, p5);
        ParcelUtils.write(data, p6);
        transact(13, data);
    }

    @Override
    public void loadInterstitialAd(String p0, String p1, AdRequestParcel p2, IObjectWrapper p3, InterstitialCallback p4, AdapterListenerFactory p5) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(p0);
        data.writeString(p1);
        ParcelUtils.write(data, p2);
        ParcelUtils.write(data, p3);
        ParcelUtils.write(data, p4);
        ParcelUtils.write(data, p5);
        transact(14, data);
    }

    @Override
    public boolean showInterstitial(IObjectWrapper p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        Parcel reply = transactAndReadException(15, data);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public void loadRewardedAd(String p0, String p1, AdRequestParcel p2, IObjectWrapper p3, RewardedCallback p4, AdapterListenerFactory p5) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(p0);
        data.writeString(p1);
        ParcelUtils.write(data, p2);
        ParcelUtils.write(data, p3);
        ParcelUtils.write(data, p4);
        ParcelUtils.write(data, p5);
        transact(16, data);
    }

    @Override
    public boolean showRewarded(IObjectWrapper p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        Parcel reply = transactAndReadException(17, data);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public void loadNativeAd(String p0, String p1, AdRequestParcel p2, IObjectWrapper p3, NativeCallback p4, AdapterListenerFactory p5) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(p0);
        data.writeString(p1);
        ParcelUtils.write(data, p2);
        ParcelUtils.write(data, p3);
        ParcelUtils.write(data, p4);
        ParcelUtils.write(data, p5);
        transact(18, data);
    }

    @Override
    public void updateParameter(String p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(p0);
        transact(19, data);
    }
}
