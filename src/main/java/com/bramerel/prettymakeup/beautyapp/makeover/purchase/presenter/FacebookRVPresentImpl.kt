/*
 * Implements the unlock presenter contract for a Facebook rewarded video, keeping the host
 * activity and an optional unlock view. setView and setUnLockView both write the same view field,
 * and init and onDestory only write log lines.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter

import android.app.Activity
import android.content.Intent
import com.makeup.library.common.util.DebugUtil
import com.makeup.library.common.util.LogUtil
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil

/**
 * Facebook rewarded video unlock presenter.
 */
class FacebookRVPresentImpl(private val activity: Activity) : UnLockContract.Presenter {
    /**
     * Built on first access, so no listener object exists until something reads this property.
     */
    private val adListener: FBRewardedVideoAdListener by lazy { FBRewardedVideoAdListener() }
    private var unLockView: UnlockView? = null
    private var isShowingDialog = false
    private var mLoadCallBack: UnLockContract.LoadCallBack? = null

    fun getActivity(): Activity {
        return activity
    }

    fun getUnLockView(): UnlockView? {
        return unLockView
    }

    /**
     * Same effect as setView; both replace the single unLockView reference.
     */
    fun setUnLockView(unLockView: UnlockView?) {
        this.unLockView = unLockView
    }

    override fun onDestory() {
        LogUtil.e("RewardedVideo", "onDestory  FacebookRVPresentImpl hash = " + hashCode())
    }

    override fun init(loadCallBack: UnLockContract.LoadCallBack?) {
        if (ViewUtil.isEnabled()) {

        }
        DebugUtil.log("初始化Facebook")
        LogUtil.e("RewardedVideo", "初始化Facebook广告");
    }

    override fun setView(view: UnlockView?) {
        this.unLockView = view
    }

    override fun doUnlock() {
    }

    /**
     * Returns false in every case, so any caller that checks readiness treats the video as not
     * ready.
     */
    override fun isReady(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    inner class FBRewardedVideoAdListener {
        fun onRewardedVideoClosed() {
        }

        fun onRewardedVideoCompleted() {
        }
    }
}
