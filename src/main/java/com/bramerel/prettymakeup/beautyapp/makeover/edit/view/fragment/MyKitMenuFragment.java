/*
 * Shows the user's saved kit of editing functions as a horizontal list and sends each tapped item
 * to the handler for its type. onCreate reads a preselected id and a display type from the
 * arguments. initView then fills the adapter from loadAndFilterModel, which prunes the kit through
 * MyKitManager and, for FILTER or MAKEUP, keeps only that model type; an empty-state list is shown
 * when nothing remains. In ALL mode, filter and makeup taps open a dedicated component with a
 * bundle; in any other mode they post a select event on the EventBus, and other models route
 * themselves. A successful return from the manage screen and a delivered FilterEmpty event both
 * rebuild the list through reloadModel.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.makeup.library.common.util.LogUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MakeupMykitManageActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitEmptyMenuAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.FilterFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.MakeupFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.ModelIndexUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.FilterSelectEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.MakeupSelectEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.MyKitMenuAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.core.data.MakeupDataManager;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterEmpty;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyKitMenuFragment extends BaseMenuComponent implements MyKitMenuAdapter.OnMyKitItemClickListener {

    public static String TAG = MyKitMenuFragment.class.getSimpleName();
    /**
     * Argument key whose Serializable value must be a DisplayTypeEnum; onCreate reads it.
     */
    public static final String DISPLAY_TYPE = "display_type";
    /**
     * Request code for the manage screen; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    public static final int MYKIT_RESULT = 1;

    /**
     * FILTER and MAKEUP narrow the list to one model type and hide the manage button. Every value
     * except ALL makes filter and makeup taps post events instead of navigating; TOOLS is filtered
     * like ALL.
     */
    public enum DisplayTypeEnum{
        ALL, MAKEUP, TOOLS, FILTER
    }

    private RecyclerView mMyKitRecyclerView;
    private RecyclerView mMyKitEmptyRecyclerView;
    private LinearLayoutManager mykitLayoutManager;
    private MyKitMenuAdapter myKitMenuAdapter;
    private MyKitEmptyMenuAdapter myKitEmptyMenuAdapter;
    /**
     * Id of the function to mark as selected, -1 for none; in FILTER or MAKEUP mode initView also
     * scrolls to it.
     */
    private int funId = -1;
    private DisplayTypeEnum currentType = DisplayTypeEnum.ALL;
    /**
     * Held so onDestroyView can dismiss the tip without triggering its dismiss listener.
     */
    private PopupWindow mTipPopup;

    @Override
    protected int ofLayoutId() {
        return R.layout.fragment_mykit;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments without these keys (the editor's container hands in its own) keep funId -1 and
        // currentType ALL.
        if (getArguments() != null) {
            funId = getArguments().getInt("tag_mykit_id", funId);
            currentType = getArguments().containsKey(DISPLAY_TYPE) ? (DisplayTypeEnum) getArguments().getSerializable(DISPLAY_TYPE) : currentType;
        }
    }

    @Override
    protected void initView(View rootView) {
        mMyKitRecyclerView = findViewById(R.id.rv_mykit_menu);
        ConstraintLayout mBtnManage = findViewById(R.id.btn_manage);
        View manageDivider = findViewById(R.id.manage_divider);
        ImageView ivTipPop = findViewById(R.id.iv_mykit_manage);
        // The manage entry and its divider are hidden only in the single-type modes.
        if(currentType == DisplayTypeEnum.FILTER || currentType == DisplayTypeEnum.MAKEUP) {
            manageDivider.setVisibility(View.GONE);
            mBtnManage.setVisibility(View.GONE);
        }
        else{
            manageDivider.setVisibility(View.VISIBLE);
            mBtnManage.setVisibility(View.VISIBLE);
        }
        mBtnManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the manage screen counts as having seen the tip, so initTip will not
                // show it again.
                AppPreferences.getInstance().putBoolean("is_first_show_mykit_manage", false);
                AnalyticsHelper.logEvent("mykit_manage_enter");
                startActivityForResult(new Intent(getActivity(), MakeupMykitManageActivity.class), MYKIT_RESULT);
            }
        });
        mMyKitRecyclerView.setHasFixedSize(true);
        mMyKitRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mykitLayoutManager = new LinearLayoutManager(getActivity());
        mykitLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMyKitRecyclerView.setLayoutManager(mykitLayoutManager);
        myKitMenuAdapter = new MyKitMenuAdapter(getActivity(), currentType);
        myKitMenuAdapter.setSelectedFunctionId(funId);
        myKitMenuAdapter.setOnMyKitItemClickListener(this);
        // Cleared before adding so the adapter holds only this fresh load.
        myKitMenuAdapter.clearData();
        final ArrayList<BaseFunctionModel> functionModelList = loadAndFilterModel();
        myKitMenuAdapter.addData(functionModelList);
        mMyKitRecyclerView.setAdapter(myKitMenuAdapter);

        // Only the single-type modes scroll to the preselected function; its index is looked up in
        // the same filtered list the adapter shows.
        if(currentType == DisplayTypeEnum.FILTER || currentType == DisplayTypeEnum.MAKEUP) {
            int index = ModelIndexUtil.indexOfId(functionModelList,funId);
            moveTo(mykitLayoutManager,index);
        }

        // Preloaded here because handleFilterFunc later resolves tapped filter ids through
        // FilterRepository.getFilterById.
        FilterRepository.preload();
        // Posted so the tip is placed after layout, when ivTipPop has the height that the vertical
        // offset depends on.
        ivTipPop.post(()->initTip(ivTipPop));

        RelativeLayout rootLayout = findViewById(R.id.mykit_root);
        // Runs after layout so the root height is known; the divider takes 78% of it, e.g. a 200
        // px root gives (int) 156.0 = 156 px.
        rootLayout.post(()->{
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) manageDivider.getLayoutParams();
            params.height = (int) (rootLayout.getHeight() * 0.78);
            manageDivider.setLayoutParams(params);
        });

        mMyKitEmptyRecyclerView = findViewById(R.id.rv_mykit_menu_empty);
        myKitEmptyMenuAdapter = new MyKitEmptyMenuAdapter(getActivity());
        mMyKitEmptyRecyclerView.setAdapter(myKitEmptyMenuAdapter);
        // The empty-state list cannot be scrolled sideways because canScrollHorizontally always
        // returns false.
        LinearLayoutManager emptyLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        emptyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMyKitEmptyRecyclerView.setLayoutManager(emptyLayoutManager);
        // The empty-state list is made VISIBLE when the filtered list has no items and INVISIBLE
        // otherwise, so it keeps its layout space.
        if(functionModelList.isEmpty()){
            showEmptyView();
        }
        else{
            hideEmptyView();
        }
    }

    /**
     * Shows the manage tip while the first-show flag is still at its default of true; tapping
     * manage or dismissing the popup clears the flag. The popup is shifted left by its own
     * measured width and raised by half the anchor's height plus half its own. For a 40 px anchor
     * and a 60 px popup, offsetY = -(20 + 30) = -50, which lines up the popup's centre with the
     * anchor's centre.
     */
    private void initTip(View ivTipPop) {
        if(AppPreferences.getInstance().getBoolean("is_first_show_mykit_manage", true)){
            if(getActivity() != null && !getActivity().isFinishing()){
                final PopupWindow  popupWindow = new PopupWindow  (mActivity);
                mTipPopup = popupWindow;
                View inflate = LayoutInflater.from(mActivity).inflate(R.layout.pop_window_mykit_tip, null);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setContentView(inflate);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                // A zero MeasureSpec is UNSPECIFIED, so the content reports its natural size,
                // which the offsets below need before the popup is shown.
                inflate.measure(0, 0);
                int offsetX = - inflate.getMeasuredWidth();
                int offsetY = - (ivTipPop.getHeight() / 2 + inflate.getMeasuredHeight() / 2);
                popupWindow.showAsDropDown(ivTipPop, offsetX, offsetY);
                // Clearing the flag on dismiss makes the tip appear only once.
                popupWindow.setOnDismissListener(()->{
                    AppPreferences.getInstance().putBoolean("is_first_show_mykit_manage", false);
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed first, so closing the popup while the view is torn down leaves
        // the flag set and the tip can appear next time.
        if (mTipPopup != null) {
            mTipPopup.setOnDismissListener(null);
            mTipPopup.dismiss();
            mTipPopup = null;
        }
        super.onDestroyView();
    }

    /**
     * Three cases. A target at or before the first visible item, or past the last visible one, is
     * brought into view with scrollToPosition. A target already on screen is slid to the left edge
     * by scrolling by its child's left offset. For example, with positions 3 to 7 visible and
     * target 5, child index 2 is used; if its left is 240 px, the call is scrollBy(240, 0).
     */
    private void moveTo(LinearLayoutManager layoutManager, int targetPosition){
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (targetPosition <= firstItem) {
            mMyKitRecyclerView.scrollToPosition(targetPosition);
        } else if (targetPosition <= lastItem) {
            int movePosition = targetPosition - firstItem;
            int top = mMyKitRecyclerView.getChildAt(movePosition).getLeft();
            mMyKitRecyclerView.scrollBy(top, 0);
        } else {
            mMyKitRecyclerView.scrollToPosition(targetPosition);
        }
    }

    @Override
    public void onMyKitItemClick(int dataPostion, BaseFunctionModel functionModel) {
        if(functionModel == null){
            return;
        }
        if(functionModel instanceof FilterFunctionModel){
            FilterFunctionModel filterModel = (FilterFunctionModel) functionModel;
            handleFilterFunc(dataPostion, filterModel);
        }
        else if(functionModel instanceof MakeupFunctionModel){
            MakeupFunctionModel makeupModel = (MakeupFunctionModel) functionModel;
            handleMakeupFunc(dataPostion, makeupModel);
        }
        else {
            boolean run = functionModel.routerTofunction();
            LogUtil.debug(TAG, "onMyKitItemClick arouter :" + run);
        }
    }

    /**
     * The model id string is parsed to an int; a parse failure or any other throwable is caught
     * and logged. An id that is not known to MakeupDataManager is logged and dropped. In ALL mode,
     * /MyKitMakeupComponent opens with the id, makeup id, bean and current item count; in other
     * modes a MakeupSelectEvent is posted instead.
     */
    private void handleMakeupFunc(int dataPostion, MakeupFunctionModel makeupModel) {
        try {
            int id = Integer.parseInt(makeupModel.id);
            MakeupBean makeupBean = MakeupDataManager.getInstance().getMakeupById(id);
            if (makeupBean == null) {
                LogUtil.error(TAG, "goto makeup error :" + makeupModel.id + ", don't isExits...");
                return;
            }
            if(currentType == DisplayTypeEnum.ALL){
                Bundle bundle = new Bundle();
                bundle.putInt("tag_mykit_id", id);
                bundle.putInt("tag_mykit_makeup_id", makeupBean.getMakeupId());
                bundle.putInt("tag_mykit_data_count", myKitMenuAdapter.getItemCount());
                bundle.putSerializable("tag_mykit_makeup_bean", makeupBean);
                EditARouter.getInstance().build("/MyKitMakeupComponent").withBundle(bundle).navigation();
            }
            else{
                EventBus.getDefault().post(new MakeupSelectEvent(makeupBean.getMakeupId(), makeupBean));
            }
        } catch (Throwable e) {
            LogUtil.exception(TAG, e);
        }
    }

    /**
     * Works like handleMakeupFunc, but resolves the bean through FilterRepository. In ALL mode it
     * also passes the tapped position to /MyKitFilterComponent, and in other modes it posts a
     * FilterSelectEvent carrying that position.
     */
    private void handleFilterFunc(int dataPostion, FilterFunctionModel filterModel) {
        try {
            int id = Integer.parseInt(filterModel.id);
            FilterBean filterBean = FilterRepository.getFilterById(id);
            if (filterBean == null) {
                LogUtil.error(TAG, "goto filter error :" + filterModel.id + ", don't isExits...");
                return;
            }
            if(currentType == DisplayTypeEnum.ALL){
                Bundle bundle = new Bundle();
                bundle.putInt("tag_mykit_id", id);
                bundle.putParcelable("tag_mykit_filter_bean", filterBean);
                bundle.putInt("tag_mykit_data_position", dataPostion);
                bundle.putInt("tag_mykit_data_count", myKitMenuAdapter.getItemCount());
                EditARouter.getInstance().build("/MyKitFilterComponent").withBundle(bundle).navigation();
            }
            else{
                EventBus.getDefault().post(new FilterSelectEvent(dataPostion, filterBean));
            }
        } catch (Throwable e) {
            LogUtil.exception(TAG, e);
        }
    }

    @Override
    void updateFuncStatus() {
        if(myKitMenuAdapter != null){
            myKitMenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == MYKIT_RESULT && resultCode == Activity.RESULT_OK){
            reloadModel();
        }
    }

    /**
     * Rebuilds the list and the empty-state view the same way initView does, without scrolling. It
     * does nothing before the adapter exists.
     */
    public void reloadModel() {
        if(myKitMenuAdapter == null){
            return;
        }
        myKitMenuAdapter.clearData();
        final ArrayList<BaseFunctionModel> functionModelList = loadAndFilterModel();
        myKitMenuAdapter.addData(functionModelList);
        if(functionModelList.isEmpty()){
            showEmptyView();
        }
        else{
            hideEmptyView();
        }
    }

    /**
     * Delivered on the main thread because reloadModel touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterEmpty clickEvent) {
        reloadModel();
    }

    public void showEmptyView(){
        mMyKitEmptyRecyclerView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView(){
        mMyKitEmptyRecyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Marks makeID as selected, redraws the list and scrolls to that item. It returns the item's
     * adapter position, or -1 when the adapter does not exist yet or the id is not in the list.
     */
    public int gotoMakeupFunctionPosition(int makeID){
        if(myKitMenuAdapter != null){
            myKitMenuAdapter.setSelectedFunctionId(makeID);
            myKitMenuAdapter.notifyDataSetChanged();
        }
        else{
            return -1;
        }
        int index = myKitMenuAdapter.getPositionOfFunctionId(makeID);
        if(index != -1 && mykitLayoutManager != null){
            moveTo(mykitLayoutManager, index);
        }
        return index;
    }

    /**
     * Invalid functions are removed from the manager before reading, so neither list sees stale
     * entries. The result is a new list, so the adapter never holds the manager's own list object.
     */
    public ArrayList<BaseFunctionModel> loadAndFilterModel(){
        MyKitManager.getInstance().removeInvalidFunctions();
        ArrayList<BaseFunctionModel> functionModelList = new ArrayList<>();
        ArrayList<BaseFunctionModel> datas = MyKitManager.getInstance().getFunctions();
        switch (currentType){
            case FILTER:
                for(BaseFunctionModel model:datas){
                    if(model instanceof FilterFunctionModel){
                        functionModelList.add(model);
                    }
                }
                break;
            case MAKEUP:
                for(BaseFunctionModel model:datas){
                    if(model instanceof MakeupFunctionModel){
                        functionModelList.add(model);
                    }
                }
                break;
            default:
                functionModelList.addAll(datas);
                break;
        }
        return functionModelList;
    }
}
