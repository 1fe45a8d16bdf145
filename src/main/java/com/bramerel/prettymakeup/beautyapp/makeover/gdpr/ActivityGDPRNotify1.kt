/*
 * Shows a protocol page, loaded into a WebView from the ProtocolData passed in the intent, and a
 * button that continues the consent flow. If consent has not yet been given, the button opens the
 * data privacy screen; otherwise it stores the protocol version and opens the next page. This
 * screen closes either way. Back steps through the WebView history before leaving.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.gdpr

import android.os.Bundle
import com.makeup.library.common.ui.BaseFragmentActivity
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraContainer
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator
import kotlinx.android.synthetic.main.activity_gdpr_notify.*

/**
 * @ClassName: ActivityGDPRNotify1
 * @Description: gdpr1
 */

class ActivityGDPRNotify1 : BaseFragmentActivity<CameraContainer>() {
    companion object {
        const val GDPR_PROTOCOL_DATA = "gdpr_protocal_data"
    }

    // Set only in initData; the click handler reads its version, so a null intent leaves it
    // uninitialized and a click would then throw.
    lateinit var protocolData: ProtocolData

    override fun initData(savedInstanceState: Bundle?) {
        if (intent != null) {
            protocolData = intent.getParcelableExtra<ProtocolData>(GDPR_PROTOCOL_DATA)!!
            with(webview) {
                loadUrl(protocolData.url)
            }
        }
    }


    override fun initWidgets() {
        gdprAlert1Btn.setOnClickListener {
            if (!GDPRConfig.getInstance().isAgreed()) {
                ActivityNavigator.startDataPrivacyNotify(this@ActivityGDPRNotify1)
            } else {
                GDPRConfig.getInstance().setProtocolVersion(protocolData.version)
                ActivityNavigator.startNextPage(this@ActivityGDPRNotify1)
            }
            finish()
        }
    }

    override fun onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_gdpr_notify
    }
}
