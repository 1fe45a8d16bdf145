/*
 * Runs the bokeh editing screen. The user picks one of four shape modes or a smart selection, sets
 * the strength on a seek bar, can erase with a brush, and then saves. initData hands the
 * controller's bitmap to the presenter, builds the BokehScrawlGLTool and applies the first effect.
 * The presenter calls displayPhoto back to push its output into the GL tool. The strength and the
 * eraser size share one seek bar, and mCurrentMode decides which value a change updates. The smart
 * child fragment returns a bitmap that the presenter applies. Saving reads the GL result on a
 * background thread, and isLock and createPurchaseInfo gate the feature behind purchase rules.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper
import com.makeup.library.common.util.LogUtil
import com.makeup.library.common.util.ViewUtils
import com.meitu.core.types.NativeBitmap
import com.meitu.library.util.display.DimensionUtil
import com.meitu.library.opengl.tune.BaseTuneGroup
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget.ProgressDialog2
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDot
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDotManager
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.PurchaseBannerData
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.hide
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.inVisible
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.show
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.smart.BokehSmartFragment
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.smart.BokehSmartListener
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseScrawlFragment
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.BottomComponentCallback
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.seekbar.VibratorSeekbar
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo.PurchaseType
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseViewContract
import org.greenrobot.eventbus.EventBus

class BokehFragment : BaseScrawlFragment<BokehScrawlGLTool?>(), BokehView,
    SeekBar.OnSeekBarChangeListener, BokehSmartListener {
    /**
     * Set by setPresenter from initMembers, so it must be assigned before initData and the click
     * handlers use it.
     */
    lateinit var mBokehPresenter: BokehPresenterImpl

    private lateinit var mRoundModeView: View
    private lateinit var mTriangleModeView: View
    private lateinit var mHexModeView: View
    private lateinit var mHeartModeView: View
    private lateinit var mSmartModeView: View
    private lateinit var mEraserModeView: View
    private lateinit var mSmartRedDots: View

    private lateinit var mEraserSizeTv: View
    private lateinit var mEraserPlaceHolderView: View

    /**
     * The bokeh strength and the eraser size are stored separately, so switching modes puts each
     * mode's own value back on the shared seek bar.
     */
    private var mBokehProgress = 80
    private var mEraserProgress = 10
    private var mProcessDialog: ProgressDialog2? = null

    /**
     * Becomes false on the first dismissLoading, so closing the help guide afterwards does not
     * bring back a loading dialog that has already finished.
     */
    private var shouldShowLoading = true
    /**
     * Tracks whether the zero-value thumb is on the seek bar, so the drawable is swapped only when
     * progress crosses to or from zero.
     */
    private var isEmptyProgress = false

    /**
     * While the first-run guide is on screen, showLoading stays suppressed so the dialog does not
     * cover it.
     */
    private var isHelpTipShow = false
    private var mBokehSmartFragment: BokehSmartFragment? = null

    private val editActivity: MakeupEditActivity
        get() = mActivity as MakeupEditActivity

    override fun getLayoutRes(): Int {
        return R.layout.fragment_bokeh
    }

    override fun initWidgets() {
        super.initWidgets()
        AppPreferences.getBoolean(mActivity, "IS_FIRST_BOKEH")
        mProcessDialog = ProgressDialog2.Builder(mActivity)
            .setPosition(Gravity.CENTER, 0, DimensionUtil.dpToPx(50f))
            .build()
        mEraserSizeTv = mRootView.findViewById(R.id.bokeh_eraser_size)
        mEraserPlaceHolderView = mRootView.findViewById(R.id.bokeh_seek_bar_placeholder)
        mRoundModeView = mRootView.findViewById(R.id.bokeh_model_round)
        mTriangleModeView = mRootView.findViewById(R.id.bokeh_model_triangle)
        mHexModeView = mRootView.findViewById(R.id.bokeh_model_hex)
        mHeartModeView = mRootView.findViewById(R.id.bokeh_model_heart)
        mSmartModeView = mRootView.findViewById(R.id.bokeh_model_smart)
        mEraserModeView = mRootView.findViewById(R.id.rl_btn_eraser)
        mSmartRedDots = mRootView.findViewById(R.id.iv_red_dot)
        mRoundModeView.setOnClickListener(mListener)
        mTriangleModeView.setOnClickListener(mListener)
        mHexModeView.setOnClickListener(mListener)
        mHeartModeView.setOnClickListener(mListener)
        mSmartModeView.setOnClickListener(mListener)
        mRootView.findViewById<TextView>(R.id.tv_title).setText(R.string.edit_bokeh)
        mRootView.findViewById<VibratorSeekbar>(R.id.bokeh_seek_bar).setOnSeekBarChangeListener(this)

        // The smart-mode red dot is visible only while RedDotManager still reports it as unread;
        // showBokehSmartFragment clears it.
        val hasRedDot = RedDotManager.instance
            .hasRedDot(RedDot.DotTools.DotBokeh.SmartSelect::class.java)
        ViewUtils.setVisible(hasRedDot, mSmartRedDots)

        initHelpTip(mRootView)
    }

    /**
     * Runs only while the "IS_FIRST_BOKEH" preference is true. It shows the guide, dismisses any
     * visible loading dialog, and then stores false, so the guide appears once.
     */
    private fun initHelpTip(rootView: View) {
        val prefWhether = AppPreferences.getBoolean(
            mActivity,
            "IS_FIRST_BOKEH"
        )
        if (prefWhether) {
            isHelpTipShow = true
            if (isAdded) {
                if (mProcessDialog != null && mProcessDialog!!.isShowing) {
                    mProcessDialog!!.dismiss()
                }
            }
            showNewGuide(
                rootView, R.string.edit_bokeh,
                R.string.help_description_bokeh,
                R.drawable.ic_help_bokeh,
                R.drawable.beauty_help_bokeh,
                Uri.parse(BaseEditFragment.HEAD_STR + R.raw.beauty_help_bokeh)
            )
            AppPreferences.setBoolean(
                mActivity,
                "IS_FIRST_BOKEH", false
            )
        }
    }

    override fun initMembers() {
        super.initMembers()
        setPresenter(BokehPresenterImpl())
    }

    /**
     * Maps the four shape views to modes 0 to 3 and opens the smart child fragment for the smart
     * view. selectMode deselects the shape views first, so after v.isSelected only the tapped view
     * stays selected among them.
     */
    private val mListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.bokeh_model_round -> selectMode(0)
                R.id.bokeh_model_triangle -> selectMode(1)
                R.id.bokeh_model_hex -> selectMode(2)
                R.id.bokeh_model_heart -> selectMode(3)
                R.id.bokeh_model_smart -> showBokehSmartFragment()
                else -> {}
            }
            v.isSelected = true
        }
    }

    /**
     * Looks the child up by its class-name tag so an existing instance is reused. Only a newly
     * created one gets the GL surface, the controller and the presenter's bitmap listener. An
     * added instance is shown again, and a new one is added into fl_container. Opening it also
     * marks the red dot as read.
     */
    private fun showBokehSmartFragment() {
        mBokehSmartFragment = childFragmentManager.findFragmentByTag(
            BokehSmartFragment::class.java.simpleName
        ) as BokehSmartFragment?

        if (mBokehSmartFragment == null) {
            mBokehSmartFragment = BokehSmartFragment()
            mBokehSmartFragment!!.init(mGLSurfaceView, mEditController)
            mBokehSmartFragment!!.setBokehBitmapProcessorListener(
                mBokehPresenter.bitmapProcessorListener, this
            )
        }

        if (mBokehSmartFragment!!.isAdded) {
            childFragmentManager.beginTransaction()
                .show(mBokehSmartFragment!!).commit()
        } else {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_container, mBokehSmartFragment!!, BokehSmartFragment::class.java.simpleName)
                .commit()
        }
        AnalyticsHelper.logEvent("tools_bokeh_select_enter")

        ViewUtils.setVisible(false, mSmartRedDots)
        RedDotManager.instance
            .markRead(RedDot.DotTools.DotBokeh.SmartSelect::class.java.name)

    }

    /**
     * Hides the child instead of removing it, so the next showBokehSmartFragment shows the same
     * instance.
     */
    override fun onCancelBokehSmart(fragment: Fragment) {
        if (!isAdded) return
        childFragmentManager
            .beginTransaction()
            .hide(mBokehSmartFragment!!)
            .commit()

    }

    /**
     * Hides the child, hands its bitmap to the presenter, and runs the effect again so the preview
     * reflects the smart selection.
     */
    override fun onSaveBokehSmartL(fragment: Fragment, bitmap: NativeBitmap?) {
        if (!isAdded) return
        childFragmentManager
            .beginTransaction()
            .hide(mBokehSmartFragment!!)
            .commit()

        mBokehPresenter.setSmartBitmap(bitmap)
        mBokehPresenter.applyEffect()

    }

    /**
     * The order matters. The presenter gets the bitmap and mode 0 first, mScrawlGLTool is created
     * before clearEraserMode dereferences it, and initEffected then applies the saved strength.
     */
    override fun initData(arguments: Bundle?, savedInstanceState: Bundle?) {
        super.initData(arguments, savedInstanceState)
        val bitmap = mEditController.nativeBitmap
        mBokehPresenter.setBitmap(bitmap)
        mBokehPresenter.setMode(0)
        mRoundModeView.isSelected = true
        mScrawlGLTool = BokehScrawlGLTool(mActivity, mGLSurfaceView, mUpShowView, mGLConfig)
        initGLTool()
        clearEraserMode()
        initEffected()
    }

    /**
     * Puts mBokehProgress (80 at first) on the seek bar, applies it, and hides the bottom seek
     * bar's value display.
     */
    private fun initEffected() {
        val seekBar = mRootView.findViewById<VibratorSeekbar>(R.id.bokeh_seek_bar)
        seekBar.progress = mBokehProgress

        doEffected(mRootView.findViewById<VibratorSeekbar>(R.id.bokeh_seek_bar))

        findBehavior(BottomComponentCallback::class.java).updateSeekBarVis(false)
    }

    /**
     * The effect strength is always read from the seek bar passed in, not from the stored progress
     * fields.
     */
    private fun doEffected(seekBar: SeekBar) {
        mBokehPresenter.setProgress(seekBar.progress)
        mBokehPresenter.applyEffect()
    }

    /**
     * Returns early if saving is intercepted or a save is already running. isSaveing is set before
     * saveOperate, so repeated taps do not start a second save. A NullPointerException during the
     * save is only logged.
     */
    override fun ok() {
        AnalyticsHelper.logEvent("tools_bokeh_save")
        if (isSaveIntercepted) {
            return
        }
        if (isSaveing) {
            LogUtil.warn(TAG, "isAsyDrawIng...")
            return
        }
        try {
            isSaveing = true
            saveOperate()
        } catch (e: NullPointerException) {
            LogUtil.error(TAG, "getActivity()$e")
        }
    }

    override fun cancel() {
        super.cancel()
        AnalyticsHelper.logEvent("tools_bokeh_discard")
    }

    /**
     * The result bitmap is read before the show mode switches to SHOW_REDRAW, and it is saved off
     * the main thread. The listener callback and the dismiss animation are posted back through
     * mHandler because they touch the UI.
     */
    override fun saveOperate() {
        AsyncRunner.runAsync {
            val resultBmp = mScrawlGLTool!!.resultBitmap
            mScrawlGLTool!!.setShowMode(BaseTuneGroup.ShowMode.SHOW_REDRAW)
            mEditController.saveBitmap(resultBmp)
            mHandler.post(Runnable {
                if (null != mOnSubFunctionEventListener) {
                    mOnSubFunctionEventListener!!.onApply()
                }
                fragmentDismissAnim()
            })
        }
    }

    /**
     * Called by the presenter with its processed bitmap. The GL tool receives both bitmaps and
     * redraws, and the compare button is shown.
     */
    override fun displayPhoto(bmp: NativeBitmap, face: NativeBitmap?) {
        mScrawlGLTool!!.setBitmaps(bmp, face)
        mScrawlGLTool!!.refreshDisplay()
        btnOri.show()
        showPremiumFeatureHintAnimator()
    }


    /**
     * Clears the previous shape and the presenter's mode, leaves eraser mode, and only then sets
     * the new mode index.
     */
    private fun selectMode(selectMode: Int) {
        unSelectMode()
        clearEraserMode()
        mBokehPresenter.setMode(selectMode)
    }

    /**
     * Deselects only the four shape views, not the smart view, and clears the mode in the
     * presenter.
     */
    private fun unSelectMode() {
        mRoundModeView.isSelected = false
        mTriangleModeView.isSelected = false
        mHexModeView.isSelected = false
        mHeartModeView.isSelected = false

        mBokehPresenter.clearMode()
    }

    // Leaves eraser mode and restores the bokeh strength on the seek bar
    private fun clearEraserMode() {
        // clearIconStatus runs while mCurrentMode is ERASER, and the mode then becomes
        // SCRAWL_SEVERE.
        mCurrentMode = Mode.ERASER
        clearIconStatus()
        mCurrentMode = Mode.SCRAWL_SEVERE

        // mCurrentMode is already non-BLURRY here, so the onProgressChanged triggered by this
        // assignment writes to mBokehProgress and not to mEraserProgress.
        val seekBar = mRootView.findViewById<VibratorSeekbar>(R.id.bokeh_seek_bar)
        seekBar.progress = mBokehProgress

        mUpShowView.hide()
        mEraserSizeTv.inVisible()
        mEraserPlaceHolderView.inVisible()
        mScrawlGLTool!!.resetBrush()
        mScrawlGLTool!!.clearCanvas()
    }

    /**
     * mCurrentMode becomes BLURRY before the seek bar changes, so onProgressChanged routes the
     * value to the eraser. setPenSize is also called directly because the seek bar fires no change
     * callback when the value is already mEraserProgress.
     */
    private fun enterEraserMode() {
        unSelectMode()
        mUpShowView.show()
        mScrawlGLTool!!.clearCanvas()
        mEraserSizeTv.show()
        mEraserPlaceHolderView.show()
        mCurrentMode = Mode.BLURRY
        mScrawlGLTool!!.resetBrush()

        val seekBar = mRootView.findViewById<VibratorSeekbar>(R.id.bokeh_seek_bar)
        seekBar.progress = mEraserProgress
        setPenSize(mEraserProgress)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBokehPresenter.onDestroy()
        // The dialog is dismissed whether or not the fragment is still added, and the reference is
        // then dropped.
        dismissLoading()
        if (mProcessDialog != null && mProcessDialog!!.isShowing) {
            mProcessDialog!!.dismiss()
        }
        mProcessDialog = null
    }

    /**
     * Stores the presenter and attaches this fragment as its view, so later presenter callbacks
     * reach displayPhoto and the loading methods.
     */
    fun setPresenter(presenter: BokehPresenterImpl) {
        mBokehPresenter = presenter
        mBokehPresenter.attachView(this)
    }

    /**
     * Shows the dialog only while the fragment is added, the dialog is not already visible, and
     * the help guide is not on screen.
     */
    override fun showLoading() {
        if (isAdded) {
            if (mProcessDialog != null && !mProcessDialog!!.isShowing && !isHelpTipShow) {
                mProcessDialog!!.show()
            }
        }
    }

    /**
     * shouldShowLoading is cleared even when the fragment is detached, so a later
     * dismissHelpLayout will not reopen the dialog.
     */
    override fun dismissLoading() {
        shouldShowLoading = false
        if (isAdded) {
            if (mProcessDialog != null && mProcessDialog!!.isShowing) {
                mProcessDialog!!.dismiss()
            }
        }
    }

    /**
     * Once the guide closes, the loading dialog it suppressed is shown if loading has not yet
     * finished.
     */
    override fun dismissHelpLayout() {
        super.dismissHelpLayout()
        isHelpTipShow = false
        if (shouldShowLoading) {
            showLoading()
        }
    }

    /**
     * In BLURRY mode, dragging to 25 sets mEraserProgress and the pen size to 25 and leaves
     * mBokehProgress alone. The value text updates only for user touches. Going from 5 to 0
     * switches to the zero thumb once, and going from 0 to 3 restores the normal thumb.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromTouch: Boolean) {
        if (mCurrentMode == Mode.BLURRY) {
            mEraserProgress = progress
            setPenSize(mEraserProgress)
        } else {
            mBokehProgress = progress
        }
        if (fromTouch) {
            findBehavior(BottomComponentCallback::class.java).setTextSeekBar(progress.toString())
        }
        if (progress == 0 && !isEmptyProgress) {
            isEmptyProgress = true
            val seekBarIcon = mRootView.findViewById<VibratorSeekbar>(R.id.bokeh_seek_bar)
            seekBarIcon.thumb = resources.getDrawable(R.drawable.sb_zero_thumb)
        } else if (progress != 0) {
            if (isEmptyProgress) {
                isEmptyProgress = false
                val seekBarIcon = mRootView.findViewById<VibratorSeekbar>(R.id.bokeh_seek_bar)
                seekBarIcon.thumb = resources.getDrawable(R.drawable.sb_thumb)
            }
        }
    }

    /**
     * The bottom seek bar display is shown in every mode, but the compare button is hidden only
     * while adjusting strength.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        findBehavior(BottomComponentCallback::class.java).updateSeekBarVis(true)
        if (mCurrentMode == Mode.BLURRY) return
        btnOri.hide()
    }

    /**
     * In strength mode the effect is recomputed once, on release, with the final value rather than
     * on every tick. Eraser-size changes need no recompute.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        findBehavior(BottomComponentCallback::class.java).disMissTextSeekBar()
        if (mCurrentMode == Mode.BLURRY) return
        doEffected(seekBar)
        AnalyticsHelper.logEvent("tools_bokeh_use")
    }

    /**
     * The compare button is always made visible, and the vertical seek bar layout follows the GL
     * tool's visibility flag.
     */
    override fun updateButtonStatus() {
        super.updateButtonStatus()
        ViewUtils.setVisible(true, btnOri)
        val shown = mScrawlGLTool!!.isVerticalSeekBarShown()
        ViewUtils.setVisible(
            shown,
            mRootView.findViewById<RelativeLayout>(R.id.rl_vertical_seekbar)
        )
    }

    /**
     * The base class handles the touch first. ACTION_DOWN on the eraser button also enters eraser
     * mode, and the base result is returned unchanged.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val touch = super.onTouch(v, event)
        if (v != null && v.id == R.id.rl_btn_eraser) {
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                enterEraserMode()
            }
        }
        return touch
    }

    override fun bitmapDataLoss() {

    }

    /**
     * Prefers the shared unlock presenter for this feature's SKU and falls back to the
     * reward-video presenter when none exists.
     */
    override fun getUnlockPresenterImpl(): PurchaseViewContract.Presenter {
        var impl: PurchaseViewContract.Presenter? =
            getSharedUnlockPresenterImpl(getBillingSku())
        if (impl == null) {
            impl = getRewardVideoUnlockPresenterImpl()
        }
        return impl
    }

    /**
     * The first banner is the bokeh help media with type 1. Each entry of the typed array then
     * adds a type 2 banner, and the first five get the fixed descriptions. With seven entries,
     * entries 5 and 6 get an empty description. The TypedArray is recycled in every case.
     */
    private fun getBannerDatas(): ArrayList<PurchaseBannerData> {
        val bannerDatas = ArrayList<PurchaseBannerData>()
        bannerDatas.add(
            PurchaseBannerData(
                1,
                R.raw.beauty_help_bokeh,
                R.drawable.beauty_help_bokeh,
                ""
            )
        )

        val ta = context!!.resources.obtainTypedArray(R.array.cinema_filter_image_id_array)
        val perDescription =
            arrayOf("Gobin", "Vision", "Lamont", "Asylum", "Bedford")
        if (ta.length() > 0) {
            val len = ta.length()
            for (n in 0 until len) {
                val des =
                    if (n < perDescription.size) perDescription[n] else ""
                bannerDatas.add(
                    PurchaseBannerData(
                        2,
                        ta.getResourceId(n, 0), 0,
                        des
                    )
                )
            }
        }
        ta.recycle()
        return bannerDatas
    }

    /**
     * Built on the first call and cached in mPurchaseInfo, so later calls return the same
     * instance.
     */
    override fun createPurchaseInfo(): PurchaseInfo {
        if (mPurchaseInfo == null) {
            val info = PurchaseInfo()
            info.purchaseType = PurchaseType.BOKEH
            info.subtitle = getString(R.string.edit_bokeh)
            info.description = getString(R.string.iap_prompt_des_bokeh)
            info.buttonText = getString(R.string.watch_video_unlock_share_1)
            info.banners = getBannerDatas()
            info.priority = 4097
            info.title = getBillingSku()
            mPurchaseInfo = info
        }
        return mPurchaseInfo!!
    }

    /**
     * Checks in this order: an unlocked type returns false; otherwise an available free use is
     * consumed, event 9 is posted, and false is returned; otherwise the base rule decides. Because
     * a free use is spent inside this call, every call can consume one.
     */
    override fun isLock(): Boolean {
        return if (PurchaseRules.isTypeUnlocked(PurchaseType.BOKEH)
        ) {
            false
        } else if (PurchaseRules.hasFreeUsesLeft(PurchaseType.BOKEH.name)
        ) {
            PurchaseRules.consumeFreeCount(PurchaseType.BOKEH.name)
            EventBus.getDefault().post(
                PurchaseEvent(PurchaseType.BOKEH, 9)
            )
            false
        } else {
            super.isLock()
        }
    }

    /**
     * After the base unlock, posts event 7 when isFinish is true and 8 when it is false.
     */
    override fun unlockFunction(isFinish: Boolean) {
        super.unlockFunction(isFinish)
        if (isFinish) {
            EventBus.getDefault().post(
                PurchaseEvent(
                    PurchaseType.BOKEH,
                    7
                )
            )
        } else {
            EventBus.getDefault().post(
                PurchaseEvent(
                    PurchaseType.BOKEH,
                    8
                )
            )
        }
    }

    /**
     * Resolves the billing SKU for BOKEH, passing the fixed product id as the second argument.
     */
    private fun getBillingSku(): String? {
        return PurchaseRules.getProductDescription(
            PurchaseType.BOKEH,
            "com.bramerel.prettymakeup.beautyapp.makeover.unlock_bokeh"
        )
    }

    /**
     * Setting the seek bar from the child fires onProgressChanged with fromTouch false. The value
     * is stored for the current mode, but no text appears and no effect is applied.
     */
    override fun onSeekBarProgress(progress: Int) {
        val seekBar: VibratorSeekbar = mRootView.findViewById(R.id.bokeh_seek_bar)
        seekBar.progress = progress
    }

    /**
     * While the smart child is visible, back presses go to it first.
     */
    override fun onBackPressed(): Boolean {
        if (mBokehSmartFragment != null && !mBokehSmartFragment!!.isHidden) {
            return mBokehSmartFragment!!.onBackPressed()
        }
        return super.onBackPressed()
    }

}
