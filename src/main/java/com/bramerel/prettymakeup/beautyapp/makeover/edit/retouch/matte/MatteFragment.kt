/*
 * A brush-based retouch screen that runs as either matte or highlight, chosen by a boolean
 * fragment argument. initWidgets builds the views, then creates the render view, selects the
 * severe scrawl mode, shows a progress dialog and asks effectBrush to process the editor's bitmap.
 * The callback loads the result into the GL tool and dismisses the dialog, which then shows a
 * one-time help guide. The vertical seek bar maps progress 0–100 to intensity 0.0–1.0 and to a
 * 0–10 label. The same flag picks the SKU, purchase type, texts, analytics events and guide flags.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.matte

import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper
import com.makeup.library.common.callback.NativeBitmapCallback
import com.makeup.library.common.ui.dialog.VerticalSeekBar
import com.makeup.library.common.util.LogUtil
import com.makeup.library.common.util.ViewUtils
import com.meitu.core.types.NativeBitmap
import com.meitu.library.util.display.DimensionUtil
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget.ProgressDialog2
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsHelper
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.PurchaseBannerData
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseScrawlFragment
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseViewContract
import com.bramerel.prettymakeup.beautyapp.makeover.test.ABTestManager
import org.greenrobot.eventbus.EventBus

class MatteFragment : BaseScrawlFragment<MatteRenderView>(), SeekBar.OnSeekBarChangeListener {

    /**
     * Created on first use, so mActivity must already be set when showLoading first runs.
     */
    private val mProcessDialog by lazy {
        ProgressDialog2.Builder(mActivity)
                .setPosition(Gravity.CENTER, 0,
                        DimensionUtil.dp2px(50f))
                .build()
    }

    companion object {
        /**
         * Argument key; when it is missing or false the fragment runs in matte mode.
         */
        const val ARGS_HIGH_LIGHT_KEY = "args_high_light_key"
    }

    /**
     * Read once; with no arguments bundle this is false. Every mode-dependent value below derives
     * from it.
     */
    private val isHighLight by lazy {
        arguments?.getBoolean(ARGS_HIGH_LIGHT_KEY, false) ?: false
    }

    /**
     * Used by isLock, getUnlockPresenterImpl and as the PurchaseInfo title, so all three refer to
     * the same unlock.
     */
    private val mBillingSku by lazy {
        if (isHighLight)
            "com.bramerel.prettymakeup.beautyapp.makeover.unlock_highlight"
        else
            "com.bramerel.prettymakeup.beautyapp.makeover.unlock_matter"
    }

    /**
     * Sent with PurchaseEvent and stored in PurchaseInfo, matching the SKU chosen above.
     */
    private val mPurchaseType by lazy {
        if (isHighLight)
            PurchaseInfo.PurchaseType.HIGHLIGHT
        else
            PurchaseInfo.PurchaseType.MATTER
    }

    /**
     * Runs after initView, so in highlight mode it replaces the progress of 100 set there. The
     * value becomes 50 only when the stored preference is exactly "5"; the default "10" or any
     * other value keeps 100.
     */
    private fun initABTest() {
        if (!isHighLight) {
            return
        }
        // 高光
        val isFive = TextUtils.equals("5", PrefsHelper.getString("highlight_default", "10"))
        mRootView.findViewById<VerticalSeekBar>(R.id.seek_bar_skin).progress = if (isFive) {
            50
        } else {
            100
        }
    }

    private fun initData() {
        // brush type passed to the GL tool: 2 for the larger matte brush, 1 otherwise
        var brushTypeForGl = 1
        // Highlight always uses brush 1. Matte switches to 2 if either the AB flag is on or the
        // "matt_brush" preference equals "higher".
        if(!isHighLight && (ABTestManager.isEnabled("make_ab_effective") || TextUtils.equals(PrefsHelper.getString("matt_brush","default"),"higher"))){
            brushTypeForGl = 2
        }
        mScrawlGLTool = MatteRenderView(mActivity, mGLSurfaceView, mUpShowView, mGLConfig, brushTypeForGl)
        if (isHighLight) {
            // Example: a 1080 px wide screen gives a default pen of 108 px and a range of 43.2 to
            // 288 px.
            setDefaultPenSize(DimensionUtil.getScreenWidth() / 10f)
            setDefaultPenRange(DimensionUtil.getScreenWidth() * 3 / 75f, DimensionUtil.getScreenWidth() * 4 / 15f)
        }
        // These calls use mScrawlGLTool, so they must stay after it is assigned above.
        initGLTool()
        scrawlSevereBtnSelected()
        initABTest()
        showLoading()
        // The callback loads the processed bitmap, redraws and closes the dialog opened by
        // showLoading. dismissLoading then triggers the help guide.
        effectBrush(mEditController.nativeBitmap, isHighLight, object : NativeBitmapCallback {
            override fun onResult(bitmap: NativeBitmap) {
                mScrawlGLTool.loadBitmap(bitmap, true)
                mScrawlGLTool.refresh()
                dismissLoading()
            }
        })
    }
    private fun initView() {
        if (isHighLight) {
            mRootView.findViewById<TextView>(R.id.tv_matte).setText(R.string.edit_beauty_glow)
            mRootView.findViewById<TextView>(R.id.tv_title).setText(R.string.edit_beauty_glow)
            mRootView.findViewById<ImageView>(R.id.iv_matte).setImageResource(R.drawable.selector_ic_sub_glow)
        } else {
            mRootView.findViewById<TextView>(R.id.tv_title).setText(R.string.edit_beauty_matte)
            mRootView.findViewById<TextView>(R.id.tv_matte).setText(R.string.edit_beauty_matte)
            mRootView.findViewById<ImageView>(R.id.iv_matte).setImageResource(R.drawable.selector_ic_sub_matte)
        }
        // The fragment itself is the touch listener; onTouch routes this button to onTouchMatte.
        mRootView.findViewById<RelativeLayout>(R.id.rl_btn_matte).setOnTouchListener(this)
        mRootView.findViewById<RelativeLayout>(R.id.rl_btn_matte).isSelected = true
        mRootView.findViewById<VerticalSeekBar>(R.id.seek_bar_skin).progress = 100
        // Integer division: progress 100 shows "10" and 55 shows "5".
        mRootView.findViewById<TextView>(R.id.tv_skin_level).text = (mRootView.findViewById<VerticalSeekBar>(R.id.seek_bar_skin).progress / 10).toString()
        // Registered after the initial progress is set here.
        mRootView.findViewById<VerticalSeekBar>(R.id.seek_bar_skin).setOnSeekBarChangeListener(this)
        addPenSizeAdjustFunction(mRootView,mRootView.findViewById(R.id.sb_text_view))

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        mRootView.findViewById<TextView>(R.id.tv_skin_level).text = (progress / 10).toString()
        // Example: progress 50 gives intensity 0.5, progress 0 gives 0.0.
        mScrawlGLTool.setIntensity(progress / 100f)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only the matte button is handled here; all other views fall through to the base class.
        return if (v.id == R.id.rl_btn_matte) {
            onTouchMatte(event)
        } else {
            super.onTouch(v, event)
        }
    }

    private fun onTouchMatte(event: MotionEvent): Boolean {
        // The mode is re-selected only on a press, and only when it changed. Every event,
        // including the press, still reaches the scrawl-area animation.
        if (MotionEvent.ACTION_DOWN == event.action && mCurrentMode != Mode.SCRAWL_SEVERE) {
            scrawlSevereBtnSelected()
        }

        return super.onTouchShowScrawlAreaAnim(event)
    }

    private fun scrawlSevereBtnSelected() {
        // Called before mCurrentMode is reassigned, so it clears the icon of the mode that is
        // being left.
        clearIconStatus()
        mCurrentMode = Mode.SCRAWL_SEVERE
        mScrawlGLTool.selectSevere()
        mRootView.findViewById<RelativeLayout>(R.id.rl_btn_matte).isSelected = true
    }

    override fun initWidgets() {
        // initView must run before initData: initData's initABTest overrides the progress initView
        // sets, and the render view must exist before the brush effect loads.
        super.initWidgets()
        initView()
        initData()
    }


    override fun selectLastMode() {
        super.selectLastMode()
        // SCRAWL_SEVERE is the only mode this screen restores; other modes are left to the base
        // class.
        when (mLastMode) {
            Mode.SCRAWL_SEVERE -> scrawlSevereBtnSelected()
            else -> {}
        }
    }

    private fun showLoading() {
        // Showing a dialog from a fragment that is not attached to its activity is skipped; the
        // isShowing check prevents a second show.
        if (!isAdded) {
            return
        }
        if (!mProcessDialog.isShowing) {
            mProcessDialog.show()
        }
    }

    fun dismissLoading() {
        if (!isAdded) {
            return
        }
        // The help tip appears only when a dialog was actually closed, and it is posted to the UI
        // thread.
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
            mActivity.runOnUiThread {
                initHelpTip(mRootView)
            }
        }
    }


    /************************** 打点 ********************************/
    override fun statisticsOk() {
        super.statisticsOk()
        if(isHighLight){
            AnalyticsHelper.logEvent("retouch_highlighter_save")
            // The "use" event is logged on top of "save" whenever any strokes or restorations
            // exist.
            if (mScrawlGLTool.hasStrokes() || mScrawlGLTool.hasRestorations()) {
                AnalyticsHelper.logEvent("retouch_highlighter_use")
            }
        }else{
            AnalyticsHelper.logEvent("retouch_matte_save")
            if (mScrawlGLTool.hasStrokes() || mScrawlGLTool.hasRestorations()) {
                AnalyticsHelper.logEvent("retouch_matte_use")
            }
        }
    }

    /**
     * Mirrors statisticsOk with "discard" events; "use" is still logged if the user had drawn
     * before cancelling.
     */
    override fun statisticsCancel() {
        if(isHighLight){
            AnalyticsHelper.logEvent("retouch_highlighter_discard")
            if (mScrawlGLTool.hasStrokes() || mScrawlGLTool.hasRestorations()) {
                AnalyticsHelper.logEvent("retouch_highlighter_use")
            }
        }else{
            AnalyticsHelper.logEvent("retouch_matte_discard")
            if (mScrawlGLTool.hasStrokes() || mScrawlGLTool.hasRestorations()) {
                AnalyticsHelper.logEvent("retouch_matte_use")
            }
        }
    }

    override fun unlockFunction(isPurchase: Boolean) {
        super.unlockFunction(isPurchase)
        // The event carries this mode's purchase type, with 7 when the unlock came from a purchase
        // and 8 otherwise.
        if (isPurchase) {
            EventBus.getDefault().post(PurchaseEvent(mPurchaseType, 7))
        } else {
            EventBus.getDefault().post(PurchaseEvent(mPurchaseType, 8))
        }
    }

    override fun clearIconStatus() {
        super.clearIconStatus()
        // After the base cleanup, the matte button is deselected only when the current mode is
        // SCRAWL_SEVERE.
        when (mCurrentMode) {
            Mode.SCRAWL_SEVERE -> mRootView.findViewById<RelativeLayout>(R.id.rl_btn_matte).isSelected = false
            else -> {}
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_matte_layout
    }

    override fun updateButtonStatus() {
        super.updateButtonStatus()
        // The intensity slider container stays disabled until the tool reports changes.
        ViewUtils.setViewsEnabled(mScrawlGLTool.hasChanges(), mRootView.findViewById(R.id.rl_vertical_seekbar))
    }

    override fun ok() {
        // With no tool or no changes, confirming behaves as cancel. Otherwise saving stops if it
        // is intercepted or already in progress, and statistics are logged before saveOperate.
        if (null != mScrawlGLTool && mScrawlGLTool.hasChanges()) {
            if(isSaveIntercepted()){
                return
            }
            if (isSaveing) {
                LogUtil.e(TAG, "isAsyDrawIng...")
                return
            }
            statisticsProcessed()
            saveOperate()
        } else {
            cancel()
        }
    }

    override fun isLock(): Boolean {
        // The order matters: a purchased SKU is unlocked outright. Otherwise each call that finds
        // free uses left consumes one and unlocks. Only after that is the base class asked.
        if (PurchaseManager.isUnlocked(mBillingSku)) {
            return false
        }
        if (PurchaseRules.hasFreeUsesLeft(mBillingSku)) {
            PurchaseRules.consumeFreeCount(mBillingSku)
            return false
        }
        return super.isLock()
    }

    override fun getUnlockPresenterImpl(): PurchaseViewContract.Presenter? {
        // The shared-unlock presenter for this SKU is preferred; the reward-video presenter is
        // used only when it is null.
        return getSharedUnlockPresenterImpl(mBillingSku) ?: getRewardVideoUnlockPresenterImpl()
    }

    override fun createPurchaseInfo(): PurchaseInfo? {
        // Built once and cached; later calls return the same object.
        if (mPurchaseInfo == null) {
            mPurchaseInfo = PurchaseInfo().apply {
                purchaseType = mPurchaseType
                title = mBillingSku

                if (isHighLight) {
                    subtitle = getString(R.string.edit_beauty_glow)
                    description = getString(R.string.iap_prompt_des_highlighter)
                    banners = ArrayList<PurchaseBannerData>().apply {
                        add(PurchaseBannerData(1,
                                R.raw.beauty_help_highlighter,
                                R.drawable.beauty_help_highlighter, ""))
                    }
                } else {
                    subtitle = getString(R.string.edit_beauty_matte)
                    description = getString(R.string.iap_prompt_des_matte)
                    banners = ArrayList<PurchaseBannerData>().apply {
                        add(PurchaseBannerData(1,
                                R.raw.beauty_help_matte,
                                R.drawable.beauty_help_matte, ""))
                    }
                }

                // Only the exact remote-config value "A" selects the first text; the default
                // "Default" or any other value selects the second.
                buttonText = if (AppPreferences.getInstance().getString("firebase_remote_config_abtest_watermark", "Default") == "A") {
                    getString(R.string.watch_video_unlock_share_7)
                } else {
                    getString(R.string.watch_video_unlock_share_1)
                }
                // 设置优先级
                priority = 4097
            }
        }
        return mPurchaseInfo
    }

    private fun initHelpTip(view: View) {
        // Each mode has its own first-run flag, so the guide appears at most once per mode. The
        // flag is cleared right after the guide is shown.
        if (isHighLight) {
            if (AppPreferences.getBoolean(mActivity, "IS_FIRST_HIGHLIGHTER")) {

                // The video URI is built from the base prefix and the raw resource id, matching
                // the banner used in createPurchaseInfo.
                showNewGuide(view, R.string.edit_beauty_glow,
                        R.string.help_description_glow, R.drawable.ic_help_highlighter,
                        R.drawable.beauty_help_highlighter, Uri.parse("${BaseEditFragment.HEAD_STR}${R.raw.beauty_help_highlighter}"))
                AppPreferences.putBoolean(mActivity, "IS_FIRST_HIGHLIGHTER", false)
            }
        } else {
            if (AppPreferences.getBoolean(mActivity, "IS_FIRST_MATTE")) {

                showNewGuide(view, R.string.edit_beauty_matte,
                        R.string.help_description_matte, R.drawable.ic_matte_badge_tutorial,
                        R.drawable.beauty_help_matte, Uri.parse("${BaseEditFragment.HEAD_STR}${R.raw.beauty_help_matte}"))
                AppPreferences.putBoolean(mActivity, "IS_FIRST_MATTE", false)
            }
        }
    }
}
