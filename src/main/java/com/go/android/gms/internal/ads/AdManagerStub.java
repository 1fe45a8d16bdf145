/*
 * Server side of the ad manager interface: asInterface turns an incoming binder into an AdManager,
 * and dispatchTransaction maps each numeric transaction code to one abstract AdManager method that
 * a subclass implements. Each handled code reads its arguments from the request parcel in the
 * order the sender wrote them, calls the method, and then writes the no-exception marker and any
 * result into the reply. Listener arguments arrive as binders and become a local object when one
 * is registered under the matching descriptor, and a proxy otherwise.
 */
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public abstract class AdManagerStub extends BinderStub implements AdManager {
    /**
     * Returns null for a null binder. If the binder is in this process and carries an AdManager
     * under the descriptor string, that object is returned directly and calls skip marshalling;
     * otherwise an AdManagerProxy forwards calls across the process boundary.
     */
    public static AdManager asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.go.android.gms.ads.internal.client.IAdManager");
        return queryLocalInterface instanceof AdManager ? (AdManager) queryLocalInterface : new AdManagerProxy(iBinder);
    }

    public AdManagerStub() {
        // Uses the same descriptor string that asInterface queries.
        super("com.go.android.gms.ads.internal.client.IAdManager");
    }

    // Unmarshals an incoming call by its transaction code and writes the reply.
    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Listener locals start as null, so a null binder in cases 7, 8, 20, 21 and 36 hands null
        // to the setter instead of being dereferenced.
        AdListener adListener = null;
        AppEventListener appEventListener = null;
        CorrelationIdProvider correlationIdProvider = null;
        AdClickListener adClickListener = null;
        ResponseInfoInterface responseInfoInterface;
        AdMetadataListener adMetadataListener = null;
        switch (i) {
            case 1:
                IObjectWrapper objectWrapper = getObjectWrapper();
                // In every case the no-exception marker is written before any payload, because the
                // reader checks the exception header first and only then reads the result.
                parcel2.writeNoException();
                ParcelUtils.write(parcel2, objectWrapper);
                return true;
            case 2:
                destroy();
                parcel2.writeNoException();
                return true;
            case 3:
                boolean isReady = isReady();
                parcel2.writeNoException();
                ParcelUtils.writeBoolean(parcel2, isReady);
                return true;
            case 4:
                // The AdRequestParcel is rebuilt through its CREATOR. The boolean is written only
                // after loadAd returns, so if loadAd throws, the reply gets neither the marker nor
                // a result.
                boolean loaded = loadAd(ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR));
                parcel2.writeNoException();
                ParcelUtils.writeBoolean(parcel2, loaded);
                return true;
            case 5:
                pause();
                parcel2.writeNoException();
                return true;
            case 6:
                resume();
                parcel2.writeNoException();
                return true;
            case 7:
                // Resolves the listener binder the same way asInterface does: a same-process
                // AdListener is used directly, and any other binder is wrapped in AdListenerProxy.
                IBinder readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.go.android.gms.ads.internal.client.IAdListener");
                    adListener = queryLocalInterface instanceof AdListener ? (AdListener) queryLocalInterface : new AdListenerProxy(readStrongBinder);
                }
                setAdListener(adListener);
                parcel2.writeNoException();
                return true;
            case 8:
                // Reuses the readStrongBinder variable declared in case 7. Switch cases share one
                // scope, and the variable is assigned here before use, so case 7 does not need to
                // have run.
                readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface2 = readStrongBinder.queryLocalInterface("com.go.android.gms.ads.internal.client.IAppEventListener");
                    appEventListener = queryLocalInterface2 instanceof AppEventListener ? (AppEventListener) queryLocalInterface2 : new AppEventListenerProxy(readStrongBinder);
                }
                setAppEventListener(appEventListener);
                parcel2.writeNoException();
                return true;
            case 9:
                showInterstitial();
                parcel2.writeNoException();
                return true;
            case 10:
                stopLoading();
                parcel2.writeNoException();
                return true;
            case 11:
                recordManualImpression();
                parcel2.writeNoException();
                return true;
            case 12:
                AdConfigParcel adConfig = getAdConfig();
                parcel2.writeNoException();
                // Parcelable results, such as this config and the metadata Bundle in case 37, go
                // through ParcelUtils.writeReply instead of write.
                ParcelUtils.writeReply(parcel2, adConfig);
                return true;
            case 13:
                // Replaces the ad configuration with one read from the request. Nothing but the
                // no-exception marker is written back.
                setAdConfig(ParcelUtils.readParcelable(parcel, AdConfigParcel.CREATOR));
                parcel2.writeNoException();
                return true;
            case 14:
                setAdOverlayHandle(AdOverlayHandle.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            case 15:
                // The handle binder is read before the string, matching the order in which the
                // caller wrote them.
                setAdDialogHandle(AdDialogHandle.asInterface(parcel.readStrongBinder()), parcel.readString());
                parcel2.writeNoException();
                return true;
            case 18:
                String mediationAdapterClassName = getMediationAdapterClassName();
                parcel2.writeNoException();
                parcel2.writeString(mediationAdapterClassName);
                return true;
            case 19:
                setAdCallbackHandle(AdCallbackHandle.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            case 20:
                readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface3 = readStrongBinder.queryLocalInterface("com.go.android.gms.ads.internal.client.IAdClickListener");
                    adClickListener = queryLocalInterface3 instanceof AdClickListener ? (AdClickListener) queryLocalInterface3 : new AdClickListenerProxy(readStrongBinder);
                }
                setAdClickListener(adClickListener);
                parcel2.writeNoException();
                return true;
            case 21:
                readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface4 = readStrongBinder.queryLocalInterface("com.go.android.gms.ads.internal.client.ICorrelationIdProvider");
                    correlationIdProvider = queryLocalInterface4 instanceof CorrelationIdProvider ? (CorrelationIdProvider) queryLocalInterface4 : new CorrelationIdProviderProxy(readStrongBinder);
                }
                setCorrelationIdProvider(correlationIdProvider);
                parcel2.writeNoException();
                return true;
            case 22:
                // The flag is decoded with ParcelUtils.readBoolean, so the sender must encode it
                // with the matching writer.
                setManualImpressionsEnabled(ParcelUtils.readBoolean(parcel));
                parcel2.writeNoException();
                return true;
            case 23:
                boolean isLoading = isLoading();
                parcel2.writeNoException();
                ParcelUtils.writeBoolean(parcel2, isLoading);
                return true;
            case 24:
                setAdVideoStateListener(AdVideoStateListener.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            case 25:
                setUserId(parcel.readString());
                parcel2.writeNoException();
                return true;
            case 26:
                // Interface results, such as this video controller and the listeners in cases 32
                // and 33, are written with ParcelUtils.write after the exception marker.
                VideoController videoController = getVideoController();
                parcel2.writeNoException();
                ParcelUtils.write(parcel2, videoController);
                return true;
            case 29:
                setVideoOptions(ParcelUtils.readParcelable(parcel, VideoOptionsParcel.CREATOR));
                parcel2.writeNoException();
                return true;
            case 30:
                setNativeOptions(ParcelUtils.readParcelable(parcel, NativeOptionsParcel.CREATOR));
                parcel2.writeNoException();
                return true;
            case 31:
                String adUnitId = getAdUnitId();
                parcel2.writeNoException();
                parcel2.writeString(adUnitId);
                return true;
            case 32:
                AppEventListener currentAppEventListener = getAppEventListener();
                parcel2.writeNoException();
                ParcelUtils.write(parcel2, currentAppEventListener);
                return true;
            case 33:
                AdListener currentAdListener = getAdListener();
                parcel2.writeNoException();
                ParcelUtils.write(parcel2, currentAdListener);
                return true;
            case 34:
                setImmersiveMode(ParcelUtils.readBoolean(parcel));
                parcel2.writeNoException();
                return true;
            case 35:
                String adResponseId = getAdResponseId();
                parcel2.writeNoException();
                parcel2.writeString(adResponseId);
                return true;
            case 36:
                // Uses its own local, readStrongBinder2, with the same null check and
                // local-or-proxy resolution as the other listener cases.
                IBinder readStrongBinder2 = parcel.readStrongBinder();
                if (readStrongBinder2 != null) {
                    IInterface queryLocalInterface5 = readStrongBinder2.queryLocalInterface("com.go.android.gms.ads.internal.client.IAdMetadataListener");
                    adMetadataListener = queryLocalInterface5 instanceof AdMetadataListener ? (AdMetadataListener) queryLocalInterface5 : new AdMetadataListenerProxy(readStrongBinder2);
                }
                setAdMetadataListener(adMetadataListener);
                parcel2.writeNoException();
                return true;
            case 37:
                Bundle adMetadata = getAdMetadata();
                parcel2.writeNoException();
                ParcelUtils.writeReply(parcel2, adMetadata);
                return true;
            case 38:
                setCustomData(parcel.readString());
                parcel2.writeNoException();
                return true;
            case 39:
                setAdOptions(ParcelUtils.readParcelable(parcel, AdOptionsParcel.CREATOR));
                parcel2.writeNoException();
                return true;
            case 40:
                setConnectionHandle(ConnectionHandle.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            case 41:
                // responseInfoInterface has no initializer because it is assigned here before its
                // only use.
                responseInfoInterface = getResponseInfo();
                parcel2.writeNoException();
                ParcelUtils.write(parcel2, responseInfoInterface);
                return true;
            // Codes with no case, including the gaps 16, 17, 27 and 28, return false and write
            // nothing to the reply.
            default:
                return false;
        }
    }
}
