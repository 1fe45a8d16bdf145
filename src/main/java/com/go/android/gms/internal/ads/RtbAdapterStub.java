/*
 * Serves an adapter over a binder. asInterface gives callers an RtbAdapter for an IBinder. On the
 * serving side, dispatchTransaction reads each incoming call's arguments in a fixed order, turns
 * callback binders into callback objects, calls the matching abstract method, and writes the
 * no-exception header plus any return value. Load calls (codes 13, 14, 16, 18) each take a
 * payload, extras, request, wrapper, typed callback and listener; show calls (15, 17) return a
 * boolean. Code 1 calls collectSignals, and the rest return versions or the video controller, or
 * apply settings. Codes outside this set return false.
 */
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public abstract class RtbAdapterStub extends BinderStub implements RtbAdapter {
    public RtbAdapterStub() {
        super("com.go.android.gms.ads.internal.mediation.client.rtb.IRtbAdapter");
    }

    /**
     * Returns null for a null binder. If the binder belongs to this process and its local
     * interface is an RtbAdapter, that object is returned and calls skip Parcel marshalling;
     * otherwise an RtbAdapterProxy wraps the binder so each call becomes a transaction.
     */
    public static RtbAdapter asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.go.android.gms.ads.internal.mediation.client.rtb.IRtbAdapter");
        if (localInterface instanceof RtbAdapter) {
            return (RtbAdapter) localInterface;
        }
        return new RtbAdapterProxy(binder);
    }

    // Unmarshals an incoming binder call and forwards it to the adapter.
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Parcels carry no field names, so each case must read values in exactly the order the
        // sending proxy wrote them; changing the order on one side shifts every later value.
        switch (code) {
            case 1: {
                // Code 1 reads a wrapper, a key string, two Bundles, an AdRequestParcel2, and then
                // the signals callback binder.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                String requestKey = data.readString();
                Bundle firstBundle = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                Bundle secondBundle = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                AdRequestParcel2 adRequestParcel2 = ParcelUtils.readParcelable(data, AdRequestParcel2.CREATOR);
                IBinder callbackBinder = data.readStrongBinder();
                // Same lookup as asInterface: no binder gives a null callback, a local
                // SignalsCallback is used directly, and anything else gets a SignalsCallbackProxy.
                SignalsCallback signalsCallback;
                if (callbackBinder == null) {
                    signalsCallback = null;
                } else {
                    IInterface localInterface = callbackBinder.queryLocalInterface("com.go.android.gms.ads.internal.mediation.client.rtb.ISignalsCallback");
                    if (localInterface instanceof SignalsCallback) {
                        signalsCallback = (SignalsCallback) localInterface;
                    } else {
                        signalsCallback = new SignalsCallbackProxy(callbackBinder);
                    }
                }
                collectSignals(wrapper, requestKey, firstBundle, secondBundle, adRequestParcel2, signalsCallback);
                // No value is written back; the reply carries only the no-exception header.
                reply.writeNoException();
                return true;
            }
            case 2: {
                AdapterSdkVersion adapterSdkVersion = getAdapterSdkVersion();
                // The no-exception header must come before the returned value because the caller
                // reads the header first; code 3 follows the same order.
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, adapterSdkVersion);
                return true;
            }
            case 3: {
                AdapterSdkVersion sdkVersion = getSdkVersion();
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, sdkVersion);
                return true;
            }
            case 5: {
                RemoteVideoController videoController = getVideoController();
                reply.writeNoException();
                // The controller goes out as a strong binder so the caller can make calls on it.
                ParcelUtils.writeStrongInterface(reply, videoController);
                return true;
            }
            case 10:
                // Code 10 passes one wrapper and returns nothing.
                applyObjectWrapper(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 11:
                // Code 11 reads a string array and then a Bundle array, each with the length
                // prefix the sender wrote.
                applyBundles(data.createStringArray(), data.createTypedArray(Bundle.CREATOR));
                reply.writeNoException();
                return true;
            default:
                // Codes from 13 up are handled in this nested switch; codes 4, 6 to 9 and 12 also
                // land here, match nothing and return false.
                switch (code) {
                    case 13: {
                        String payload = data.readString();
                        String extras = data.readString();
                        // Codes 13, 14, 16 and 18 share a layout: payload, extras,
                        // AdRequestParcel, wrapper, then the typed callback binder and the
                        // listener binder.
                        AdRequestParcel adRequestParcel = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                        IBinder callbackBinder = data.readStrongBinder();
                        BannerCallback bannerCallback;
                        // A null binder yields a null callback; otherwise a local IBannerCallback
                        // is used as is, or a BannerCallbackProxy sends results back across
                        // processes.
                        if (callbackBinder == null) {
                            bannerCallback = null;
                        } else {
                            IInterface localInterface = callbackBinder.queryLocalInterface("com.go.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
                            if (localInterface instanceof BannerCallback) {
                                bannerCallback = (BannerCallback) localInterface;
                            } else {
                                bannerCallback = new BannerCallbackProxy(callbackBinder);
                            }
                        }
                        // Java evaluates arguments left to right, so the listener binder is read
                        // before the trailing AdRequestParcel2; only the banner call reads this
                        // extra value after the listener.
                        loadBannerAd(payload, extras, adRequestParcel, wrapper, bannerCallback, AdapterListenerFactory.asInterface(data.readStrongBinder()), ParcelUtils.readParcelable(data, AdRequestParcel2.CREATOR));
                        reply.writeNoException();
                        return true;
                    }
                    case 14: {
                        String payload = data.readString();
                        String extras = data.readString();
                        AdRequestParcel adRequestParcel = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                        IBinder callbackBinder = data.readStrongBinder();
                        InterstitialCallback interstitialCallback;
                        // Same lookup as the banner case, for IInterstitialCallback.
                        if (callbackBinder == null) {
                            interstitialCallback = null;
                        } else {
                            IInterface localInterface = callbackBinder.queryLocalInterface("com.go.android.gms.ads.internal.mediation.client.rtb.IInterstitialCallback");
                            if (localInterface instanceof InterstitialCallback) {
                                interstitialCallback = (InterstitialCallback) localInterface;
                            } else {
                                interstitialCallback = new InterstitialCallbackProxy(callbackBinder);
                            }
                        }
                        // Unlike code 13, nothing follows the listener binder.
                        loadInterstitialAd(payload, extras, adRequestParcel, wrapper, interstitialCallback, AdapterListenerFactory.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    case 15: {
                        // Code 15 reads one wrapper and replies with the header and then the
                        // boolean result.
                        boolean shown = showInterstitial(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        ParcelUtils.writeBoolean(reply, shown);
                        return true;
                    }
                    case 16: {
                        String payload = data.readString();
                        String extras = data.readString();
                        AdRequestParcel adRequestParcel = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                        IBinder callbackBinder = data.readStrongBinder();
                        RewardedCallback rewardedCallback;
                        // Same lookup, for IRewardedCallback.
                        if (callbackBinder == null) {
                            rewardedCallback = null;
                        } else {
                            IInterface localInterface = callbackBinder.queryLocalInterface("com.go.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
                            if (localInterface instanceof RewardedCallback) {
                                rewardedCallback = (RewardedCallback) localInterface;
                            } else {
                                rewardedCallback = new RewardedCallbackProxy(callbackBinder);
                            }
                        }
                        loadRewardedAd(payload, extras, adRequestParcel, wrapper, rewardedCallback, AdapterListenerFactory.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    case 17: {
                        // Code 17 mirrors code 15 for the rewarded show call.
                        boolean shown = showRewarded(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        ParcelUtils.writeBoolean(reply, shown);
                        return true;
                    }
                    case 18: {
                        String payload = data.readString();
                        String extras = data.readString();
                        AdRequestParcel adRequestParcel = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                        IBinder callbackBinder = data.readStrongBinder();
                        NativeCallback nativeCallback;
                        // Same lookup, for INativeCallback.
                        if (callbackBinder == null) {
                            nativeCallback = null;
                        } else {
                            IInterface localInterface = callbackBinder.queryLocalInterface("com.go.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
                            if (localInterface instanceof NativeCallback) {
                                nativeCallback = (NativeCallback) localInterface;
                            } else {
                                nativeCallback = new NativeCallbackProxy(callbackBinder);
                            }
                        }
                        // Like codes 14 and 16, the native load reads no trailing value after the
                        // listener.
                        loadNativeAd(payload, extras, adRequestParcel, wrapper, nativeCallback, AdapterListenerFactory.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    case 19:
                        // Code 19 reads one string and replies with only the header.
                        updateParameter(data.readString());
                        reply.writeNoException();
                        return true;
                    default:
                        // No handled code matched, so the reply is left untouched.
                        return false;
                }
        }
    }
}
