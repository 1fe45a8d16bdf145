/*
 * Shows the about screen as a toolbar activity: it gives the base class its layout and title
 * resources, runs the setView extension after the base view setup, and wires three text links. The
 * website link opens its URL directly, while the privacy and terms links call extension functions
 * that each open a string-resource URL through ActivityNavigator.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common

import android.view.View
import android.widget.TextView
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator

class AboutActivity : BaseToolBarActivity() {
    override fun getRootViewRes(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        super.initView()
        this.setView()
    }

    override fun initEvent() {
        // The non-null assertions mean a layout lacking any of the three ids throws here, during
        // event setup.
        findViewById<TextView>(R.id.web_site)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActivityNavigator.openUrl(this@AboutActivity, getString(R.string.app_web_site))
            }
        })
        findViewById<TextView>(R.id.privacy)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@AboutActivity.toPrivacyPage()

            }
        })
        findViewById<TextView>(R.id.tos)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@AboutActivity.toTos()
            }
        })
    }

    override fun getActivityLabel(): Int {
        return R.string.title_activity_about
    }

}
