// Stand-in for the Audience Network SDK's AdOptionsView: the small "ad choices" mark of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout layout) {
        super(context);
        TextView mark = new TextView(context);
        mark.setText("i");
        addView(mark);
    }
}
