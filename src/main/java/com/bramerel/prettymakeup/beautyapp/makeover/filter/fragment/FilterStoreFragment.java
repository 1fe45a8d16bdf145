/*
 * Full-screen dialog hosting the filter store: a ViewPager of three FilterStorePagerFragment pages
 * with a titled indicator. It tracks FilterConfigLoader's shared config load: a progress dialog
 * appears if loading is still running 300 ms after creation or after a retry.
 * FilterConfigLoadedEvent and FilterConfigFailedEvent close that dialog and hide or show the
 * try-again view. The handler and the loading dialog belong to this fragment and are released in
 * onDestroy.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.makeup.library.common.ui.RVPIndicator;
import com.makeup.library.common.util.ToastUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.imageloader.ImageLoader;
import com.meitu.library.util.net.NetworkUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget.ProgressDialog2;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterConfigFailedEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterConfigLoadedEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.widget.FilterStorePagerAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.effect.listener.FilterConfigLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterStoreFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "FilterStoreComponent";

    private ImageView backIcon;
    private RVPIndicator indicator;
    private ViewPager pager;
    private View tryAgainView;
    private Dialog loadingDialog;
    private FilterStorePagerAdapter pagerAdapter;
    /**
     * Used only for the delayed loading check; onDestroy removes its pending callbacks.
     */
    private Handler handler = new Handler();

    /**
     * Same sequence as the card dialog: the private flags are set by reflection, failures are only
     * printed, and the fragment is added under a fixed tag with commitAllowingStateLoss.
     */
    public static FilterStoreFragment show(FragmentManager fm) {
        FilterStoreFragment dialogFragment = new FilterStoreFragment();
        try {
            Field dismiss = FilterStoreFragment.class.getSuperclass().getDeclaredField("mDismissed");
            Field shown = FilterStoreFragment.class.getSuperclass().getDeclaredField("mShownByMe");
            dismiss.setAccessible(true);
            shown.setAccessible(true);
            dismiss.setBoolean(dialogFragment, false);
            shown.setBoolean(dialogFragment, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(dialogFragment, "FilterStoreComponent");
        transaction.commitAllowingStateLoss();
        return dialogFragment;
    }

    private List<FilterStorePagerFragment> createFragments() {
        List<FilterStorePagerFragment> fragments = new ArrayList<>();

        // The page order here must match getCategoryNames, so each indicator title lines up with
        // its page.
        fragments.add(FilterStorePagerFragment.newInstance(1));//VIP
        fragments.add(FilterStorePagerFragment.newInstance(2));//FREE
        fragments.add(FilterStorePagerFragment.newInstance(4));//DOWNLOADED
        return fragments;
    }

    private String[] getCategoryNames() {
        // Titles in the same order as createFragments.
        return new String[]{getResources().getString(R.string.filter_store_category_name_vip),
                getResources().getString(R.string.filter_store_category_name_free),
                getResources().getString(R.string.filter_store_category_name_downloaded)};
    }

    private void showDelayedLoading() {
        // The 300 ms wait means a fast load shows no dialog; the loader state is checked when the
        // timer fires, not when it is scheduled.
        handler.postDelayed(() -> {
            if (FilterConfigLoader.INSTANCE.isLoading()) {
                try {
                    // Errors building or showing the dialog are only logged, and the try-again
                    // view is hidden anyway.
                    loadingDialog = new ProgressDialog2.Builder(getContext()).build();
                    loadingDialog.show();
                } catch (Throwable e) {
                    LogUtil.e(TAG, e.toString());
                }
                tryAgainView.setVisibility(View.GONE);
            }
        }, 300);
    }

    private void initData(Bundle savedInstanceState) {
        // Scheduled from onCreate; the callback uses tryAgainView, which is assigned later in
        // initViews.
        showDelayedLoading();
    }

    protected void initViews(View rootView) {
        backIcon = rootView.findViewById(R.id.filter_store_back_iv);
        ImageLoader.getInstance().load(getActivity(), backIcon, R.drawable.ic_back_light);
        rootView.findViewById(R.id.filter_store_back_fl).setOnClickListener(this);
        indicator = rootView.findViewById(R.id.filter_store_indicator);

        pager = rootView.findViewById(R.id.filter_store_pager);
        tryAgainView = rootView.findViewById(R.id.filter_store_try_again_fl);
        tryAgainView.setOnClickListener(this);
        // A load that failed before the store opened shows the retry view at once, because its
        // failure event is not received again.
        if (FilterConfigLoader.INSTANCE.isLoadFailed()) {
            tryAgainView.setVisibility(View.VISIBLE);
        }

        indicator.setTitleList(Arrays.asList(getCategoryNames()));
        indicator.setViewPager(pager, 0);
        // The child fragment manager ties the pages to this dialog's lifecycle.
        pagerAdapter = new FilterStorePagerAdapter(getChildFragmentManager(), createFragments());
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.filter_store_back_fl) {
            dismissAllowingStateLoss();
        } else if (viewId == R.id.filter_store_try_again_fl) {
            // Loads the config again, schedules the loading check and warns when offline.
            FilterConfigLoader.INSTANCE.load();
            showDelayedLoading();
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtil.show(getContext(), R.string.unable_network);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initData(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_filter_store_layout, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the pending delayed check, so it cannot open a loading dialog after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterConfigFailedEvent failedEvent) {
        // loadingDialog is null unless the delayed check created it, and tryAgainView is null
        // until initViews runs, hence both checks.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (tryAgainView != null) {
            tryAgainView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(true);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the card dialog, the height also fills the screen.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterConfigLoadedEvent loadedEvent) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (tryAgainView != null) {
            tryAgainView.setVisibility(View.GONE);
        }
    }
}
