/*
 * Runs the color tool of the photo editor: a horizontal, expandable list of color groups picks a
 * tint, and a seek bar sets its strength. Picking a color marks its bean as selected, stores its
 * id in CameraPrefs, restores or seeds its stored strength, and hands the editor's nativeBitmap to
 * ColorsPresenter. The processed result comes back through displayEffectBitmap into the
 * SampleGLTool. initWidgets must build the views before the data, because the adapter, presenter
 * and GL tool are all used by setSelectedColor. ok renders the GL result on a background thread,
 * applies it to the edit controller, then finishes on the handler.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors

import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper
import com.makeup.library.common.util.LogUtil
import com.meitu.core.types.NativeBitmap
import com.meitu.library.opengl.tune.BaseTuneGroup
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget.ProgressDialog2
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsHelper
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.PurchaseBannerData
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.show
import com.bramerel.prettymakeup.beautyapp.makeover.edit.presenter.controller.SampleGLTool
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseOpenGlFragment
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.seekbar.VibratorSeekbar
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.widget.SmoothScrollLayoutManager
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseViewContract
import com.bramerel.prettymakeup.beautyapp.makeover.test.ABTestManager
import com.thoughtbot.expandablerecyclerview.e.b_2
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import org.greenrobot.eventbus.EventBus

class ColorsFragment : BaseOpenGlFragment(), SeekBar.OnSeekBarChangeListener, ColorView {

    private val mProcessDialog: ProgressDialog2 by lazy {
        ProgressDialog2.Builder(mActivity) // 设置 ProgressDialog 的位置和偏移量
                .setPosition(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, com.meitu.library.d.g.a_2.b(50f)).build()
    }

    /**
     * True when a reduced default strength is in force; setSelectedColor then stores defaultScale
     * for colors that have no stored strength yet.
     */
    private var isABTestShow = false

    private var mAlphaTextDismissAnim: Animation? = null

    lateinit var mColorsPresenter: ColorsPresenter

    /**
     * Strength fraction from 0 to 1 given to colors without a stored strength when isABTestShow is
     * set; initData fills it in.
     */
    private var defaultScale = 1f

    /**
     * 上一个选中列表数据
     */
    private var mLastFilterExpandableGroup: ExpandableGroup<*>? = null

    private lateinit var mColorsAdapter: ColorsFilterAdapter
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mColorsExpandableGroup: ArrayList<ColorsExpandableGroup>
    private lateinit var mColorsGLTool: SampleGLTool

    /**
     * Bean whose strength the seek bar edits; null until setCurrentBean first runs in
     * initColorFilterData.
     */
    private var mCurrentColorBean: ColorBean? = null

    private lateinit var mTvAlpha: TextView

    private lateinit var mLayoutManager: LinearLayoutManager

    private var isDefaultColor = false

    companion object {
        fun newInstance() = ColorsFragment()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_colors_layout
    }


    /**
     * initView must run before initData, since initColorFilterData assigns the adapter to the
     * RecyclerView created in initRecyclerView.
     */
    override fun initWidgets() {
        super.initWidgets()
        initView()
        initHelpTip(mRootView)
        initData()
    }

    private fun initData() {
        // The stored preference wins over the A/B flag: with the test enabled and "50" stored, the
        // scale becomes 0.5; any value other than "70" or "50" keeps 1, or 0.7 when the test is
        // on.
        val alpha = PrefsHelper.getString("color_effect", "100")
        val isABTestEnable = ABTestManager.isEnabled("make_ab_effective")
        //进度处理
        if (isABTestEnable) {
            defaultScale = 0.7f
        }
        when {
            TextUtils.equals(alpha, "70") -> defaultScale = 0.7f
            TextUtils.equals(alpha, "50") -> defaultScale = 0.5f
        }
        // For example, with the test off and "100" stored, the scale stays 1 and this is false, so
        // unset colors fall back to full strength.
        this.isABTestShow = isABTestEnable || defaultScale == 0.7f || defaultScale == 0.5f

        setPresenter(ColorsPresenter())

        // The GL tool must exist before any processed bitmap reaches displayEffectBitmap or the
        // compare touch handler.
        mColorsGLTool = SampleGLTool(mActivity, mGLSurfaceView)
        mColorsGLTool.f()

        initColorFilterData()
    }

    private fun initHelpTip(view: View) {
        // The guide is shown once, after which the flag is cleared so later openings skip it.
        if (AppPreferences.getBoolean(mActivity, "IS_FIRST_COLOR")) {
            showNewGuide(view, R.string.edit_main_color, R.string.help_description_color, R.drawable.ic_help_color, R.drawable.beauty_help_color, Uri.parse(BaseEditFragment.HEAD_STR + R.raw.help_color))
            AppPreferences.setBoolean(mActivity, "IS_FIRST_COLOR", false)
        }
    }

    private fun initView() {
        mRootView.findViewById<TextView>(R.id.tv_title).setText(R.string.edit_main_color)
        mRootView.findViewById<VibratorSeekbar>(R.id.sb_progress).visibility = View.VISIBLE
        mRootView.findViewById<VibratorSeekbar>(R.id.sb_progress).setOnSeekBarChangeListener(this)
        mTvAlpha = mRootView.findViewById(R.id.tv_filter_alpha)

        initRecyclerView()
    }

    /**
     * 初始化数据
     */
    private fun initColorFilterData() {
        mColorsExpandableGroup = createColorGroups()
        mColorsAdapter = ColorsFilterAdapter(mActivity, mColorsExpandableGroup).apply {
            // Registers a group listener whose b callback keeps only one group open by collapsing
            // the previously remembered group.
            a(object : b_2 {
                // 收起上一个展开的分组，并选中当前分组的第一个色调
                override fun b(group: ExpandableGroup<*>) {
                    val lastGroup = mLastFilterExpandableGroup
                    if (lastGroup != null && mColorsAdapter.isGroupExpanded(lastGroup)) {
                        mColorsAdapter.toggleGroup(lastGroup)
                    }
                    mLastFilterExpandableGroup = group
                    mColorsAdapter.notifyDataSetChanged()
                    if (group is ColorsExpandableGroup) {
                        // Assumes every group has at least one item; an empty group would throw
                        // here.
                        val firstBean = group.items[0]
                        // Skips reselection when the first item is already current, so the bitmap
                        // is not processed again for nothing.
                        if (firstBean.id != mCurrentColorBean?.id) {
                            setSelectedColor(firstBean.id)
                        }
                    }
                }

                override fun a(group: ExpandableGroup<*>) {
                    LogUtil.d(TAG, "onGroupCollapsed" + group.c())
                    mColorsAdapter.notifyDataSetChanged()
                }
            })
            setOnColorlickListener(object : ColorsFilterAdapter.OnColorClickListener {
                override fun onColorClick(bean: ColorBean) {
                    if (bean.id != mCurrentColorBean?.id) {
                        setSelectedColor(bean.id)
                    }
                }
            })
        }
        mRecyclerView.adapter = mColorsAdapter
        // setCurrentBean runs at once so mCurrentColorBean is non-null for the seek bar and
        // statistics. Expanding, scrolling and processing happen 500 ms later in setSelectedColor.
        var defaultColor = CameraPrefs.getColorId(mActivity)
        isDefaultColor = CameraPrefs.isDefaultColor(mActivity)
        setCurrentBean(defaultColor)
        //选择一个默认的色调
        mHandler.postDelayed({
            setSelectedColor(defaultColor)
        }, 500)
    }

    private fun initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.recyclerview)
        mRecyclerView.setHasFixedSize(true)
        mLayoutManager = SmoothScrollLayoutManager(mActivity, 150f)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRecyclerView.layoutManager = mLayoutManager
    }


    /**
     * isSaveing blocks repeated taps while a save is in progress. The result bitmap is produced
     * off the main thread, and super.ok is posted back through mHandler.
     */
    override fun ok() {
        if (isSaveIntercepted()) return
        if (isSaveing) {
            LogUtil.e(TAG, "isAsyDrawIng...")
            return
        }
        isSaveing = true
        AsyncRunner.runOnBackground(Runnable {
            mColorsGLTool.setShowMode(BaseTuneGroup.ShowMode.SHOW_REDRAW)
            mEditController.applyBitmap(mColorsGLTool.getResultBitmap())
            mHandler.post { super.ok() }
        })
    }

    /**
     * Built once and cached in mPurchaseInfo; later calls return the same object.
     */
    override fun createPurchaseInfo(): PurchaseInfo {
        if (mPurchaseInfo == null) {
            val info = PurchaseInfo()
            info.purchaseType = PurchaseInfo.PurchaseType.COLORS
            info.subtitle = getString(R.string.edit_main_color)
            info.description = getString(R.string.iap_prompt_des_color)
            info.title = getBillingSku()

            // Only the remote value "A" selects the alternate button text; every other value,
            // including the "Default" fallback, uses the standard one.
            if (AppPreferences.remoteConfig().getString("firebase_remote_config_abtest_watermark", "Default") == "A") {
                info.buttonText = getString(R.string.watch_video_unlock_share_7)
            } else {
                info.buttonText = getString(R.string.watch_video_unlock_share_1)
            }
            val banner = ArrayList<PurchaseBannerData>()
            banner.add(PurchaseBannerData(1, R.raw.beauty_help_color, R.drawable.beauty_help_color, ""))
            info.banners = banner
            info.priority = 4097
            mPurchaseInfo = info
        }
        return mPurchaseInfo
    }

    override fun onBeforeFragmentExitAnim() {
        mRootView.findViewById<VibratorSeekbar>(R.id.sb_progress).visibility = View.GONE
    }

    /**
     * Progress 0 to 100 maps to an alpha of 0 to 1, so 70 gives 0.7. Only user drags change the
     * bean; the programmatic setProgress in setSelectedColor reaches here with fromUser false and
     * only updates the label.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser && mCurrentColorBean != null) {
            mCurrentColorBean!!.alpha = progress / 100.0f
        }

        mTvAlpha.visibility = View.VISIBLE
        mTvAlpha.text = progress.toString()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * The strength is stored per color id, and the bitmap is reprocessed only when the drag ends,
     * not on every progress step.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        LogUtil.e(TAG, "onStopTrackingTouch")
        mCurrentColorBean?.let {
            CameraPrefs.setColorAlpha(it.id, mActivity, it.alpha)
            loadEffectBitmap(it)
        }
    }

    /**
     * Receives the presenter's processed bitmap. The GL calls run on the calling thread, while the
     * view work is posted through mHandler.
     */
    override fun displayEffectBitmap(bitmap: NativeBitmap) {
        mColorsGLTool.setBitmap(bitmap, false)
        mColorsGLTool.w()

        mHandler.post {
            btnOri.show()
            showPremiumFeatureHintAnimator()
            playAlphaTextDismissAnim()
        }
    }

    /**
     * Each call starts from the edit controller's nativeBitmap, so changes of color or strength in
     * this tool replace the previous result instead of stacking on it.
     */
    private fun loadEffectBitmap(currentBean: ColorBean) {
        val bitmap = mEditController.nativeBitmap
        mColorsPresenter.processBitmap(bitmap, currentBean)
    }


    /**
     * The animation is loaded once and reused; when it ends, the strength label is hidden until
     * the next progress change shows it again.
     */
    private fun playAlphaTextDismissAnim() {
        if (mAlphaTextDismissAnim == null) {
            mAlphaTextDismissAnim = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_filter_name_out)
            mAlphaTextDismissAnim!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    mTvAlpha.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animation) {

                }
            })
        }
        mTvAlpha.startAnimation(mAlphaTextDismissAnim)
    }

    private fun setPresenter(colorsPresenter: ColorsPresenter) {
        mColorsPresenter = colorsPresenter
        mColorsPresenter.attachView(this)
    }

    /**
     * 设置选中的色调
     */
    private fun setSelectedColor(defaultColor: String) {
        // Any exception, for example from an id that matches nothing or from the !! on a null
        // bean, is only printed, leaving the list and the bitmap as they were.
        try {
            // setCurrentBean returns (itemIndex, groupIndex), which is why the first name here is
            // the child index.
            var (childPadding, groupPadding) = setCurrentBean(defaultColor)
            mColorsAdapter.setGroupExpanded(groupPadding, true)
            mColorsAdapter.notifyDataSetChanged()
            //播放选中动画
            smoothScrollToPosition(getAdapterPosition(groupPadding, childPadding))
            // The id is written only when it differs from the stored one.
            if (defaultColor != CameraPrefs.getColorId(mActivity)) {
                CameraPrefs.setColorId(mActivity, defaultColor)
            }
            //这里设置默认的滤镜强度
            var currentAlpha = CameraPrefs.getColorAlpha(mCurrentColorBean!!.id, mActivity)
            // A stored 0 counts as unset, including a strength the user dragged to 0. With
            // isABTestShow and a scale of 0.5, 0.5 is stored and the bar shows 50; otherwise 1 is
            // used but not stored.
            if (currentAlpha == 0.0f) {
                if (isABTestShow) {
                    CameraPrefs.markDefaultAlphaApplied(mActivity)
                    CameraPrefs.setColorAlpha(mCurrentColorBean!!.id, activity, defaultScale)
                    currentAlpha = defaultScale
                } else {
                    currentAlpha = 1f
                }
            }
            mCurrentColorBean!!.alpha = currentAlpha
            // Setting progress here calls onProgressChanged with fromUser false, so only the label
            // changes and the bean keeps the alpha set above.
            mRootView.findViewById<VibratorSeekbar>(R.id.sb_progress).progress = (currentAlpha * 100).toInt()
            loadEffectBitmap(mCurrentColorBean!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * 计算目标位置
     */
    private fun getAdapterPosition(groupPadding: Int, childPadding: Int): Int {
        // Adds the row counts of all earlier groups, then the child index, plus 1. For example, if
        // the first two groups have row counts of 1 and 4, group 2 with child 3 gives 1 + 4 + 3 +
        // 1 = 9.
        var targetGroupPadding = 0
        for (index in 0 until groupPadding) {
            targetGroupPadding += mColorsAdapter.getGroupRowCount(index)
        }
        return targetGroupPadding + childPadding + 1
    }

    /**
     * Clears the previous bean's selected flag before setting the new one, so at most one bean is
     * marked. It also remembers the group for the collapse logic in the listener.
     */
    fun setCurrentSelected(colorsGroup: ColorsExpandableGroup, colorBean: ColorBean) {
        mLastFilterExpandableGroup = colorsGroup
        mCurrentColorBean?.setSelected(false)

        mCurrentColorBean = colorBean
        mCurrentColorBean!!.setSelected(true)
    }

    /**
     * 设置当前的色调
     */
    private fun setCurrentBean(defaultColor: String): Pair<Int, Int> {
        // groupIndex counts only the groups scanned without a match, and itemIndex counts items
        // from 1 so that 0 means the group's own bean. An id equal to the third item of the second
        // group returns (3, 1). An id that matches nothing leaves the selection unchanged and
        // returns groupIndex equal to the number of groups.
        var groupIndex = 0
        var itemIndex = 0
        if (!TextUtils.isEmpty(defaultColor)) {
            for (colorGroup in mColorsExpandableGroup) {
                if (defaultColor == colorGroup.colorBean.id) {
                    setCurrentSelected(colorGroup, colorGroup.colorBean)
                    itemIndex = 0
                    break
                } else {
                    var currentSelectedBean: ColorBean? = null
                    // Reset for each group, so a miss in one group does not carry its count into
                    // the next.
                    itemIndex = 0
                    for (colorFiltersDatum in colorGroup.items) {
                        itemIndex++//+1 是加上标题
                        if (defaultColor == colorFiltersDatum.id) {
                            currentSelectedBean = colorFiltersDatum
                            break
                        }
                    }
                    if (currentSelectedBean != null) {
                        setCurrentSelected(colorGroup, currentSelectedBean)
                        break
                    }
                    groupIndex++
                }
            }
        } else {
            //设置第一个色调
            val colorGroup = mColorsExpandableGroup[0]
            setCurrentSelected(colorGroup, colorGroup.items[0])
        }
        return Pair(itemIndex, groupIndex)
    }

    private fun smoothScrollToPosition(position: Int) {
        // The names are swapped, but abs makes the result the same. If rows 2 to 9 are visible,
        // the offset is (7 + 1) / 2 = 4, so a target of 12 scrolls to 8.
        val first = mLayoutManager.findLastVisibleItemPosition()
        val last = mLayoutManager.findFirstVisibleItemPosition()
        val offset = (Math.abs(first - last) + 1) / 2
        smoothScrollToPositionOffset(position, offset)
    }

    private fun smoothScrollToPositionOffset(position: Int, offset: Int) {
        LogUtil.d(TAG, "smoothScrollToPosition $position   offset,$offset")
        // Targets at or below the offset scroll to position 0.
        if (position > offset) mLayoutManager.smoothScrollToPosition(mRecyclerView, null, position - offset)
        else mLayoutManager.smoothScrollToPosition(mRecyclerView, null, 0)

    }

    override fun statisticsOk() {
        super.statisticsOk()
        AnalyticsHelper.logEvent("tools_colors_save")
        // Requires a selected bean. Only the first matching branch logs, so the order matters: an
        // id containing both 'R' and 'G' logs only red, and an id matching none logs only the
        // generic save event.
        val colorId = mCurrentColorBean!!.id
        when {
            colorId.contains('R') -> AnalyticsHelper.logEvent("tools_colors_save_red")//红色
            colorId.contains('C') -> AnalyticsHelper.logEvent("tools_colors_save_cyan")//青色
            colorId.contains('B') -> AnalyticsHelper.logEvent("tools_colors_save_blue")//蓝色
            colorId.contains("Pu") -> AnalyticsHelper.logEvent("tools_colors_save_purple")//紫色
            colorId.contains('F') -> AnalyticsHelper.logEvent("tools_colors_save_fuchsia")//紫红色
            colorId.contains("Pi") -> AnalyticsHelper.logEvent("tools_colors_save_pink")//粉色
            colorId.contains('O') -> AnalyticsHelper.logEvent("tools_colors_save_orange")//橙色
            colorId.contains('Y') -> AnalyticsHelper.logEvent("tools_colors_save_yellow")//黄色
            colorId.contains('G') -> AnalyticsHelper.logEvent("tools_colors_save_green")//绿色
        }
    }

    override fun statisticsCancel() {
        AnalyticsHelper.logEvent("tools_colors_discard")
    }

    override fun onTouchOri(event: MotionEvent) {
        // ACTION_DOWN also dismisses the compare tip; UP and CANCEL share one call; all other
        // actions are ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dismissCompareTipPopupWindow()
                mColorsGLTool.A()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mColorsGLTool.B()
            }
        }
    }

    override fun isLock(): Boolean {
        // A purchase is checked first. Without it, a temporary unlock is consumed and a
        // PurchaseEvent is posted before access is allowed; only when neither applies does the
        // base class decide.
        if (PurchaseRules.isPurchased(PurchaseInfo.PurchaseType.COLORS)) {
            return false
        } else if (PurchaseRules.hasTemporaryUnlock(PurchaseInfo.PurchaseType.COLORS.name)) {
            PurchaseRules.consumeTemporaryUnlock(PurchaseInfo.PurchaseType.COLORS.name)
            EventBus.getDefault().post(PurchaseEvent(PurchaseInfo.PurchaseType.COLORS, 9))
            return false
        }

        return super.isLock()
    }

    private fun getBillingSku(): String? {
        return PurchaseRules.getProductDescription(PurchaseInfo.PurchaseType.COLORS,
                "com.bramerel.prettymakeup.beautyapp.makeover.unlock_colors")
    }

    override fun getUnlockPresenterImpl(): PurchaseViewContract.Presenter {
        // The shared unlock presenter for this SKU is preferred, with the reward-video presenter
        // as the fallback when it is null.
        var presenterImpl = getSharedUnlockPresenterImpl(getBillingSku())

        if (presenterImpl == null) {
            presenterImpl = getRewardVideoUnlockPresenterImpl()
        }
        return presenterImpl
    }

    /**
     * After the base handling, a COLORS PurchaseEvent is posted with a different code for a
     * purchase and for any other unlock.
     */
    override fun unlockFunction(isPurchase: Boolean) {
        super.unlockFunction(isPurchase)
        if (isPurchase) {
            EventBus.getDefault().post(PurchaseEvent(PurchaseInfo.PurchaseType.COLORS, 7))
        } else {
            EventBus.getDefault().post(PurchaseEvent(PurchaseInfo.PurchaseType.COLORS, 8))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun dismissLoading() {
        // The isAdded check keeps the dialog from being touched after the fragment is detached;
        // reading isShowing here also builds the lazy dialog.
        if (isAdded && mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
    }

    private fun showLoading() {
        if (isAdded && !mProcessDialog.isShowing) {
            mProcessDialog.show()
        }
    }
}
