/*
 * Serves the rewarded-ad Binder interface by mapping transaction codes 1 to 12 onto zzasg methods
 * that a concrete subclass supplies. Each incoming callback or listener binder is resolved the
 * same way zzam resolves its own: null stays null, a same-process object of the expected type is
 * used directly, and anything else is wrapped in its proxy class. Calls that return data write the
 * no-exception marker first and then the value, so the reading side must read them in that order.
 * Unknown codes return false.
 */
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public abstract class zzasj extends zzgb implements zzasg {
    public zzasj() {
        super("com.go.android.gms.ads.internal.rewarded.client.IRewardedAd");
    }

    /**
     * Resolves a binder to zzasg: null in gives null out, a local zzasg is returned as it is, and
     * a remote binder is wrapped in zzasi.
     */
    public static zzasg zzam(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.go.android.gms.ads.internal.rewarded.client.IRewardedAd");
        if (queryLocalInterface instanceof zzasg) {
            return (zzasg) queryLocalInterface;
        }
        return new zzasi(iBinder);
    }

    @Override // com.go.android.gms.internal.ads.zzgb
    protected final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Declared before the switch so that each case reading a callback binder can assign its
        // own, including null when the caller sent no binder.
        zzaso rewardedAdLoadCallback;
        zzasl rewardedAdCallback;
        zzast rewardedAdSkuListener;
        switch (i) {
            case 1:
                // Code 1 reads the request parcelable before the callback binder, so the sender
                // must write them in that same order.
                zzug adRequest = zzge.zza(parcel, zzug.CREATOR);
                IBinder readStrongBinder0 = parcel.readStrongBinder();
                if (readStrongBinder0 == null) {
                    rewardedAdLoadCallback = null;
                } else {
                    IInterface queryLocalInterface0 = readStrongBinder0.queryLocalInterface("com.go.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
                    if (queryLocalInterface0 instanceof zzaso) {
                        rewardedAdLoadCallback = (zzaso) queryLocalInterface0;
                    } else {
                        rewardedAdLoadCallback = new zzasq(readStrongBinder0);
                    }
                }
                zza(adRequest, rewardedAdLoadCallback);
                parcel2.writeNoException();
                return true;
            case 2:
                IBinder readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder == null) {
                    rewardedAdCallback = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.go.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
                    if (queryLocalInterface instanceof zzasl) {
                        rewardedAdCallback = (zzasl) queryLocalInterface;
                    } else {
                        rewardedAdCallback = new zzasn(readStrongBinder);
                    }
                }
                zza(rewardedAdCallback);
                parcel2.writeNoException();
                return true;
            case 3:
                // Code 3 writes the loaded flag through zzge.writeBoolean after the marker.
                boolean isLoaded = isLoaded();
                parcel2.writeNoException();
                zzge.writeBoolean(parcel2, isLoaded);
                return true;
            case 4:
                String mediationAdapterClassName = getMediationAdapterClassName();
                parcel2.writeNoException();
                parcel2.writeString(mediationAdapterClassName);
                return true;
            case 5:
                // The binder read here goes straight to asInterface, with no null check in this
                // method.
                zzh(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            case 6:
                IBinder readStrongBinder2 = parcel.readStrongBinder();
                if (readStrongBinder2 == null) {
                    rewardedAdSkuListener = null;
                } else {
                    IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("com.go.android.gms.ads.internal.rewarded.client.IRewardedAdSkuListener");
                    if (queryLocalInterface2 instanceof zzast) {
                        rewardedAdSkuListener = (zzast) queryLocalInterface2;
                    } else {
                        rewardedAdSkuListener = new zzass(readStrongBinder2);
                    }
                }
                zza(rewardedAdSkuListener);
                parcel2.writeNoException();
                return true;
            case 7:
                // Code 7 reads a zzatb parcelable through zzge and passes it to the zza overload
                // that takes one.
                zza(zzge.zza(parcel, zzatb.CREATOR));
                parcel2.writeNoException();
                return true;
            case 8:
                zza(zzwy.zzh(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            case 9:
                Bundle adMetadata = getAdMetadata();
                parcel2.writeNoException();
                // Code 9 replies with a Bundle written through zzge.zzb.
                zzge.zzb(parcel2, adMetadata);
                return true;
            case 10:
                // Code 10 reads the wrapper binder first and then a second value through
                // zzge.zza(parcel), in that order.
                zza(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), zzge.zza(parcel));
                parcel2.writeNoException();
                return true;
            case 11:
                // Codes 11 and 12 reply with the objects returned by zzpz and zzkb, written
                // through zzge.zza after the marker.
                zzasf rewardItem = zzpz();
                parcel2.writeNoException();
                zzge.zza(parcel2, rewardItem);
                return true;
            case 12:
                zzxa responseInfo = zzkb();
                parcel2.writeNoException();
                zzge.zza(parcel2, responseInfo);
                return true;
            default:
                return false;
        }
    }
}
