/*
 * Hosts the function store as a tabbed pager, with an RVPIndicator titled from the presenter above
 * a ViewPager of four FunctionStorePagerFragment pages indexed 0 to 3. The presenter is injected
 * into mPresenter by a binder and supplies titles, text scaling and per-page tips. onViewCreated
 * styles the indicator and resets the presenter's manager. It then links the indicator to the
 * pager and installs the adapter and a page-change listener.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit

import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.makeup.library.common.ui.BaseFragment
import com.makeup.library.common.ui.RVPIndicator
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.presenter.FunctionStorePresenter
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.FunctionStoreView

class FunctionStoreComponent : BaseFragment(), FunctionStoreView {

    /**
     * Assigned by FunctionStoreComponent$$PresenterBinder; reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: FunctionStorePresenter

    private lateinit var mFunctionStoreAdapter: FunctionStorePagerAdapter

    /**
     * The index passed to newInstance matches the pager position, so position 2 holds
     * newInstance(2).
     */
    private fun createFunctionPagerFragments(): List<FunctionStorePagerFragment> {
        val fragments = ArrayList<FunctionStorePagerFragment>()
        fragments.add(FunctionStorePagerFragment.newInstance(0))
        fragments.add(FunctionStorePagerFragment.newInstance(1))
        fragments.add(FunctionStorePagerFragment.newInstance(2))
        fragments.add(FunctionStorePagerFragment.newInstance(3))
        return fragments
    }

    override fun getLayoutRes(): Int {
        return R.layout.mykit_function_store
    }

    override fun initWidgets() {
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
    }


    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RVPIndicator?>(R.id.function_store_indicator)!!.setTypeface(Typeface.BOLD)
        // Reads the indicator's current textSize, scales it through the presenter by language, and
        // writes the result back.
        requireView().findViewById<RVPIndicator?>(R.id.function_store_indicator)!!.setTextSize(mPresenter.scaleByLanguage(requireView().findViewById<RVPIndicator?>(R.id.function_store_indicator)!!.textSize))
        requireView().findViewById<RVPIndicator?>(R.id.function_store_indicator)!!.setTitleList(mPresenter.titles)
        mPresenter.resetManager()
        requireView().findViewById<RVPIndicator?>(R.id.function_store_indicator)!!.setViewPager(requireView().findViewById(R.id.viewpager), 0)
        val fragments = createFunctionPagerFragments()
        // The pages belong to the child fragment manager, which ties their lifecycle to this
        // fragment.
        mFunctionStoreAdapter = FunctionStorePagerAdapter(childFragmentManager, fragments)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = mFunctionStoreAdapter
        requireView().findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Each time a tab becomes selected, the presenter decides whether to show that page's
            // tip.
            override fun onPageSelected(position: Int) {
                mPresenter.showTipIfNeeded(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

}
