/*
 * One page of the filter store: a two-column grid of the filter groups for a single store type
 * given in the arguments. initData sets the adapter on the RecyclerView built in initWidgets, so
 * initWidgets has to run first. initData then registers for EventBus events, loads the type's
 * groups from FilterRepository and wraps each one in a FilterStoreBean for the adapter. A tap on
 * an item opens the card dialog, but only when a network is available. A tap on "more" opens the
 * bottom pack menu. FilterToggle events reload the list, FilterGroupHolder events push download
 * progress into the adapter, and the subscription lasts until onDestroy.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meitu.library.util.net.NetworkUtils;
import com.makeup.library.common.ui.BaseFragment;
import com.makeup.library.common.util.AppUtil;
import com.makeup.library.common.util.LogUtil;
import com.meitu.library.util.display.DimensionUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.ConfirmDialogBuilder;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupHolder;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterStoreBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterToggle;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.widget.FilterStoreAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterStorePagerFragment extends BaseFragment implements FilterStoreAdapter.OnFilterItemClickListener{
    private static final String TAG = "FilterStorePagerFragment";
    private static final String FILTER_STORE_TYPE_TAG = "filter_store_type_tag";

    /**
     * Stays 0 until initData reads the argument.
     */
    private int mFilterStoreType = 0;
    private RecyclerView mFilterPagerRecyclerView;
    private FilterStoreAdapter mAdapter;

    public static final int FILTER_STORE_TYPE_PREMIUM = 1;//高级滤镜
    public static final int FILTER_STORE_TYPE_FREE = 2;//免费滤镜
    public static final int FILTER_STORE_TYPE_DOWNLOAD = 4;//已下载的滤镜

    /**
     * The type goes into the arguments so a recreated fragment gets it back in initData.
     */
    public static FilterStorePagerFragment newInstance(int type){
        FilterStorePagerFragment storeListFragment = new FilterStorePagerFragment();
        Bundle args = new Bundle();
        args.putInt(FILTER_STORE_TYPE_TAG,type);
        storeListFragment.setArguments(args);
        return storeListFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_filter_store_page_layout;
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; the subscriber methods below receive events
        // only between the two calls.
        EventBus.getDefault().register(this);
        // Expects the arguments set by newInstance; a missing key yields type 0.
        mFilterStoreType = arguments.getInt(FILTER_STORE_TYPE_TAG);
        // The last flag is false only for the free type: premium (1) and downloaded (4) pass true,
        // free (2) passes false.
        mAdapter = new FilterStoreAdapter(getContext(),
                toFilterStoreBean(FilterRepository.getFilterGroups(mFilterStoreType)), mFilterStoreType,
                FILTER_STORE_TYPE_FREE != mFilterStoreType);
        mAdapter.setListener(this);
        mFilterPagerRecyclerView.setAdapter(mAdapter);
        LogUtil.debug(TAG, "mFilterStoreType :" + mFilterStoreType);
    }

    @Override
    protected void initWidgets() {
        mFilterPagerRecyclerView = (RecyclerView) findViewById(R.id.filter_store_pager_recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        mFilterPagerRecyclerView.setLayoutManager(layoutManager);
        mFilterPagerRecyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                  RecyclerView.State state) {
                        // With two spans, odd positions fall in the right column and even ones in
                        // the left. Each column gets 16dp on its outer edge and 8dp on its inner
                        // edge, so both screen edges and the gap between columns are 16dp. For
                        // example, position 3 gets right 16dp and left 8dp.
                        outRect.top = DimensionUtil.dpToPx(16f);
                        int position = parent.getChildAdapterPosition(view);
                        if (position % 2 == 1) {
                            outRect.right = DimensionUtil.dpToPx(16f);
                            outRect.left = DimensionUtil.dpToPx(8f);
                        } else {
                            outRect.left = DimensionUtil.dpToPx(16f);
                            outRect.right = DimensionUtil.dpToPx(8f);
                        }
                        // Only the last item gets the 40dp bottom gap; with 5 items, position 4
                        // meets 4 >= 5 - 1.
                        if (null != mAdapter && position >= mAdapter.getItemCount() - 1) {
                            outRect.bottom = DimensionUtil.dpToPx(40f);
                        }
                    }
                });

    }

    /**
     * Keeps the input order and returns a new empty list, never null, for null or empty input.
     */
    protected static List<FilterStoreBean> toFilterStoreBean(List<FilterGroupBean> cloudFilterPackages) {
        List<FilterStoreBean> filterStoreBeanList = new ArrayList<>();
        if(cloudFilterPackages != null && cloudFilterPackages.size() > 0){
            for (FilterGroupBean cloudFilterPackage : cloudFilterPackages) {
                filterStoreBeanList.add(new FilterStoreBean(cloudFilterPackage));
            }
        }
        return filterStoreBeanList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFilterItemClick(FilterStoreBean filterStoreBean) {
        // When offline, a notice dialog is shown and the method returns, so no card opens even for
        // a valid bean.
        if(!NetworkUtils.isNetworkAvailable(AppUtil.getContext())){
            ConfirmDialogBuilder.with(getActivity())
                    .setMessage(R.string.filter_store_card_un_network_message)
                    .setTitle(R.string.filter_store_card_un_network_title)
                    .setPositiveText(R.string.primary_ok)
                    .show(getChildFragmentManager());
            return;
        }
        if (filterStoreBean != null){
            FilterStoreCardFragment.show(getChildFragmentManager(),filterStoreBean);
        }
    }

    @Override
    public void onFilterItemMoreClick(FilterStoreBean filterStoreBean) {
        if (filterStoreBean != null){
            // The returned fragment is ignored; for a pack with no filters no menu appears.
            FilterStoreBottomDialogFragment.showPacketMenu(getChildFragmentManager(),filterStoreBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterToggle event) {
        if (mAdapter != null) {
            // Only the reload depends on the enabled flag; the notify below runs for every event,
            // so items redraw even when the data is unchanged.
            if (event.getEnabled())
                mAdapter.setFilters(toFilterStoreBean(FilterRepository.getFilterGroups(mFilterStoreType)));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterGroupHolder holder) {
        // Events that arrive before initData has created the adapter are dropped.
        if (mAdapter != null)
            mAdapter.updateProgress(holder.getGroup());
    }
}
