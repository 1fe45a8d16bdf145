/*
 * Shows an entry screen for the feature lab: on data setup it logs a lab-entry analytics event and
 * then wires its two buttons. Not now just closes the screen, while Try starts the feature-lab
 * edit activity and then finishes, so going back from the editor does not return here.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper
import com.makeup.library.common.ui.BaseFragmentActivity
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraContainer
import com.bramerel.prettymakeup.beautyapp.makeover.featurelab.MakeupFeatureLabEditActivity

class MakeupFeatureLabActivity: BaseFragmentActivity<CameraContainer>()  {
    override fun getLayoutRes(): Int = R.layout.activity_feature_lab

    override fun initWidgets() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsHelper.logEvent("lab_enter_from_feed")
        initEvent()
    }

    private fun initEvent() {
        findViewById<TextView>(R.id.tvNotNow).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tvTry).setOnClickListener {
            startActivity(Intent(this, MakeupFeatureLabEditActivity::class.java))
            finish()
        }
    }
}
