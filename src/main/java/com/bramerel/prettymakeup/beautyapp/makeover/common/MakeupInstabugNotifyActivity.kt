/*
 * Presents a blocking privacy notice: initWidgets reads whether the screen was opened from
 * feedback, makes the policy phrase in the notice text a highlighted link that opens the privacy
 * page, and gives both buttons a handler. Either button calls agreePolicy, which closes the
 * screen, and back presses are ignored, so the buttons are the only way out.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.makeup.library.common.ui.BaseFragmentActivity
import com.makeup.library.common.util.TextViewUtils
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraContainer
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator

class MakeupInstabugNotifyActivity: BaseFragmentActivity<CameraContainer>()  {
    override fun getLayoutRes(): Int = R.layout.activity_instabug_notify

    override fun initWidgets() {
        // Defaults to false when the extra is absent.
        val isFromFeedback = intent.getBooleanExtra("is_from_feedback", false)
        // Set Instabug notify content
        val content = findViewById<TextView>(R.id.instabugAlertContent)
        val policyText = getString(R.string.instabug_alert_content_text)
        val policyHint = getString(R.string.privacy_policy_key)
        val highlightColor = resources.getColor(R.color.color_ff813c)
        TextViewUtils.setClickableText(content, policyText, policyHint, highlightColor) {
            ActivityNavigator.openUrl(mActivity, "http://policy.example/en/privacy-policy/")
        }
        // Set left button click listener
        val btnLeft = findViewById<Button>(R.id.instabugAlertBtnLeft)!!
        btnLeft.setOnClickListener {
            agreePolicy(false, isFromFeedback)
        }
        // Set right button click listener
        val btnRight = findViewById<Button>(R.id.instabugAlertBtnRight)!!
        btnRight.setOnClickListener {
            agreePolicy(true, isFromFeedback)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Leaving out the call to super means the back key does nothing here.
     */
    override fun onBackPressed() {
        // prevent back button press
    }

    private fun agreePolicy(result: Boolean, isFromFeedback: Boolean) {
        finish()
    }
}
