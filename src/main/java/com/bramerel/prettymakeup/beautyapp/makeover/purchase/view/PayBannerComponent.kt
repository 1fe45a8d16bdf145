/*
 * Top banner fragment of the purchase screen: it reads a purchase type from its init bundle and a
 * dark-style flag from its arguments, then styles the close icon and title colour and picks the
 * title text by type. A close tap goes to a registered OnClosedListener when one is set, otherwise
 * the hosting activity is finished.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.makeup.library.common.ui.BaseFragment
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayBannerBehavior

class PayBannerComponent : BaseFragment(), PayBannerBehavior {

    /**
     * Stays null when the bundle has no PurchaseInfo.PurchaseType, which selects the generic
     * all-features title.
     */
    private var purchaseType: PurchaseInfo.PurchaseType? = null
    private var mListener: OnClosedListener? = null
    private var isDarkStyle: Boolean = false

    override fun getLayoutRes(): Int = R.layout.fragment_pay_banner

    override fun initWidgets() {

    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        (bundle?.getSerializable("purchase_type") as? PurchaseInfo.PurchaseType)?.run {
            purchaseType = this
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read before super creates the view so onViewCreated sees the flag; absent arguments or
        // key keep the light style.
        arguments?.run {
            isDarkStyle = this.getBoolean("is_dark_style", false)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isDarkStyle) {
            view.findViewById<ImageView>(R.id.subscribe_cancel)!!
                .setImageResource(R.drawable.white_ic_cancel)
        } else {
            view.findViewById<ImageView>(R.id.subscribe_cancel)!!
                .setImageResource(R.drawable.ic_cancel_expire)
        }
        view.findViewById<RelativeLayout>(R.id.pay_cancel_rl)!!
            .setOnClickListener {
                // onClosed() returns Unit, never null, so finishActivity() runs only when no
                // listener was set.
                mListener?.run {
                    onClosed()
                } ?: finishActivity()
            }
        view.findViewById<TextView>(R.id.pay_title_tv)!!
            .setTextColor(if (isDarkStyle) resources.getColor(R.color.color_ffffff) else resources.getColor(R.color.color_language_popup_text))
        // RENEWAL_EXP shows the plain expired text; EDIT shows subscription_title, and any other
        // type or null shows subscription_title_all, both parsed as HTML.
        when (purchaseType) {
            PurchaseInfo.PurchaseType.RENEWAL_EXP -> view.findViewById<TextView>(R.id.pay_title_tv)!!
                .setText(R.string.expired_content)
            else -> {
                val arrayId =
                if (purchaseType == PurchaseInfo.PurchaseType.EDIT)
                    R.string.subscription_title else R.string.subscription_title_all
                // The flagged fromHtml overload needs API 24; older devices fall back to the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.findViewById<TextView>(R.id.pay_title_tv)!!
                        .setText(Html.fromHtml(getString(arrayId), Html.FROM_HTML_MODE_COMPACT))
                } else {
                    view.findViewById<TextView>(R.id.pay_title_tv)!!
                        .setText(Html.fromHtml(getString(arrayId)))
                }
            }
        }
    }

    /**
     * Returns this so registration can be chained onto construction.
     */
    fun setOnCloseListener(listener: OnClosedListener) : PayBannerComponent {
        mListener = listener
        return this
    }

    /**
     * Lets the host handle the close tap instead of the banner finishing the activity.
     */
    interface OnClosedListener {
        fun onClosed()
    }

}
