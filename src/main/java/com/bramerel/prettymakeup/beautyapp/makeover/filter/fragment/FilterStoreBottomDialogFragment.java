/*
 * Bottom menu dialog for one filter pack in the store, with a use row and a delete row.
 * showPacketMenu puts the pack id, the first filter's id and the whole bean into the arguments and
 * adds the fragment with a transaction. onCreate copies those arguments into fields before
 * onCreateView wires the two rows to onClick. Delete posts a FilterPosition event carrying the
 * pack id. Use posts a FilterStrength event carrying the filter id and then logs an analytics
 * event chosen by the pack's charge type and unlock state. Both actions close the dialog.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.makeup.library.common.util.LogUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterStoreBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterStrength;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterPosition;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * 滤镜商店中的底部menu
 */

public class FilterStoreBottomDialogFragment extends DialogFragment implements View.OnClickListener{

    /**
     * Serves both as the log tag and as the tag the fragment is added under.
     */
    private static final String TAG = "FilterStoreBottomFragment";
    private static final String PACKET_ID_KEY = "FILTER_PACKET_ID_TAG";
    private static final String FILTER_ID_KEY = "FILTER_ID_TAG";
    private static final String FILTER_BEAN_KEY = "FILTER_BEAN_TAG";

    private LinearLayout usedLayout;
    private LinearLayout deleteLayout;
    /**
     * Filled only from the arguments in initData; they stay 0 and null when no arguments are
     * present.
     */
    private int packetId;
    private int filterId;
    private FilterStoreBean filterBean;

    /**
     * Returns null and adds nothing when the bean is null or its filter list is null or empty;
     * otherwise it returns the fragment after committing the add.
     */
    public static FilterStoreBottomDialogFragment showPacketMenu(FragmentManager fragmentManager,
                                                                FilterStoreBean filterStoreBean) {
        FilterStoreBottomDialogFragment fragment = null;
        if (null != filterStoreBean && filterStoreBean.filters != null && filterStoreBean.filters
                .size() != 0) {
            fragment = new FilterStoreBottomDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(PACKET_ID_KEY, filterStoreBean.packetId);
            // Only the first filter of the pack is remembered, so "use" always applies filter
            // index 0.
            bundle.putInt(FILTER_ID_KEY, filterStoreBean.filters.get(0).getFilterId());
            bundle.putParcelable(FILTER_BEAN_KEY,filterStoreBean);
            fragment.setArguments(bundle);
            // 标记为已显示，便于之后正常关闭
            try {
                // The fragment is added by a transaction instead of DialogFragment.show(), which
                // would normally set these two private flags itself. If a field is missing or
                // inaccessible, the stack trace is printed and the dialog is still added.
                Field dismiss = fragment.getClass().getSuperclass().getDeclaredField(
                        "mDismissed");
                Field show = fragment.getClass().getSuperclass().getDeclaredField("mShownByMe");
                dismiss.setAccessible(true);
                show.setAccessible(true);
                dismiss.setBoolean(fragment,false);
                show.setBoolean(fragment,true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, TAG);
            // The add is allowed after the host has saved its state. It runs asynchronously, so
            // the returned fragment may not be attached yet.
            transaction.commitAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content is installed, which happens after onCreateView
        // returns.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        View rootView =
                inflater.inflate(R.layout.dialog_fragment_filter_store_bottom_layout, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * The pack id goes in as a string parameter. For example, chargeType 1 with a locked product
     * logs "filterlist_use_lock", and any other charge type logs "filterlist_use_free".
     */
    private void trackUsage() {
        if (filterBean == null) {
            return;
        }

        if (filterBean.chargeType == 1) {//高级滤镜
            if (PurchaseRules.isUnlocked(filterBean.productId)) {
                AnalyticsHelper.logEvent("filterlist_use_unlock", "filter_pack_id",
                        "" + filterBean.packetId);
            } else {
                AnalyticsHelper.logEvent("filterlist_use_lock", "filter_pack_id",
                        "" + filterBean.packetId);
            }
        } else {//免费滤镜
            AnalyticsHelper.logEvent("filterlist_use_free", "filter_pack_id",
                    "" + filterBean.packetId);
        }
    }

    /**
     * savedInstanceState is ignored. The arguments persist across recreation, so the fields are
     * rebuilt from them every time.
     */
    private void initData(Bundle savedInstanceState) {
        Bundle intent = getArguments();
        if (getArguments() != null) {
            packetId = intent.getInt(PACKET_ID_KEY,0);
            filterId = intent.getInt(FILTER_ID_KEY,0);
            filterBean = intent.getParcelable(FILTER_BEAN_KEY);
        }
    }

    private void initViews(View view) {
        usedLayout = (LinearLayout) view.findViewById(R.id.filter_store_bottom_used_ll);
        deleteLayout = (LinearLayout) view.findViewById(R.id.filter_store_bottom_delete_ll);
        usedLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(true);
        //将背景设置为透明
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog to the bottom edge at full screen width.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // A ColorDrawable with value 0 is fully transparent.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the ids and bean are loaded before either row can
        // be clicked.
        initData(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_store_bottom_delete_ll:
                LogUtil.verbose(TAG, "delete filter packet :" + packetId);
                // The event is posted before the dialog closes.
                EventBus.getDefault().post(new FilterPosition(packetId));
                dismissAllowingStateLoss();
                break;

            case R.id.filter_store_bottom_used_ll:
                LogUtil.verbose(TAG, "use filter packet :" + filterId);
                // For "use", the dialog closes first and the event and tracking follow. If the
                // bean argument was missing, trackUsage returns without logging.
                dismissAllowingStateLoss();
                EventBus.getDefault().post(new FilterStrength(filterId));
                trackUsage();
                break;
            default:
                break;
        }
    }
}
