/*
 * Binds one row of a function list to whichever of four model kinds it holds: filter, makeup,
 * retouch or tools. convert checks the item's runtime type and hands it to a setup method, which
 * toggles the shared row views and fills in the name and image. It then applies the badge state
 * that all kinds share. Retouch and tools rows show a centered name with a resource icon, while
 * filter and makeup rows show a background image with a bottom caption loaded through the shared
 * ImageLoader.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit

import android.net.Uri
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeup.library.common.util.LogUtil
import com.makeup.library.imageloader.ImageLoader
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.FilterFunctionModel
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.MakeupFunctionModel
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.RetouchFunctionModel
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools.ToolsFunctionModel

class FunctionItemAdapter(data: List<BaseFunctionModel>) : BaseQuickAdapter<BaseFunctionModel, BaseViewHolder>(R.layout.function_list_item, data) {

    /**
     * Rows are reused, so each setup branch sets all four of llRetouchOrTools, ivBg, bottomName
     * and bottomNameMakeUp explicitly; an item matching none of the four types only gets the badge
     * updates below.
     */
    override fun convert(helper: BaseViewHolder, item: BaseFunctionModel) {
        if (item is FilterFunctionModel) {
            initFilter(helper, item)
        } else if (item is MakeupFunctionModel) {
            initMakeup(helper, item)
        } else if (item is RetouchFunctionModel) {
            initRetouch(helper, item)
        } else if (item is ToolsFunctionModel) {
            initTools(helper, item)
        }
        // The purchase badge is hidden for free functions, and for paid ones the drawable follows
        // isUnlock, so a paid unlocked item shows badge_iap_unlocked_large.
        helper.setVisible(R.id.ivPurchaseIcon, !item.isFreeFunction)
        helper.setImageResource(R.id.ivPurchaseIcon, if (item.isUnlock) R.drawable.badge_iap_unlocked_large else R.drawable.badge_iap_large)
        // The red dot marks new items and selectTag marks items already in the kit.
        helper.setVisible(R.id.ivRedDot, item.isNew)
        helper.setVisible(R.id.selectTag, item.isInMykit)
    }

    /**
     * Same steps as initTools apart from the model type; both read the display name through the
     * adapter's context.
     */
    private fun initRetouch(holder: BaseViewHolder, model: RetouchFunctionModel) {
        holder.setVisible(R.id.llRetouchOrTools, true)
        holder.setVisible(R.id.bottomName, false)
        holder.setVisible(R.id.bottomNameMakeUp, false)
        holder.setVisible(R.id.ivBg, false)
        holder.setText(R.id.centerName, model.getFunctionName(mContext))
        holder.setImageResource(R.id.ivIcon, model.getImageRes())
    }

    private fun initTools(holder: BaseViewHolder, model: ToolsFunctionModel) {
        holder.setVisible(R.id.llRetouchOrTools, true)
        holder.setVisible(R.id.bottomName, false)
        holder.setVisible(R.id.bottomNameMakeUp, false)
        holder.setVisible(R.id.ivBg, false)
        holder.setText(R.id.centerName, model.getFunctionName(mContext))
        holder.setImageResource(R.id.ivIcon, model.getImageRes())
    }

    private fun initMakeup(holder: BaseViewHolder, model: MakeupFunctionModel) {
        holder.setVisible(R.id.llRetouchOrTools, false)
        holder.setVisible(R.id.ivBg, true)
        holder.setText(R.id.bottomNameMakeUp, model.name)
        holder.setVisible(R.id.bottomNameMakeUp, true)
        holder.setVisible(R.id.bottomName, false)
        // "My look" entries (id -100) use a bundled drawable instead of a loaded image
        if (model.id != MakeupBean.MY_LOOK_ID.toString() && model.name != mContext.getString(R.string.makeup_customization_my_look)) {
            val url = model.image
            if (!url.isNullOrEmpty()) {
                // Asset paths are parsed into a Uri, while other strings go to the loader as-is
                // with ic_effect_selfiecity as both placeholder and fallback drawable.
                if (url!!.startsWith("file:///android_asset/")) {
                    val imageUri = Uri.parse(url)
                    ImageLoader.getInstance().loadImage(mContext, holder.getView<ImageView>(R.id.ivBg), imageUri)
                } else {
                    LogUtil.e(TAG, "2 make up id =" + model.id)
                    LogUtil.e(TAG, "2 make up name =" + model.name)
                    LogUtil.e(TAG, "2 make up image =" + model.image)
                    ImageLoader.getInstance().loadImageWithPlaceholder(mContext, holder.getView<ImageView>(R.id.ivBg), url, R.drawable.ic_effect_selfiecity, R.drawable.ic_effect_selfiecity)
                }
            }
        } else {
            holder.setImageResource(R.id.ivBg, model.myLookImageRes)
            LogUtil.e(TAG, "1 make up id =" + model.id)
            LogUtil.e(TAG, "1 make up name =" + model.name)
            LogUtil.e(TAG, "1 make up image =" + model.myLookImageRes)
        }
    }

    private fun initFilter(holder: BaseViewHolder, model: FilterFunctionModel) {
        holder.setVisible(R.id.llRetouchOrTools, false)
        holder.setVisible(R.id.ivBg, true)
        holder.setVisible(R.id.bottomName, true)
        holder.setVisible(R.id.bottomNameMakeUp, false)
        holder.setText(R.id.bottomName, model.name)
        val url = model.image
        // A null or empty image leaves ivBg as it is; unlike the makeup path, filter loads pass no
        // placeholder.
        if (!url.isNullOrEmpty()) {
            if (url!!.startsWith("file:///android_asset/")) {
                val imageUri = Uri.parse(url)
                ImageLoader.getInstance().loadImage(mContext, holder.getView<ImageView>(R.id.ivBg), imageUri)
            } else {
                ImageLoader.getInstance().loadImage(mContext, holder.getView<ImageView>(R.id.ivBg), url)
            }
        }
    }
}
