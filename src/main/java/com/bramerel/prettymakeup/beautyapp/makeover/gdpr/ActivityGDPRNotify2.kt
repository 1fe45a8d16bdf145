/*
 * Asks the user to accept or decline data privacy terms, with a clickable privacy policy link
 * inside the message. Either button records that a choice was made and whether it was agreement,
 * then opens the next page and closes. Back presses do nothing, so a button is the only way out.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.gdpr

import android.os.Bundle
import android.view.View
import com.makeup.library.common.ui.BaseFragmentActivity
import com.makeup.library.common.util.TextViewUtils
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraContainer
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator
import kotlinx.android.synthetic.main.activity_gdpr_data_privacy_notify.*

/**
 * @ClassName: ActivityGDPRNotify2
 * @Description: gdpr2
 */

class ActivityGDPRNotify2 : BaseFragmentActivity<CameraContainer>() {
    override fun initData(savedInstanceState: Bundle?) {
    }

    private fun goNextPage() {
        ActivityNavigator.startNextPage(this)
        finish()
    }

    override fun initWidgets() {
        TextViewUtils.setClickableText(gdprAlert2Content, getString(R.string.gdpr_alert2_content),
            getString(R.string.privacy_policy_key), resources.getColor(R.color.color_ff813c),
            View.OnClickListener {
                ActivityNavigator.openWebPage(mActivity, "http://privacy.example/en/privacy-policy/")
            })
        gdprAlert2BtnLeft.setOnClickListener {
            // finish only schedules the close, so agreeGDPR still runs after the next page has
            // been requested.
            goNextPage()
            agreeGDPR(false)
        }

        gdprAlert2BtnRight.setOnClickListener {
            goNextPage()
            agreeGDPR(true)
        }
    }


    private fun agreeGDPR(isAgree: Boolean) {
        GdprStatus.setChoiceMade(true) //用户已经已经做出选择
        GDPRConfig.getInstance().setAgreed(isAgree)
    }

    // The empty body skips the default finish, which keeps the user here until a button is
    // pressed.
    override fun onBackPressed() {
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_gdpr_data_privacy_notify
    }
}
