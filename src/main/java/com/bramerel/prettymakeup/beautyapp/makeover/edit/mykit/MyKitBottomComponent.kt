/*
 * Runs the screen for managing a kit of functions: a list held by CustomerRecyclerViewHelper, a
 * default-setting switch, and cancel, save and help buttons. The presenter supplies the first list
 * in onViewCreated and later filters it, refreshes it or saves it. EventBus events, received
 * between onCreateView and onDestroyView, add a function to the list or refresh it after an
 * ALL_IAP purchase. On save, unless PurchaseRules reports everything free, a positive
 * hasUnlockedFunction check opens a RemoveConfirmDialog. Otherwise the list is saved, the switch
 * state is written to preferences, and the activity closes with RESULT_OK.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper
import com.makeup.library.common.ui.BaseFragment
import com.makeup.library.common.util.ToastUtil
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdvertLauncher
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.event.FunctionEvent
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.presenter.MyKitBottomPresenter
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.RemoveConfirmDialog
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.ConfirmDialogBuilder
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.CustomerRecyclerViewHelper
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.MyKitBottomView

class MyKitBottomComponent : BaseFragment(), MyKitBottomView {
    /**
     * Built in onViewCreated only when a context is available and null before that, so every use
     * goes through a safe call or an early return.
     */
    private var mHelper: CustomerRecyclerViewHelper? = null
    /**
     * Guard read by the switch listener; it becomes true as soon as the stored value has been
     * applied to the switch.
     */
    private var hasLoadConfig = false
    /**
     * Becomes true when the user turns the switch on during this visit; finishWithResult logs the
     * default-on event only when this is set.
     */
    private var hasSetDefaultSetting = false

    /**
     * Assigned by the presenter binder; reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: MyKitBottomPresenter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here and unregistered in onDestroyView so that events arrive only while the
        // view exists; the FunctionEvent handler reaches views through requireView().
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FunctionEvent) {
        // Only events with eventType == 0 are handled. All other types are ignored.
        if (event.eventType == 0) {
            hideEmptyView()
            // added is null while mHelper has not been built yet. The toast check runs only when
            // updateModel returns true.
            val added = mHelper?.updateModel(event.functionModel)
            if (added == true) {
                checkSubscribeAndToast(event.functionModel)

            }

        }
    }

    private fun checkSubscribeAndToast(model: BaseFunctionModel) {
        // The check and the mark both take the same argument, 2. The toast is marked as shown
        // before it is displayed, so a later preference check can suppress it.
        if (!model.isFreeFunction && !model.isUnlock && AppPreferences.isSubscribeToastNeeded(2)) {
            AppPreferences.markSubscribeToastShown(2)
            ToastUtil.showToast(mActivity, getString(R.string.my_kit_sub_toast))
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_mykit_bottom
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(purchaseEvent: PurchaseEvent) {
        // This is a reference comparison with ALL_IAP; any other purchase type leaves the list
        // unchanged.
        if (purchaseEvent.purchaseType === PurchaseInfo.PurchaseType.ALL_IAP) {
            updateAndSave()
        }
    }


    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {

    }

    override fun initWidgets() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tv_title = requireView().findViewById<TextView>(R.id.tv_title)
        tv_title.text = getString(R.string.mt_kit_manage_title)
        val btn_cancel = requireView().findViewById<RelativeLayout>(R.id.btn_cancel)
        btn_cancel.setOnClickListener {
            AnalyticsHelper.logEvent("mykit_manage_discard")
            activity?.onBackPressed()
        }
        val btn_ok = requireView().findViewById<RelativeLayout>(R.id.btn_ok)
        btn_ok.setOnClickListener {
            // The button does nothing until the list helper exists.
            val helper = mHelper ?: return@setOnClickListener
            // When everything is free, the list is saved and the screen is closed without asking
            // the presenter.
            if (PurchaseRules.isAlwaysFree()){
                saveModel()
                finishWithResult()
            }else{
                // Confirming the dialog runs removeAndSave, which replaces the list in place.
                if (mPresenter.hasUnlockedFunction(helper.getModelList())) {
                    RemoveConfirmDialog.show(activity!!.supportFragmentManager)
                        .setOnConfirmListener(object : RemoveConfirmDialog.OnConfirmListener {
                            override fun onConfirm() {
                                removeAndSave()
                            }
                        })
                } else {
                    saveModel()
                    finishWithResult()
                }
            }

        }
        // A removal dialog restored after the screen was recreated gets its listener again.
        (activity?.supportFragmentManager?.findFragmentByTag(RemoveConfirmDialog.TAG) as? RemoveConfirmDialog)
            ?.setOnConfirmListener(object : RemoveConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    removeAndSave()
                }
            })
        // The switch starts from the preference read by isDefaultSet.
        val setDefault = AppPreferences.isDefaultSet(mActivity, false)
        val sw_default = requireView().findViewById<SwitchCompat>(R.id.sw_set_default)
        sw_default.isChecked = setDefault
        hasLoadConfig = true
        // The listener is attached after the first isChecked assignment, so that assignment is not
        // treated as a change. Only turning the switch on is handled here.
        requireView().findViewById<SwitchCompat>(R.id.sw_set_default).setOnCheckedChangeListener { _, isChecked ->
            if (!hasLoadConfig) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                hasSetDefaultSetting = true
                // The confirmation dialog is shown only while the pending flag is set
                if (AppPreferences.isDefaultConfirmPending(context, true)) {
                    activity?.let { showConfirmDialog(activity = it) }
                    // The flag is cleared right after the first prompt, so later toggles skip the
                    // dialog while it stays false.
                    AppPreferences.setDefaultConfirmPending(context, false)
                }
            }

        }
        // An empty list skips hideEmptyView, which leaves the tip as the layout defines it.
        val list = mPresenter.getMyKitFunctions()
        val context = context
        if (context != null) {
            if (!list.isEmpty()) {
                hideEmptyView()
            }
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.mt_recycler)
            // From here on the helper holds the model list, and it decides when to call the empty
            // callback.
            mHelper = CustomerRecyclerViewHelper(context, recyclerView, list)
            mHelper?.setEmptyCallback {
                showEmptyView()
            }

        }
        val btn_help = requireView().findViewById<RelativeLayout>(R.id.btn_help)
        btn_help.setOnClickListener {
            AdvertLauncher.launch(mActivity, 23)
        }

    }

    /**
     * Replaces the helper's list with the presenter's filterUnlocked result for the current
     * models.
     */
    private fun removeAndSave() {
        mHelper?.let {
            it.refreshModels(mPresenter.filterUnlocked(it.getModelList()))
        }

    }


    private fun finishWithResult() {
        // This is read before saveDefaultSetting below, so it holds the stored value from before
        // this save. Example: stored false, switch turned on by the user, list not empty, so the
        // default-on event is logged. If stored true, nothing is logged.
        val defaultSetting = AppPreferences.isDefaultSet(mActivity, false)
        val sw_default = requireView().findViewById<SwitchCompat>(R.id.sw_set_default)
        if (sw_default.isChecked && hasSetDefaultSetting && !defaultSetting) {
            AnalyticsHelper.logEvent("mykit_manage_default_on")
        }
        // An empty list forces the switch off before saving, so the stored default is false
        // whenever the kit has no functions.
        val hasFunctions = (mHelper?.getModelList()?.size ?: 0) > 0
        if (!hasFunctions) {
            val sw_default = requireView().findViewById<SwitchCompat>(R.id.sw_set_default)
            sw_default.isChecked = false
        }
        // The switch's final state is written even if the user never touched it.
        AppPreferences.saveDefaultSetting(context, requireView().findViewById<SwitchCompat>(R.id.sw_set_default).isChecked)
        // The result is set before back navigation, so it is in place when the activity closes.
        activity?.setResult(Activity.RESULT_OK)
        activity?.onBackPressed()
    }

    private fun saveModel() {
        // If the helper was never built, both the analytics event and the save are skipped.
        val helper = mHelper ?: return
        AnalyticsHelper.logEvent("mykit_manage_save")
        mPresenter.saveFunctions(helper.getModelList())
    }

    private fun hideEmptyView() {
        val empty = requireView().findViewById<TextView>(R.id.tv_mykit_tip)
        // INVISIBLE keeps the tip's layout space; showEmptyView below swaps the two visibilities
        // back.
        empty.visibility = View.INVISIBLE
        val default_constraintLayout = requireView().findViewById<ConstraintLayout>(R.id.default_constraintLayout)
        default_constraintLayout.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        val empty = requireView().findViewById<TextView>(R.id.tv_mykit_tip)
        empty.visibility = View.VISIBLE
        val default_constraintLayout = requireView().findViewById<ConstraintLayout>(R.id.default_constraintLayout)
        default_constraintLayout.visibility = View.INVISIBLE
    }

    private fun updateAndSave() {
        mHelper?.let {
            // The presenter's cacheCopy of the current models replaces the displayed list.
            val cacheCopy = mPresenter.cacheCopy(it.getModelList())
            it.refreshModels(cacheCopy)
        }

    }

    /**
     * Called only from the switch listener, and only while the pending flag is set.
     */
    private fun showConfirmDialog(activity: FragmentActivity) {
        val title = getString(R.string.my_kit_set_default)
        val content = getString(R.string.my_kit_set_default_prompt)
        val ok = getString(R.string.ok)
        val cancel = getString(R.string.alert_cancel_btn_confirm_change_language)
        ConfirmDialogBuilder.with(activity)
            .setTitle(title)
            .setMessage(content)
            .setPositiveText(ok)
            .setNegativeText(cancel)
            .setOnConfirmListener(object : ConfirmDialogBuilder.OnConfirmListener {
                // The positive button turns the switch back off. The listener ignores this because
                // it acts only on isChecked true, and finishWithResult's log check then fails
                // because the switch is off.
                override fun onConfirm(view: View) {
                    val sw_default = requireView().findViewById<SwitchCompat>(R.id.sw_set_default)
                    sw_default.isChecked = false
                }
            })
            .show(activity.supportFragmentManager)
    }
}
