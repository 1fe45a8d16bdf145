// Stand-in for the (renamed) ads SDK's AdapterSdkVersion: a mediation adapter's version (major, minor, micro).
package com.go.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class AdapterSdkVersion implements Parcelable {
    public final int major;
    public final int minor;
    public final int micro;

    public AdapterSdkVersion(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    public static final Creator<AdapterSdkVersion> CREATOR = new Creator<AdapterSdkVersion>() {
        @Override
        public AdapterSdkVersion createFromParcel(Parcel in) {
            return new AdapterSdkVersion(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public AdapterSdkVersion[] newArray(int size) {
            return new AdapterSdkVersion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(major);
        out.writeInt(minor);
        out.writeInt(micro);
    }
}
