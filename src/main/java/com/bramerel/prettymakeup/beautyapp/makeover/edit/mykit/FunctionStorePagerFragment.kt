/*
 * Shows one page of a function store as a grid of items, with the page type (retouch, tools,
 * makeup or filter) taken from the fragment arguments. initMembers builds a
 * FunctionStorePagerPresenter for that type. onViewCreated then asks the presenter to reload,
 * sizes the grid from its span count and binds an adapter over its mData. Clicking an item adds it
 * to MyKitManager's backup, redraws that row and posts a FunctionEvent of type 0. EventBus events
 * trigger presenter reloads, unselection or a full redraw, and the presenter calls back through
 * refreshPage, notifyItem and the loading methods.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.makeup.library.common.ui.BaseFragment
import com.makeup.library.common.util.ViewUtils
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupReloadEvent
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.event.FunctionEvent
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.event.EventHelper
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.presenter.FunctionStorePagerPresenter
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.FunctionStorePagerView
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FiltersReloadEvent
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.MakeupChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FunctionStorePagerFragment : BaseFragment(), FunctionStorePagerView {
    /**
     * Stays 0 (retouch) when there are no arguments or no stored value, and is handed to the
     * presenter to decide what it loads.
     */
    private var mFunctionStoreType = 0
    lateinit var mPresenter: FunctionStorePagerPresenter
    private lateinit var mFunctionItemAdapter: FunctionItemAdapter
    override fun getLayoutRes(): Int = R.layout.fragment_mykit_function_store_pager

    override fun initMembers() {
        super.initMembers()
        if (arguments != null) {
            mFunctionStoreType =
                arguments!!.getInt(FILTER_STORE_TYPE_TAG, FUNCTION_STORE_TYPE_RETOUCH)
        }
        // mPresenter is lateinit, so it has to be set and attached here before initRecycleView
        // reads it.
        mPresenter = FunctionStorePagerPresenter(context!!, mFunctionStoreType)
        mPresenter.attachView(this)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {

    }

    override fun initWidgets() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycleView()
        // Registration pairs with the unregister in onDestroyView, so the subscribers below run
        // only while a view exists. The adapter is already assigned by this point, which the
        // EventHelper handler relies on.
        EventBus.getDefault().register(this)
    }

    private fun initRecycleView() {
        // The reload is started before the adapter is assigned. refreshPage posts its redraw
        // through mHandler rather than touching the adapter at once.
        mPresenter.onReload(false)
        view!!.findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            GridLayoutManager(mActivity, mPresenter.getSpanCount())
        // The adapter is built over mPresenter.mData. The presenter's later refreshPage and
        // notifyItem calls are what make its changes visible.
        mFunctionItemAdapter = FunctionItemAdapter(mPresenter.mData)
        view!!.findViewById<RecyclerView>(R.id.recyclerview).adapter = mFunctionItemAdapter
        mFunctionItemAdapter.setOnItemClickListener { adapter, _, position ->
            val functionModel = (adapter.data[position] as BaseFunctionModel)
            MyKitManager.getInstance().addToBackup(functionModel)
            mFunctionItemAdapter.notifyItemChanged(position)
            // Type 0 marks an add. This fragment's own FunctionEvent handler acts only on type 1,
            // so it ignores this post.
            EventBus.getDefault().post(FunctionEvent(functionModel, 0))
        }
    }

    override fun showLoading() {
        if (isAdded) ViewUtils.setViewsVisible(true, view!!.findViewById<ProgressBar>(R.id.progressBar))
    }

    override fun dismissLoading() {
        if (isAdded && view != null) ViewUtils.setViewsVisible(false, view!!.findViewById<ProgressBar>(R.id.progressBar))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FiltersReloadEvent) {
        if (isAdded) mPresenter.onReloadFilter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MakeupChangeEvent) {
        if (isAdded) mPresenter.onReloadMakeup()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MakeupReloadEvent) {
        if (isAdded) mPresenter.onReloadMakeup()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventHelper) {
        mFunctionItemAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FunctionEvent) {
        // Only type 1 asks the presenter to unselect the model; the presenter answers through
        // notifyItem or refreshPage.
        if (event.eventType == 1) {
            mPresenter.unSelectedItem(event.functionModel)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)

    }

    override fun refreshPage(isEmpty: Boolean) {
        // The list is redrawn and loading hidden on the main thread through mHandler, and
        // dismissLoading checks isAdded at that point.
        mHandler.post {
            mFunctionItemAdapter.notifyDataSetChanged()
            dismissLoading()
        }
    }

    override fun notifyItem(indexOf: Int) {
        mFunctionItemAdapter.notifyItemChanged(indexOf)
    }

    companion object {
        /**
         * These values are for the type argument: newInstance stores one under
         * FILTER_STORE_TYPE_TAG, and initMembers reads it back, defaulting to retouch.
         */
        const val FUNCTION_STORE_TYPE_RETOUCH = 0
        const val FUNCTION_STORE_TYPE_TOOLS = 1
        const val FUNCTION_STORE_TYPE_MAKEUP = 2
        const val FUNCTION_STORE_TYPE_FILTER = 3
        private const val FILTER_STORE_TYPE_TAG = "filter_store_type_tag"

        fun newInstance(
            type: Int
        ): FunctionStorePagerFragment {
            val bundle = Bundle()
            bundle.putInt(FILTER_STORE_TYPE_TAG, type)
            val fragment = FunctionStorePagerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
