/*
 * Binds the seven banner views of HolidayBannerComponent from the inflated layout in the
 * constructor and sets them back to null in unbind. Each lookup uses Utils.findRequiredViewAsType,
 * which fails with a message naming the field when an id is missing or has another view type.
 * unbind drops the stored target first, so a second call throws IllegalStateException instead of
 * clearing again.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class HolidayBannerComponent_ViewBinding implements Unbinder {
    private HolidayBannerComponent component;

    @UiThread
    public HolidayBannerComponent_ViewBinding(HolidayBannerComponent target, View source) {
        this.component = target;

        target.mHolidayImg = Utils.findRequiredViewAsType(source, R.id.holiday_banner_img, "field 'mHolidayImg'", ImageView.class);
        target.mHolidayContainer = Utils.findRequiredViewAsType(source, R.id.holiday_banner_container, "field 'mHolidayContainer'", RelativeLayout.class);
        target.mHolidayCancelRl = Utils.findRequiredViewAsType(source, R.id.holiday_banner_cancel_rl, "field 'mHolidayCancelRl'", RelativeLayout.class);
        target.mHolidayCancelIv = Utils.findRequiredViewAsType(source, R.id.holiday_banner_cancel_iv, "field 'mHolidayCancelIv'", ImageView.class);
        target.mHolidayOffTv = Utils.findRequiredViewAsType(source, R.id.holiday_banner_off_tv, "field 'mHolidayOffTv'", TextView.class);
        target.mHolidayTitleTv = Utils.findRequiredViewAsType(source, R.id.holiday_banner_title_tv, "field 'mHolidayTitleTv'", TextView.class);
        target.mHolidayEndTimesTv = Utils.findRequiredViewAsType(source, R.id.holiday_banner_end_times_tv, "field 'mHolidayEndTimesTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HolidayBannerComponent target = this.component;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.component = null;

        // After this, the fragment's null-checked setters become no-ops.
        target.mHolidayImg = null;
        target.mHolidayContainer = null;
        target.mHolidayCancelRl = null;
        target.mHolidayCancelIv = null;
        target.mHolidayOffTv = null;
        target.mHolidayTitleTv = null;
        target.mHolidayEndTimesTv = null;
    }
}
