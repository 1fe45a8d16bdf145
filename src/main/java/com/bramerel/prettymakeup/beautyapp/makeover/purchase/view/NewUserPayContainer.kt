/*
 * Fragment container for the new-user purchase screen, typed on NewUserPayConfig; it inflates
 * fragment_new_user_pay and wires only the dismiss button.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.android.component.mvp.fragment.container.AbstractComponentContainer
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.NewUserPayConfig

class NewUserPayContainer : AbstractComponentContainer<NewUserPayConfig>() {

    override fun ofLayoutId(): Int = R.layout.fragment_new_user_pay

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a layout without payDismiss throw at view creation; a tap closes the
        // hosting activity.
        view.findViewById<ImageView>(R.id.payDismiss)!!.setOnClickListener {
            finishActivity()
        }
    }

    override fun initView(view: View?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
