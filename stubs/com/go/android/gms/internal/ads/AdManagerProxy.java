// Stand-in for the (renamed) ads SDK's com.go.android.gms.ads.internal.client.IAdManager proxy: sends each call to the remote binder.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public class AdManagerProxy extends BinderProxy implements AdManager {
    AdManagerProxy(IBinder remote) {
        super(remote, "com.go.android.gms.ads.internal.client.IAdManager");
    }

    @Override
    public IObjectWrapper getObjectWrapper() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(1, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public void destroy() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        transact(2, data);
    }

    @Override
    public boolean isReady() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(3, data);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public boolean loadAd(AdRequestParcel p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        Parcel reply = transactAndReadException(4, data);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public void pause() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        transact(5, data);
    }

    @Override
    public void resume() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        transact(6, data);
    }

    @Override
    public void setAdListener(AdListener p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(7, data);
    }

    @Override
    public void setAppEventListener(AppEventListener p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(8, data);
    }

    @Override
    public void showInterstitial() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        transact(9, data);
    }

    @Override
    public void stopLoading() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        transact(10, data);
    }

    @Override
    public void recordManualImpression() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        transact(11, data);
    }

    @Override
    public AdConfigParcel getAdConfig() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(12, data);
        AdConfigParcel result = ParcelUtils.readParcelable(reply, AdConfigParcel.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public void setAdConfig(AdConfigParcel p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(13, data);
    }

    @Override
    public void setAdOverlayHandle(AdOverlayHandle p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(14, data);
    }

    @Override
    public void setAdDialogHandle(AdDialogHandle p0, String p1) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        data.writeString(p1);
        transact(15, data);
    }

    @Override
    public String getMediationAdapterClassName() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(18, data);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public void setAdCallbackHandle(AdCallbackHandle p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(19, data);
    }

    @Override
    public void setAdClickListener(AdClickListener p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(20, data);
    }

    @Override
    public void setCorrelationIdProvider(CorrelationIdProvider p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(21, data);
    }

    @Override
    public void setManualImpressionsEnabled(boolean p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.writeBoolean(data, p0);
        transact(22, data);
    }

    @Override
    public boolean isLoading() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(23, data);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public void setAdVideoStateListener(AdVideoStateListener p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(24, data);
    }

    @Override
    public void setUserId(String p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(p0);
        transact(25, data);
    }

    @Override
    public VideoController getVideoController() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(26, data);
        VideoController result = VideoController.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public void setVideoOptions(VideoOptionsParcel p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(29, data);
    }

    @Override
    public void setNativeOptions(NativeOptionsParcel p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(30, data);
    }

    @Override
    public String getAdUnitId() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(31, data);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public AppEventListener getAppEventListener() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(32, data);
        AppEventListener result = AppEventListenerStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public AdListener getAdListener() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(33, data);
        AdListener result = AdListener.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public void setImmersiveMode(boolean p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.writeBoolean(data, p0);
        transact(34, data);
    }

    @Override
    public String getAdResponseId() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(35, data);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public void setAdMetadataListener(AdMetadataListener p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(36, data);
    }

    @Override
    public Bundle getAdMetadata() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(37, data);
        Bundle result = ParcelUtils.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public void setCustomData(String p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(p0);
        transact(38, data);
    }

    @Override
    public void setAdOptions(AdOptionsParcel p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(39, data);
    }

    @Override
    public void setConnectionHandle(ConnectionHandle p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(40, data);
    }

    @Override
    public ResponseInfoInterface getResponseInfo() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(41, data);
        ResponseInfoInterface result = ResponseInfoStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
