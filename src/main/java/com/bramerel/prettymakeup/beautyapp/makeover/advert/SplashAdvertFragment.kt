/*
 * Shows a splash advert with a five-second countdown, then leaves the splash. The timer starts in
 * onViewCreated, updates the skip label each second, and calls finishPage when it finishes;
 * tapping the label calls finishPage early. onDestroy cancels the timer so it cannot fire after
 * the fragment is gone.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.advert

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.makeup.library.common.ui.BaseFragment
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity

class SplashAdvertFragment : BaseFragment() {
    private var mTimer: CountDownTimer ?= null
    override fun getLayoutRes() = R.layout.fragment_splash_advert

    override fun initWidgets() {
    }

    override fun initData(arguments: Bundle?, savedState: Bundle?) {

    }

    /**
     * Inside MakeupStartupActivity it hands control to navigateAfterSplash with null; any other
     * host activity is simply finished.
     */
    private fun finishPage() {
        val activity = mActivity
        if (activity is MakeupStartupActivity) {
            activity.navigateAfterSplash(null)
        } else {
            finishActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mTimer?.cancel()
        mTimer = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            // With 3400 ms left, the label shows 3, because integer division drops the remainder.
            mTimer = object : CountDownTimer(5 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val timer: TextView = getView()!!.findViewById<TextView>(R.id.tvTimer)!!
                    timer.text = mActivity.getString(R.string.ad_skip,(millisUntilFinished / 1000).toString())
                }

                override fun onFinish() {
                    finishPage()
                }
            }.start()

        // An empty listener still makes the image consume taps.
        getView()!!.findViewById<ImageView>(R.id.ivAdBg)!!.setOnClickListener {
            // Clicks on the ad image do nothing
        }

        getView()!!.findViewById<TextView>(R.id.tvTimer)!!.setOnClickListener {

            finishPage()
        }
    }
}
