// Stand-in for the (renamed) ads SDK's VideoOptionsParcel: video options sent across the binder, its fields kept as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;

public class VideoOptionsParcel extends BundleParcel {
    public VideoOptionsParcel(Bundle extras) {
        super(extras);
    }

    public static final Creator<VideoOptionsParcel> CREATOR = creator(VideoOptionsParcel.class, VideoOptionsParcel::new);
}
