/*
 * Hosts the feature lab screen: getLayoutRes supplies the layout, and the initWidgets override
 * places a new FeatureLabFragment into the fragment_featurelab container.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.featurelab

import android.os.Bundle
import com.makeup.library.common.ui.BaseFragmentActivity
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraContainer
import com.bramerel.prettymakeup.beautyapp.makeover.featurelab.fragment.FeatureLabFragment

/**
 * @ClassName: MakeupFeatureLabEditActivity
 */
class MakeupFeatureLabEditActivity : BaseFragmentActivity<CameraContainer>() {
    private fun showFragment(){
        val fragment = FeatureLabFragment()
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in that container, and commit applies the change
        // asynchronously rather than at once.
        transaction.replace(R.id.fragment_featurelab, fragment).commit()
    }


    override fun initWidgets() {
        showFragment()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_featurelab_edit
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
