/*
 * Shows a horizontal, expandable list of filter groups and keeps track of the selected filter and
 * its group. It also drives an intensity seek bar and a press-and-hold compare button. A selection
 * goes through changeSelectFilter into recyclerScrollSelectedFilter, which expands the owning
 * group, marks the filter in the adapter, scrolls to it and refreshes the seek bar; then the
 * BeautyFilterChangeListener is told. EventBus events posted elsewhere reselect, redraw or rebuild
 * the list. Registration happens in initWidgets and ends in onDestroy, and initData relies on the
 * views that initWidgets looks up. Premium groups first use up a stored free count, then fall back
 * to the inherited purchase flow.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.ViewUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.MakeupCameraActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.EnabledState;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.VisibilityState;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDot;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDotManager;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.PurchaseBannerData;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.PurchaseBaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.ConfirmDialogBuilder;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBeanV2;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterChangedEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterDownloadEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterExpandableGroup;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroup;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterPosition;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterRange;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterStrength;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterToggle;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.widget.FilterAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.widget.FilterMorePopWindow;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.widget.SmoothScrollLayoutManager;
import com.bramerel.prettymakeup.beautyapp.makeover.effect.listener.FilterConfigLoader;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseViewContract;
import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Android fragment that combines the purchase handling of its base class with seek bar and touch
 * callbacks for its own widgets.
 */
public class FilterFragment extends PurchaseBaseEditFragment implements
        SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    /**
     * 滤镜模块在相机
     */
    public static final int FILTER_FROM_CAMERA = 1;

    /**
     * 滤镜模块在编辑
     */
    public static final int FILTER_FROM_EDITOR = 2;

    /**
     * 滤镜模块检查照片
     */
    public static final int FILTER_FROM_CHECK_PHOTO = 3;

    /**
     * Bundle keys written by FilterFragmentBuilder.build; initData reads them back with matching
     * defaults.
     */
    public static String TAG = FilterFragment.class.getSimpleName();
    public static String FILTER_GROUP = "filter_group";
    public static String FILTER_SELECTED_ID = "filter_selected_id";
    public static String FILTER_SEEKBAR_IS_VISIBLE = "filter_seekbar_is_vesible";
    public static String FILTER_MORE_POP_IS_SHOW = "filter_more_pop_is_show";
    public static String FILTER_RECYCEL_BACKGROUP = "filter_recycel_bg";
    public static String FILTER_MODEL_IMAGE_PATH = "filter_model_image_path";
    private static String FILTER_FROM_TAG = "filter_from_tag";
    // 滤镜最小透明度
    public static final int FILTER_ALPHA_MIN_INTERVAL = 5;
    /**
     * When false, initData hides the seek bar with GONE and updateSeekBarUI leaves its visibility
     * alone.
     */
    private boolean mIsShowSeekBar = true;
    /**
     * Gates the end-of-list popup. removeFilterMorePopWindow clears it, while
     * showFilterMorePopWindow and setShowMorePop set it.
     */
    private boolean mIsShowMorePop = true;
    /**
     * Non-null only while the popup is open; every dismissal sets it back to null, so it also
     * serves as the "showing" flag.
     */
    private FilterMorePopWindow mFilterMorePopWindow;
    /**
     * Set in onStop when a popup was actually dismissed, so onResume can bring it back.
     */
    private boolean hasDismissMorePop = false;
    private RecyclerView mRecyclerView = null;
    /**
     * Stays -1 until a group containing the selected filter is found; checkUsingFilterPackage only
     * accepts values above 0.
     */
    private int mSelectedGroupId = -1;
    public FilterAdapter mFilterAdapter = null;
    /**
     * Rebuilt by setFilterList. Its indices are the adapter group indices used by
     * recyclerScrollSelectedFilter and getFilterPosition.
     */
    private List<FilterExpandableGroup> mFilterExpandableGroups = new ArrayList<FilterExpandableGroup>();
    private LinearLayoutManager mLayoutManager;
    private SeekBar mSbFilter;
    private BeautyFilterChangeListener mBeautyFilterChangeListener;
    private PopWindowStateListener mOnPopWindowStateChangeListener;
    private View mBtnOri;
    /**
     * Starts at -1. The value 0 is used to clear the selection: it hides the seek bar and is
     * passed to changeSelectFilter when a package in use goes away.
     */
    private int mSelectedFilterId = -1;
    /**
     * The store opened from the "more" item. Its resumed state decides whether a deletion event
     * may show prompts.
     */
    private FilterStoreFragment filterStoreFragment;
    private String mImagePath;
    private int mFromTag;
    private int mRecyclerBackgroupColor;
    /**
     * The group expanded most recently; when a group of another category expands, this one is
     * collapsed.
     */
    private ExpandableGroup mLastFilterExpandableGroup;
    /**
     * Kept so updateBtnOri can apply the requested visibility once initWidgets has found the
     * button.
     */
    private boolean initShowBtnOri;
    /**
     * Set by isSaveIntercepted when a locked premium group has no free uses left;
     * createPurchaseInfo, showPurchaseDialog and getUnlockPresenterImpl read it.
     */
    private FilterGroupBean mPurchaseFilterGroupBean;
    /**
     * Group id reported by unlockFunction; it is updated on a group click and whenever
     * recyclerScrollSelectedFilter finds a selection.
     */
    private int clickGroupId;

    public FilterFragment() {

    }

    /**
     * If any filter of the package is in My Kit, a confirmation dialog lists their names.
     * Confirming runs the action first and then removes those My Kit entries; cancelling does
     * nothing. With no My Kit filters the action runs at once.
     */
    private void checkMyKitFilterGroup(int filterPackageId, Runnable runnable) {
        List<FilterBeanV2> filterBeanV2List = getFiltersInMyKit(filterPackageId);
        if (!filterBeanV2List.isEmpty()) {
            ConfirmDialogBuilder.with(getActivity())
                    .setTitle(R.string.my_kit_delete_filter_pack_prompt_title)
                    .setMessage(String.format(getResources().getString(R.string.my_kit_delete_filter_pack_prompt_content), getFilterName(filterBeanV2List)))
                    .setPositiveText(R.string.my_kit_delete_filter_pack_prompt_delete)
                    .setNegativeText(R.string.cancel)
                    .setOnPositiveClickListener(view -> {
                        if (runnable != null) {
                            runnable.run();
                        }
                        deleteMyKitFilters(filterBeanV2List);
                    }).show(getChildFragmentManager());
        } else
            runnable.run();
    }

    /**
     * True only for a real group (id above 0) that matches the package id, so the initial -1 never
     * matches.
     */
    private boolean checkUsingFilterPackage(int filterPackageId) {
        return mSelectedGroupId > 0 && mSelectedGroupId == filterPackageId;
    }

    /**
     * My Kit stores filter ids as strings, so id 12 is removed as "12".
     */
    private void deleteMyKitFilters(List<FilterBeanV2> filterBeanV2List) {
        for (FilterBeanV2 bean : filterBeanV2List) {
            MyKitManager.getInstance().removeFilterById(bean.getFilterId() + "");
        }
    }

    /**
     * True only while a store fragment exists and is resumed, meaning deletions are coming from
     * the visible store.
     */
    private boolean filterStoreFragmentIsResume() {
        return filterStoreFragment != null && filterStoreFragment.isResumed();
    }

    /**
     * 滤镜Alpha文字转换
     *
     * @param alpha
     */
    public static String getAlphaTextValue(int alpha) {
        // Display values below 5 are raised to 5: 3 gives "5" and 40 gives "40".
        return alpha < FILTER_ALPHA_MIN_INTERVAL ? String.valueOf
                (FILTER_ALPHA_MIN_INTERVAL) : String.valueOf(alpha);
    }

    /**
     * Inserts ", " only once the text is non-empty, so two filters A and B give "A, B".
     */
    private String getFilterName(List<FilterBeanV2> filterBeanV2List) {
        StringBuilder stringBuilder = new StringBuilder();
        for (FilterBeanV2 bean : filterBeanV2List) {
            if (!TextUtils.isEmpty(stringBuilder.toString()))
                stringBuilder.append(", ");
            stringBuilder.append(bean.getFilterName());
        }
        return stringBuilder.toString();
    }

    /**
     * count,position
     */
    private int getFilterPosition(int group, int filter) {
        // Adds up the child counts of all earlier groups, then adds the filter index plus one.
        // With groups of 3 and 4 children, group 2 and filter 1 give 3 + 4 + 1 + 1 = 9.
        int count = 0;
        for (int i = 0; i < group; i++) {
            count += mFilterAdapter.getGroupChildCount(i);
        }
        return count + filter + 1;
    }

    /**
     * Returns an empty list, never null, when the package is unknown or has no filters.
     */
    private List<FilterBeanV2> getFiltersInMyKit(int filterPackageId) {
        List<FilterBeanV2> filterBeanV2List = new ArrayList<>();
        FilterGroup filterGroup = FilterConfigLoader.INSTANCE.getFilterGroup(filterPackageId);
        if (filterGroup != null) {
            List<FilterBeanV2> filters = filterGroup.getFilterInfos();
            if (filters != null) {
                for (FilterBeanV2 filterBeanV2 : filters) {
                    if (MyKitManager.getInstance().containsFilterId(filterBeanV2.getFilterId() + "")) {
                        LogUtil.d(TAG, "getFiltersInMyKit :" + filterBeanV2.getFilterName());
                        filterBeanV2List.add(filterBeanV2);
                    }
                }
            }
        }
        return filterBeanV2List;
    }

    /**
     * @return 购买弹框里包含的banner列表
     */
    private ArrayList<PurchaseBannerData> getPurchaseDatas() {
        // A new empty list is returned, so the purchase info built in createPurchaseInfo carries
        // no banners.
        ArrayList<PurchaseBannerData> result = new ArrayList<>();
        return result;
    }

    //初始化RecyclerView
    private void initRecyclerView(View view) {
        // Finds the list and attaches the horizontal layout manager. The manager is kept in a
        // field because the scroll helpers and the scroll listener query it.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_camera_filter_container);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = (new SmoothScrollLayoutManager(mActivity, 150));
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);


        // Any scroll movement closes an open popup. When scrolling settles at the very end, the
        // popup may open.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Also notifies the listener, so the host's idea of the popup state matches the
                // window.
                if (mFilterMorePopWindow != null) {
                    if (mOnPopWindowStateChangeListener != null) {
                        mOnPopWindowStateChangeListener.onPopWindowDismissed();
                    }
                    mFilterMorePopWindow.dismiss();
                    mFilterMorePopWindow = null;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastCompletelyVisibleItemPosition = mLayoutManager
                            .findLastCompletelyVisibleItemPosition();
                    int itemCount = mFilterAdapter.getItemCount();
                    LogUtil.print(TAG, "lastCompletelyVisibleItemPosition" +
                            " :" + lastCompletelyVisibleItemPosition + ", itemCount :" + itemCount);
                    // Opens only if popups are allowed, the last item is completely visible, no
                    // popup is already open and the activity is still running.
                    if (mIsShowMorePop &&
                            lastCompletelyVisibleItemPosition >= itemCount - 1 && mFilterMorePopWindow
                            == null && activityWithoutFinished()) {
                        boolean hasRedDot = RedDotManager.INSTANCE.hasRedDot(RedDot.Filter.class);
                        // Type 1 is the normal popup; type 2 is used when a filter red dot is
                        // pending, and that red dot is cleared in the adapter first.
                        int type = 1;
                        if (hasRedDot) {
                            mFilterAdapter.clearRedDot();
                            type = 2;
                        }
                        // The stored one-time flag is cleared before showing. After that, reaching
                        // the end shows the popup again only while a red dot is pending.
                        boolean isShowMorePop = CameraPrefs.isShowFilterMorePop
                                (getContext()) || hasRedDot;
                        if (isShowMorePop) {
                            CameraPrefs.setShowFilterMorePop(getContext(),
                                    false);
                            mFilterMorePopWindow = FilterMorePopWindow.show
                                    (mRecyclerView, type);
                            if (mOnPopWindowStateChangeListener != null) {
                                mOnPopWindowStateChangeListener.onPopWindowShown();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_filter_layout;
    }

    private void initSelectedFilterId(int selectedFilterId) {
        mSelectedFilterId = selectedFilterId;
    }

    private void onTouchOri(MotionEvent event) {
        // Pressing posts VisibilityState(false); releasing or cancelling posts true, so a
        // cancelled gesture also restores the state. Moves and other actions are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                EventBus.getDefault().post(new VisibilityState(false));
                break;
            case MotionEvent.ACTION_UP:
                EventBus.getDefault().post(new VisibilityState(true));
                break;
            case MotionEvent.ACTION_CANCEL:
                EventBus.getDefault().post(new VisibilityState(true));
                break;
        }
    }

    /**
     * Applies only inside MakeupCameraActivity and when purchases are not always free. A premium
     * group starts the hint animation, any other group hides the VIP icon.
     */
    private void refreshPremiumFeatureHint(FilterBean filterBean) {
        if (filterBean == null)
            return;
        if (mActivity instanceof MakeupCameraActivity && !
                PurchaseRules.isAlwaysFree()) {
            if (filterBean.getGroupBean().isPremium()) {
                showPremiumFeatureHintAnimator();
            } else {
                this.hideVipIcon();
            }
        }
    }

    //设置滤镜的列表
    private void setFilterList(ArrayList<FilterGroupBean> filters) {
        // Needs mSelectedFilterId to be set first. The break leaves only the inner loop, so later
        // groups are still scanned and the last matching group wins. With no match,
        // mSelectedGroupId keeps its old value.
        mFilterExpandableGroups = FilterAdapter.toExpandableGroups(filters);

        //初始化滤镜的groupId
        if (filters != null && !filters.isEmpty()) {
            for (FilterGroupBean filterGroupBean : filters) {
                List<FilterBean> filterChilds = filterGroupBean.filters;
                if (filterChilds != null && !filterChilds.isEmpty()) {
                    for (FilterBean filterBean : filterGroupBean.filters) {
                        if (filterBean.getFilterId() == mSelectedFilterId) {
                            mSelectedGroupId = filterGroupBean.groupId;
                            LogUtil.print(TAG, "init mSelectedGroupId :" + mSelectedGroupId);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the button found in initWidgets, so it must not be called before that.
     */
    public boolean isBtnOriVisbile() {
        return mBtnOri.getVisibility() == View.VISIBLE;
    }

    /**
     * 付费逻辑处理
     */
    @Override
    protected PurchaseInfo createPurchaseInfo() {
        // Builds new info only once isSaveIntercepted has stored a group. Otherwise it returns
        // whatever the inherited mPurchaseInfo already holds.
        if (mPurchaseFilterGroupBean != null) {
            PurchaseInfo purchaseInfo = new PurchaseInfo();
            purchaseInfo.purchaseType = PurchaseInfo.PurchaseType.FILTER;
            purchaseInfo.subtitle = mPurchaseFilterGroupBean.name;
            purchaseInfo.description = mPurchaseFilterGroupBean.description;
            // The button text depends on whether this stored preference equals "A"; the default
            // "Default" selects the other text.
            boolean isAbtestA = AppPreferences.getInstance().getString
                    ("firebase_remote_config_abtest_watermark", "Default").equals("A");
            if (isAbtestA) {
                purchaseInfo.buttonText = getString(R.string.watch_video_unlock_share_7);
            } else {
                purchaseInfo.buttonText = getString(R.string.watch_video_unlock_share_1);
            }
            purchaseInfo.banners = getPurchaseDatas();
            purchaseInfo.priority = 4097;
            purchaseInfo.title = mPurchaseFilterGroupBean.key;
            // Stored before the unlock check, because that check reads the group key from
            // mPurchaseInfo.title. The presenter is only initialised while the key is still
            // locked.
            mPurchaseInfo = purchaseInfo;
            boolean isUnlocked = AppPreferences.isUnlocked(getContext(),
                    mPurchaseInfo.title);
            if (!isUnlocked) {
                initPresenter();
            }
        }
        return mPurchaseInfo;
    }

    /**
     * 初始化滤镜列表数据
     */
    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        // The selected id is set before setFilterList so that the group lookup finds it. Groups
        // come from FilterRepository, not from the bundle. Missing keys leave the seek bar and
        // popup enabled, the source tag at 0 and the background at -1.
        if (arguments != null) {
            mImagePath = arguments.getString(FILTER_MODEL_IMAGE_PATH);
            ArrayList<FilterGroupBean> filters = FilterRepository.getFilterGroups();
            int selectedFilterId = arguments.getInt(FILTER_SELECTED_ID);
            initSelectedFilterId(selectedFilterId);
            setFilterList(filters);
            mIsShowSeekBar = arguments.getBoolean(FILTER_SEEKBAR_IS_VISIBLE, true);
            mIsShowMorePop = arguments.getBoolean(FILTER_MORE_POP_IS_SHOW, true);
            mFromTag = arguments.getInt(FILTER_FROM_TAG, 0);
            mRecyclerBackgroupColor = arguments.getInt(FILTER_RECYCEL_BACKGROUP, -1);
        }
        FilterConfigLoader.INSTANCE.load();

        // Uses mSbFilter and mRecyclerView, which exist only after initWidgets.
        if (!mIsShowSeekBar) {
            mSbFilter.setVisibility(View.GONE);
        }
        // -1 means the builder omitted the key; otherwise the value is applied as a background
        // resource id.
        if (mRecyclerBackgroupColor != -1) {
            mRecyclerView.setBackgroundResource(mRecyclerBackgroupColor);
        }

        mFilterAdapter = new FilterAdapter(mActivity,
                mFilterExpandableGroups, mImagePath);


        mFilterAdapter.setOnGroupExpandCollapseListener(new GroupExpandCollapseListener() {
            @Override
            public void onGroupCollapsed(ExpandableGroup group) {
                // Marks the group collapsed and redraws the whole list so every header shows its
                // state.
                LogUtil.print(TAG, "onGroupCollapsed" + group.c());
                FilterExpandableGroup expandableGroup = (FilterExpandableGroup) group;
                expandableGroup.setExpanded(false);
                mFilterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGroupExpanded(ExpandableGroup group) {
                LogUtil.print(TAG, "onGroupExpanded" + group.c());
                // Only reacts to a newly expanded group. The previous group is collapsed only if
                // it is still open and in another category, so groups of the same category can
                // stay open together.
                if (mLastFilterExpandableGroup != group) {
                    if (mLastFilterExpandableGroup != null && ((FilterExpandableGroup) group).getCategory() !=
                            ((FilterExpandableGroup) mLastFilterExpandableGroup).getCategory()) {
                        //非同一分类折叠
                        if (mFilterAdapter.isGroupExpanded(mLastFilterExpandableGroup)) {
                            //上次分类已展开
                            mFilterAdapter.toggleGroup(mLastFilterExpandableGroup);
                        }
                    }
                    mLastFilterExpandableGroup = group;
                }
                FilterExpandableGroup expandableGroup = (FilterExpandableGroup) group;
                expandableGroup.setExpanded(true);
                // Redraws the header and scrolls with offset 0 so the group lands at the start of
                // the visible range.
                mFilterAdapter.notifyItemChanged(expandableGroup.getPosition());
                smoothScrollToPositionOffset(expandableGroup.getPosition(), 0);
            }
        });

        mFilterAdapter.setFilterAdapterListener(new FilterAdapter.FilterAdapterListener() {
            @Override
            public void onFilterClick(FilterBean bean) {
                changeSelectFilter(bean.getFilterId());
            }

            @Override
            public void onMoreClick() {
                // Only camera and editor sources are logged; check-photo and the default tag 0 log
                // nothing.
                if (mFromTag == FILTER_FROM_CAMERA) {
                    AnalyticsHelper.logEvent("filterlist_enter_from_camera");
                } else if (mFromTag == FILTER_FROM_EDITOR) {
                    AnalyticsHelper.logEvent("filterlist_enter_from_editor");
                }
                // Opening the store also removes the popup, which clears mIsShowMorePop so
                // reaching the end stops showing it.
                filterStoreFragment = FilterStoreFragment.show
                        (getChildFragmentManager());
                removeFilterMorePopWindow();

            }

            @Override
            public void onGroupClick(FilterExpandableGroup group) {
                // Remembered so that a later unlockFunction reports this group.
                clickGroupId = group.groupId;
            }
        });
        mRecyclerView.setAdapter(mFilterAdapter);
        // Runs 500 ms later on the inherited handler. For the empty or original filter the flag is
        // false, and recyclerScrollSelectedFilter then leaves every group collapsed. If a popup is
        // due, the list scrolls to the end instead of to the selection.
        mHandler.postDelayed(() -> {
            // 滤镜是空滤镜时，不改变滤镜列表的位置，保持初始化状态
            boolean isNeedChangePosition = !(mSelectedFilterId == FilterGroupBean.EMPTY_FILTER_ID
                    || mSelectedFilterId == FilterGroupBean.ORIGINAL_FILTER_ID);
            boolean hasRedDot = RedDotManager.INSTANCE.hasRedDot(RedDot.Filter.class);
            boolean isShowPop = CameraPrefs.isShowFilterMorePop(getContext())
                    || hasRedDot;
            recyclerScrollSelectedFilter(isNeedChangePosition, isShowPop && mIsShowMorePop);
        }, 500);
        // The seek bar and premium hint reflect the initial selection straight away, before the
        // delayed scroll.
        updateSeekBarUI();
        FilterBean currentSelected = FilterRepository.getFilterById(mSelectedFilterId);
        refreshPremiumFeatureHint(currentSelected);
    }

    /**
     * 预初始化付费数据
     */
    @Override
    protected void initPurchaseData() {
        // Prepares mPurchaseFilterGroupBean for the current selection. While free uses remain for
        // a premium group, this call spends one of them.
        FilterBean filterBean = FilterRepository.getFilterById(mSelectedFilterId);
        isSaveIntercepted(filterBean);
    }

    @Override
    protected void initWidgets() {
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initRecyclerView(mRootView);
        mSbFilter = (SeekBar) mRootView.findViewById(R.id.sb_filter);
        mBtnOri = mRootView.findViewById(R.id.btn_ori);
        mSbFilter.setOnSeekBarChangeListener(this);
        mBtnOri.setOnTouchListener(this);
        // Applies any visibility requested through setShowBtnOri before the button existed.
        updateBtnOri();
    }

    public boolean isSaveIntercepted(FilterBean mSelectedFilterBean) {
        // Returns false when no filter is given or the fragment is not attached.
        if (mSelectedFilterBean == null || !isAdded()) {
            return false;
        }
        FilterGroupBean mFilterGroupBean = mSelectedFilterBean.getGroupBean();
        if (mFilterGroupBean != null && mFilterGroupBean.isPremium()) {
            // An unlocked group is never intercepted. Otherwise, while free uses remain, one is
            // spent, stored and announced through FilterRange. Example: a count of 2 becomes 1 and
            // the method returns false.
            int cutoutFreeCount = PurchaseRules.getFreeCount(mFilterGroupBean.key);
            if (mFilterGroupBean.isUnlocked()) {
                return false;
            }
            if (cutoutFreeCount > 0) {
                cutoutFreeCount--;
                PurchaseRules.setFreeCount(mFilterGroupBean.key, cutoutFreeCount);
                EventBus.getDefault().post(new FilterRange(mFilterGroupBean.groupId,
                        cutoutFreeCount));
                return false;
            }
            // With no free uses left, the group is kept for the purchase dialog and the inherited
            // lock state decides the result.
            mPurchaseFilterGroupBean = mFilterGroupBean;
            return super.isLock();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initWidgets.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterDownloadEvent event) {
        RedDotManager.INSTANCE.hasRedDot(RedDot.Filter.class);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user count. Values below 5 are sent as 5 (2 becomes 5, 60 stays 60).
        // The new alpha is set on the bean in memory; onStopTrackingTouch saves it.
        if (fromUser) {
            int newProgress = progress > FILTER_ALPHA_MIN_INTERVAL ? progress : FILTER_ALPHA_MIN_INTERVAL;
            if (mBeautyFilterChangeListener != null) {
                mBeautyFilterChangeListener.onIntensityChanged(newProgress);
            }

            FilterBean bean = FilterRepository.getFilterById(mSelectedFilterId);
            if (bean != null) {
                bean.setAlpha(newProgress);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings back a popup that onStop dismissed. showFilterMorePopWindow only scrolls; the
        // idle scroll listener opens the window.
        if (hasDismissMorePop) {
            showFilterMorePopWindow();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // removeFilterMorePopWindow also clears mIsShowMorePop, so its earlier value is put back.
        boolean isShowMorePop = mIsShowMorePop;
        // True only if a popup was actually open when the fragment stopped.
        hasDismissMorePop = removeFilterMorePopWindow();
        mIsShowMorePop = isShowMorePop;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saves both the clamped alpha and the raw progress for each filter. Dragging to 3 stores
        // alpha 5 and progress 3, so the thumb returns to 3 while the effect uses 5.
        if (mBeautyFilterChangeListener != null) {
            mBeautyFilterChangeListener.onSeekStopped();
        }
        FilterBean filterBean = FilterRepository.getFilterById(mSelectedFilterId);
        if (filterBean != null) {
            CameraPrefs.setFilterAlpha(filterBean.getFilterId(), getActivity(), filterBean.getAlpha());
            CameraPrefs.setFilterProgress(filterBean.getFilterId(), getActivity(), seekBar.getProgress());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.btn_ori:
                onTouchOri(event);
                break;
        }
        // Returning false leaves the event unconsumed, so the button's normal touch handling still
        // runs.
        return false;
    }

    public boolean removeFilterMorePopWindow() {
        // Clears the popup flag even when nothing is open. Returns true only if a window was
        // dismissed, and tells the listener only while the activity is running.
        mIsShowMorePop = false;
        if (mFilterMorePopWindow != null) {
            if (activityWithoutFinished() &&
                    mOnPopWindowStateChangeListener != null) {
                mOnPopWindowStateChangeListener.onPopWindowDismissed();
            }
            mFilterMorePopWindow.dismiss();
            mFilterMorePopWindow = null;
            return true;
        }
        return false;
    }

    private void smoothScrollToPosition(int position) {
        // The offset is half the visible item span. First visible 2 and last fully visible 8 give
        // (6 + 1) / 2 = 3, so position 10 scrolls to 7.
        int offset = Math.abs(mLayoutManager.findLastCompletelyVisibleItemPosition() - mLayoutManager.findFirstVisibleItemPosition()) + 1;
        smoothScrollToPositionOffset(position, offset / 2);
    }

    private void smoothScrollToPositionOffset(int position, int offset) {
        LogUtil.print(TAG, "smoothScrollToPosition " + position + "   " +
                "offset," + offset);
        // Targets at or below the offset scroll to 0 rather than to a negative index.
        if (position > offset) {
            mLayoutManager.smoothScrollToPosition(mRecyclerView, null, position - offset);
        } else {
            mLayoutManager.smoothScrollToPosition(mRecyclerView, null, 0);
        }
    }

    public void setBeautyEffectChangeListener(BeautyFilterChangeListener
                                                      changeListener) {
        mBeautyFilterChangeListener = changeListener;
    }

    public void setOnPopWindowStateChangeListener(PopWindowStateListener
                                                          listener) {
        mOnPopWindowStateChangeListener = listener;
    }

    public void setShowBtnOri(boolean isShow) {
        // Kept for updateBtnOri in case the button does not exist yet.
        initShowBtnOri = isShow;
        ViewUtils.setVisible(isShow, mBtnOri);
    }

    public void setShowMorePop(boolean isShow) {
        mIsShowMorePop = isShow;
    }

    public void showFilterMorePopWindow() {
        // Does nothing while a popup is open or before initData has created the adapter.
        if (mFilterMorePopWindow == null &&
                mFilterAdapter != null) {
            mIsShowMorePop = true;
            int position = mFilterAdapter.getItemCount();
            smoothScrollToPosition(position);
        }
    }

    @Override
    public void showPurchaseDialog(boolean isScrollPurchase) {
        // After the inherited dialog opens, the stored group's id is passed to FilterConfigLoader.
        super.showPurchaseDialog(isScrollPurchase);
        if (mPurchaseFilterGroupBean != null) {
            FilterConfigLoader.INSTANCE.onPurchaseDialogShown(mPurchaseFilterGroupBean.groupId);
        }
    }

    private FilterBean recyclerScrollSelectedFilter(boolean smoothScroll) {
        // Never scrolls to the end.
        return recyclerScrollSelectedFilter(smoothScroll, false);
    }

    private FilterBean recyclerScrollSelectedFilter(boolean smoothScroll, boolean
            scrollToEnd) {
        FilterBean selected = null;
        // Collapses every group, and expands the group holding the selected id only when the first
        // flag is true. Exceptions are printed and swallowed, so the result may be null.
        try {
            int selectedGroup = 0, selectedFilter = 0;
            for (int i = 0; i < mFilterExpandableGroups.size(); i++) {
                FilterExpandableGroup group = mFilterExpandableGroups.get(i);
                mFilterAdapter.setGroupExpanded(i, false);

                for (int ii = 0; ii < group.getItems().size(); ii++) {
                    FilterBean childItem = (FilterBean) group.getItems().get
                            (ii);
                    if (childItem.getFilterId() == mSelectedFilterId) {
                        selected = childItem;
                        selectedGroup = i;
                        selectedFilter = ii;
                        // Recorded so that category-based collapsing and the FilterStrength
                        // handler act on the selected group.
                        mLastFilterExpandableGroup = group;
                        mFilterAdapter.setGroupExpanded(i, smoothScroll);
                    }
                }
            }

            if (selected != null) {
                FilterGroupBean filterGroupBean = selected.getGroupBean();
                updateSelectedFilterGroup(filterGroupBean);
            }

            // With no match, the adapter gets null and the scroll target becomes
            // getFilterPosition(0, 0), which is 1.
            mFilterAdapter.setSelectedFilter(selected);
            mFilterAdapter.notifyDataSetChanged();
            if (scrollToEnd) {
                smoothScrollToPosition(mFilterAdapter
                        .getItemCount());
            } else {
                smoothScrollToPosition(getFilterPosition(selectedGroup, selectedFilter));
            }
            updateSeekBarUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selected;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterChangedEvent event) {
        LogUtil.print(TAG, "onMessageEvent event:" + event.toString());
        // Forwards the event to the adapter, including the events this fragment posts from
        // unlockFunction.
        mFilterAdapter.updateFilter(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterRange event) {
        LogUtil.print(TAG, "onMessageEvent event:" + event.toString());
        // Refreshes through the adapter with a FilterChangedEvent built from the event's start
        // value and false.
        mFilterAdapter.updateFilter(new FilterChangedEvent(event.getStart(), false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterToggle event) {
        // Only when the event is enabled and the adapter exists: groups are reloaded, the selected
        // group is looked up again, the adapter is refilled and the popup is removed, which also
        // stops future popups.
        if (event.getEnabled() && mFilterAdapter != null) {
            ArrayList<FilterGroupBean> filters = FilterRepository.getFilterGroups();
            setFilterList(filters);
            mFilterAdapter.setGroups(mFilterExpandableGroups);
            removeFilterMorePopWindow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnabledState event) {
        // Shows or hides the compare button to match the posted state.
        ViewUtils.setVisible(event.enabled, mBtnOri);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterStrength event) {
        // The event's strength value is used as a filter id and looked up in FilterRepository;
        // nothing happens if it is already selected. An open store is closed allowing state loss,
        // so this also works after the state has been saved.
        if (event.getStrength() != mSelectedFilterId) {
            FilterBean filterBean = FilterRepository.getFilterById(event.getStrength());
            if (filterStoreFragment != null && filterStoreFragment.isResumed()) {
                filterStoreFragment.dismissAllowingStateLoss();
            }
            boolean isSame = filterBean != null && changeSelectFilter(filterBean.getFilterId());
            if (isSame && mLastFilterExpandableGroup instanceof FilterExpandableGroup) {
                if (!mFilterAdapter.isGroupExpanded(mLastFilterExpandableGroup)) {
                    mFilterAdapter.toggleGroup(mLastFilterExpandableGroup);
                    ((FilterExpandableGroup) mLastFilterExpandableGroup).setExpanded(true);
                    mFilterAdapter.notifyItemChanged(((FilterExpandableGroup)
                            mLastFilterExpandableGroup).getPosition());
                }
                smoothScrollToPositionOffset(((FilterExpandableGroup)
                        mLastFilterExpandableGroup).getPosition(), 0);
            }

        }

    }

    // 使用的滤镜组被删除
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterPosition event) {
        // The event's position is a filter package id, and 0 is ignored. With the store open, a
        // package in use first needs confirmation; any package then goes through the My Kit check
        // before it is deleted and logged. With the store closed, a package in use is only
        // deselected here.
        if (event.getPosition() == 0) {
            return;
        }
        if (filterStoreFragmentIsResume()) {
            // 当前使用的滤镜包, setSelected(0);并显示弹框
            if (checkUsingFilterPackage(event.getPosition())) {
                ConfirmDialogBuilder.with(getActivity())
                        .setMessage(R.string.tips_delete_filter_pack_message)
                        .setPositiveText(R.string.tips_delete_filter_pack_ok)
                        .setNegativeText(R.string.tips_delete_filter_pack_cancel)
                        .setOnPositiveClickListener(view -> checkMyKitFilterGroup(event.getPosition(),
                                () -> {
                                    // The selection is reset to 0 before deletion, so the list no
                                    // longer refers to a filter of the removed group.
                                    changeSelectFilter(0);
                                    FilterConfigLoader.INSTANCE.deleteFilterGroup(event.getPosition());
                                    AnalyticsHelper.logEvent("filter_delete_in_filterlist", "filter_pack_id",
                                            "" + event.getPosition());
                                })).show(getChildFragmentManager());
            } else {
                checkMyKitFilterGroup(event.getPosition(), () -> {
                    //不显示弹框
                    FilterConfigLoader.INSTANCE.deleteFilterGroup(event.getPosition());
                    AnalyticsHelper.logEvent("filter_delete_in_filterlist", "filter_pack_id",
                            "" + event.getPosition());
                });
            }
        } else if (checkUsingFilterPackage(event.getPosition())) {
            //当前使用的滤镜包, setSelected(0)
            changeSelectFilter(0);
        }
    }

    private void updateBtnOri() {
        ViewUtils.setVisible(initShowBtnOri, mBtnOri);
    }

    // 更新滤镜使用的group
    private void updateSelectedFilterGroup(FilterGroupBean filterGroupBean) {
        // A null group leaves the previous clickGroupId unchanged.
        if (filterGroupBean != null) {
            clickGroupId = filterGroupBean.groupId;
        }
    }

    private void updateSeekBarUI() {
        // Only when the seek bar is enabled. Filter 0 makes it INVISIBLE, keeping its space in the
        // layout; any other id shows it.
        if (mIsShowSeekBar) {
            if (mSelectedFilterId == 0) {
                mSbFilter.setVisibility(View.INVISIBLE);
            } else {
                mSbFilter.setVisibility(View.VISIBLE);
            }
        }
        //更改SeekBar的进度
        if (mSelectedFilterId > 0 && mSbFilter != null) {
            FilterBean filterBean = FilterRepository.getFilterById(mSelectedFilterId);
            if (filterBean != null) {
                // 获取之前设置的滤镜透明度
                int filterAlphaValue = CameraPrefs.getFilterAlpha(filterBean.getFilterId(), getActivity());
                // A stored alpha of 0 counts as not saved yet, so the bean's alpha is saved and
                // used. Example: bean alpha 80 with nothing saved stores 80.
                if (filterAlphaValue == 0) {
                    CameraPrefs.setFilterAlpha(filterBean.getFilterId(), getActivity(), filterBean.getAlpha());
                    filterAlphaValue = filterBean.getAlpha();
                }
                // Brings the in-memory bean in line with the saved alpha, so the effect matches
                // earlier changes.
                if (filterAlphaValue != filterBean.getAlpha()) {
                    filterBean.setAlpha(filterAlphaValue);
                }
                int progress = CameraPrefs.getFilterProgress(filterBean.getFilterId(), getActivity());
                // A progress of -1 means no progress was ever saved, so the alpha is saved and
                // used as the thumb position.
                if (progress == -1) {
                    // 如果SeekBar value未保存，则SeekBar取透明度值
                    CameraPrefs.setFilterProgress(filterBean.getFilterId(), getActivity(), filterBean.getAlpha());
                    progress = filterBean.getAlpha();
                }
                mSbFilter.setProgress(progress);
            }
        }
    }

    public boolean changeSelectFilter(int id) {
        // Returns true, and changes nothing, when the id is already selected. Otherwise the list
        // is reselected, with groups kept collapsed for the empty and original filters. The group
        // id changes only if the filter was found.
        boolean isSame = mSelectedFilterId == id;
        if (!isSame) {
            mSelectedFilterId = id;
            FilterBean selectedFilterBean = recyclerScrollSelectedFilter((mSelectedFilterId != FilterGroupBean.EMPTY_FILTER_ID
                            && mSelectedFilterId != FilterGroupBean.ORIGINAL_FILTER_ID),
                    false);

            if (selectedFilterBean != null)
                mSelectedGroupId = selectedFilterBean.getGroupId();

            if (mBeautyFilterChangeListener != null) {
                mBeautyFilterChangeListener.onFilterSelected(selectedFilterBean);
                // The premium hint is refreshed only when a listener is set.
                refreshPremiumFeatureHint(selectedFilterBean);
            }
        }
        return isSame;
    }

    @Override
    public void unlockFunction(boolean isScrollRewardCallback) {
        // Read before super.unlockFunction runs. The posted event carries the remembered group,
        // the reward flag and the inverse of this value.
        boolean isAdInterstitial = isRequestAdintersitial();
        super.unlockFunction(isScrollRewardCallback);
        EventBus.getDefault().post(new FilterChangedEvent(clickGroupId,
                isScrollRewardCallback, !isAdInterstitial));
    }

    //获取PurchaseInterface 事件响应
    @Override
    protected PurchaseViewContract.Presenter getUnlockPresenterImpl() {
        // Prefers the shared-unlock presenter for the stored group's key, then falls back to the
        // reward-video presenter, which is also used when no group is stored.
        if (mPurchaseFilterGroupBean != null) {
            PurchaseViewContract.Presenter presenter =
                    getSharedUnlockPresenterImpl(mPurchaseFilterGroupBean.key);
            if (presenter == null) {
                presenter = getRewardVideoUnlockPresenterImpl();
            }
            return presenter;
        }
        return getRewardVideoUnlockPresenterImpl();
    }


    /**
     * Host callbacks. onIntensityChanged receives values of at least 5. onSeekStopped fires before
     * the values are saved. onFilterSelected gets null when the id is not in any group.
     */
    public interface BeautyFilterChangeListener {
        void onSeekStopped();

        void onIntensityChanged(int intensity);

        void onFilterSelected(FilterBean bean);
    }

    /**
     * Called from the scroll listener and from removeFilterMorePopWindow; a removal notifies only
     * while the activity is running.
     */
    public interface PopWindowStateListener {
        void onPopWindowDismissed();

        void onPopWindowShown();
    }

    /**
     * Collects the arguments that initData reads. A source tag left at 0 matches none of the
     * FILTER_FROM constants, so opening the store logs no analytics.
     */
    public static class FilterFragmentBuilder {

        private int selectedFilterId;
        private ArrayList<
                FilterGroupBean> groups;
        private boolean seekBarVisible = true;
        private boolean morePopVisible = true;
        private int backgroundColor = -1;
        private int fromTag;
        private String imagePath;

        public FilterFragmentBuilder(int
                                             selectedFilterId, ArrayList<FilterGroupBean> filters) {
            this.selectedFilterId = selectedFilterId;
            this.groups = filters;
        }


        public FilterFragmentBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public FilterFragmentBuilder setSeekBarVisible(boolean visible) {
            this.seekBarVisible = visible;
            return this;
        }

        public FilterFragmentBuilder setMorePopVisible(boolean visible) {
            this.morePopVisible = visible;
            return this;
        }

        public FilterFragmentBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public FilterFragmentBuilder setFromTag(int fromTag) {
            this.fromTag = fromTag;
            return this;
        }


        public FilterFragment build() {
            FilterFragment fragment = new FilterFragment();
            Bundle args = new Bundle();
            // The groups are stored under FILTER_GROUP, while initData loads its groups from
            // FilterRepository.
            args.putParcelableArrayList(FilterFragment.FILTER_GROUP, groups);
            args.putInt(FILTER_SELECTED_ID, selectedFilterId);
            args.putBoolean(FILTER_SEEKBAR_IS_VISIBLE, seekBarVisible);
            args.putBoolean(FILTER_MORE_POP_IS_SHOW, morePopVisible);
            args.putInt(FILTER_FROM_TAG, fromTag);
            // A background of -1 or an empty image path is left out, so initData keeps its
            // defaults.
            if (backgroundColor != -1)
                args.putInt(FILTER_RECYCEL_BACKGROUP, backgroundColor);
            if (!TextUtils.isEmpty(imagePath))
                args.putString(FILTER_MODEL_IMAGE_PATH, imagePath);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
