// Stand-in for the (renamed) ads SDK's IAdManager: the ad manager calls AdManagerStub dispatches.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public interface AdManager extends IInterface {
    IObjectWrapper getObjectWrapper() throws RemoteException;

    void destroy() throws RemoteException;

    boolean isReady() throws RemoteException;

    boolean loadAd(AdRequestParcel p0) throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void setAdListener(AdListener p0) throws RemoteException;

    void setAppEventListener(AppEventListener p0) throws RemoteException;

    void showInterstitial() throws RemoteException;

    void stopLoading() throws RemoteException;

    void recordManualImpression() throws RemoteException;

    AdConfigParcel getAdConfig() throws RemoteException;

    void setAdConfig(AdConfigParcel p0) throws RemoteException;

    void setAdOverlayHandle(AdOverlayHandle p0) throws RemoteException;

    void setAdDialogHandle(AdDialogHandle p0, String p1) throws RemoteException;

    String getMediationAdapterClassName() throws RemoteException;

    void setAdCallbackHandle(AdCallbackHandle p0) throws RemoteException;

    void setAdClickListener(AdClickListener p0) throws RemoteException;

    void setCorrelationIdProvider(CorrelationIdProvider p0) throws RemoteException;

    void setManualImpressionsEnabled(boolean p0) throws RemoteException;

    boolean isLoading() throws RemoteException;

    void setAdVideoStateListener(AdVideoStateListener p0) throws RemoteException;

    void setUserId(String p0) throws RemoteException;

    VideoController getVideoController() throws RemoteException;

    void setVideoOptions(VideoOptionsParcel p0) throws RemoteException;

    void setNativeOptions(NativeOptionsParcel p0) throws RemoteException;

    String getAdUnitId() throws RemoteException;

    AppEventListener getAppEventListener() throws RemoteException;

    AdListener getAdListener() throws RemoteException;

    void setImmersiveMode(boolean p0) throws RemoteException;

    String getAdResponseId() throws RemoteException;

    void setAdMetadataListener(AdMetadataListener p0) throws RemoteException;

    Bundle getAdMetadata() throws RemoteException;

    void setCustomData(String p0) throws RemoteException;

    void setAdOptions(AdOptionsParcel p0) throws RemoteException;

    void setConnectionHandle(ConnectionHandle p0) throws RemoteException;

    ResponseInfoInterface getResponseInfo() throws RemoteException;
}
