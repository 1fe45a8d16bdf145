/*
 * Shows a user's chosen function models (filter, makeup, retouch, tools) as cards in a
 * RecyclerView, each with a label, an image, a purchase icon and a delete button. The adapter
 * edits the list it was given in place. On add and remove it also updates MyKitManager's backup,
 * and on remove it posts an EventBus FunctionEvent. onItemAdd works as a toggle and onItemMove
 * supports reordering, while startDrag and endDrag on the holder change elevations as a card is
 * dragged. An optional listener runs whenever the list becomes empty through removal or
 * replacement.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.makeup.library.imageloader.b_2
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.FilterFunctionModel
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.MakeupFunctionModel
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.event.FunctionEvent
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.RetouchFunctionModel
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools.ToolsFunctionModel
import org.greenrobot.eventbus.EventBus

/**
 * dataList is kept by reference rather than copied, so the caller and getCustomerData see every
 * change the adapter makes to it.
 */
class CustomerAdapter(private val context: Context, private val dataList: ArrayList<BaseFunctionModel>) : RecyclerView.Adapter<CustomerAdapter.CustomerHolder>() {

    private var emptyListener: (() -> Unit)? = null
    private val defaultCardViewElevation = com.meitu.library.d.g.a_2.b(context, 10f)
    private val dragCardElevation = com.meitu.library.d.g.a_2.b(context, 3f)
    private val dragDelElevation = com.meitu.library.d.g.a_2.b(context, 4f)
    // Also used as the width and height of resource images
    private val defaultDelElevation = com.meitu.library.d.g.a_2.b(context, 30f)

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Only one of the four init branches runs per model; a model of any other subtype still gets
     * its label and purchase icon, but no image call is made for it.
     */
    override fun onBindViewHolder(holder: CustomerHolder, position: Int) {
        val model = dataList[holder.adapterPosition]
        val functionName = model.getFunctionName(context)
        holder.setText(functionName)
        when (model) {
            is FilterFunctionModel -> {
                initFilter(holder, model)
            }
            is MakeupFunctionModel -> {
                initMakeup(holder, model)
            }
            is RetouchFunctionModel -> {
                initRetouch(holder, model)
            }
            is ToolsFunctionModel -> {
                initTools(holder, model)
            }
        }
        holder.updatePurchaseStatusUi(model)
        // The lambda reads adapterPosition when the button is clicked, not when the card is bound,
        // so after moves or other removals it removes the card's current index. onItemRemove
        // ignores out-of-range values such as -1.
        holder.setOnDeleteCallback { onItemRemove(holder.adapterPosition) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_mykit_customer, parent, false)
        return CustomerHolder(view)
    }

    private fun initFilter(holder: CustomerHolder, model: FilterFunctionModel) {
        if (!model.image.isNullOrEmpty()) {
            // Asset paths are parsed to a Uri and loaded directly; any other non-empty string goes
            // through the String overload, which chooses between URL and Uri loading.
            if (model.image.startsWith("file:///android_asset/")) {
                holder.setImage(context, Uri.parse(model.image))
            } else {
                holder.setImage(context, model.image)
            }
        }
    }

    private fun initRetouch(holder: CustomerHolder, model: RetouchFunctionModel) {
        holder.setImageRes(context, model.imageRes)
    }

    private fun initMakeup(holder: CustomerHolder, model: MakeupFunctionModel) {
        // A model whose id equals the string "-100" shows the local myLookImageRes instead of its
        // image string.
        if (model.id == (-100).toString()) {
            holder.setImageRes(context, model.myLookImageRes)
        } else if (!model.image.isNullOrEmpty()) {
            holder.setMakeUpImage(context, model.image)
        }
    }

    private fun initTools(holder: CustomerHolder, model: ToolsFunctionModel) {
        holder.setImageRes(context, model.imageRes)
    }

    /**
     * Toggle: if an equal model is already in the list, its first occurrence is removed and false
     * is returned. Otherwise the model is backed up and appended, insertion is reported at the
     * last index, and true is returned. For example, with 3 items a new model lands at index 3.
     */
    fun onItemAdd(data: BaseFunctionModel): Boolean {
        return if (dataList.contains(data)) {
            onItemRemove(dataList.indexOf(data))
            false
        } else {
            MyKitManager.getInstance().addToBackup(data)
            dataList.add(data)
            notifyItemInserted(dataList.size - 1)
            true
        }
    }

    fun onItemRemove(position: Int) {
        // The backup removal and the event both read dataList[position], so they must run before
        // removeAt. The empty listener fires only once the last item is gone.
        if (position >= 0 && position < dataList.size) {
            MyKitManager.getInstance().removeFromBackup(dataList[position])
            EventBus.getDefault().post(FunctionEvent(dataList[position], 1))
            dataList.removeAt(position)
            notifyItemRemoved(position)
            if (dataList.isEmpty()) {
                emptyListener?.invoke()
            }
        }
    }

    /**
     * Removing and then inserting shifts every item between the two indices by one, which matches
     * notifyItemMoved. For example, moving 0 to 2 in [A,B,C] gives [B,C,A].
     */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        val data = dataList[fromPosition]
        dataList.removeAt(fromPosition)
        dataList.add(toPosition, data)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Replaces the contents in place. The empty listener runs before notifyDataSetChanged, and it
     * sees the new, empty list.
     */
    fun updateModels(newList: ArrayList<BaseFunctionModel>) {
        dataList.clear()
        dataList.addAll(newList)
        if (dataList.isEmpty()) {
            emptyListener?.invoke()
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list itself, so changes made through it bypass the adapter's
     * notifications.
     */
    fun getCustomerData(): ArrayList<BaseFunctionModel> {
        return dataList
    }

    fun setEmptyListener(listener: () -> Unit) {
        this.emptyListener = listener
    }

    inner class CustomerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val itemLabel = itemView.findViewById<TextView>(R.id.label_txt)
        private val delBtn = itemView.findViewById<FrameLayout>(R.id.del_btn)
        private val itemBg = itemView.findViewById<ImageView>(R.id.label_image)
        private val purchaseStatus = itemView.findViewById<PurchaseIcon>(R.id.iv_purchase_identify)
        private val cardView = itemView.findViewById<CardView>(R.id.cardView)


        fun setImage(context: Context, uri: Uri?) {
            b_2.a().b(context, itemBg, uri)
        }

        fun setImage(context: Context, url: String?) {
            // http and https addresses are passed to the loader as strings; anything else, such as
            // a file or content path, is parsed to a Uri first.
            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                b_2.a().b(context, itemBg, url)
            } else {
                b_2.a().b(context, itemBg, Uri.parse(url))
            }
        }

        fun setMakeUpImage(context: Context, url: String?) {
            // The same drawable is passed as both trailing arguments of the loader call, whichever
            // branch runs.
            val imgRes = R.drawable.ic_effect_selfiecity
            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                b_2.a().a(context, itemBg, url, imgRes, imgRes)
            } else {
                b_2.a().a(context, itemBg, Uri.parse(url), imgRes, imgRes)
            }
        }

        /**
         * Retouch, tools and the makeup "-100" case all pass the same "retouch" string to the
         * loader.
         */
        fun setImageRes(context: Context, res: Int) {
            b_2.a().a(context, itemBg, res, defaultDelElevation, defaultDelElevation, "retouch")
        }

        fun updatePurchaseStatusUi(model: BaseFunctionModel) {
            purchaseStatus.setNormalIcon(model)
        }

        fun setText(text: String) {
            itemLabel.text = text
        }

        fun setOnDeleteCallback(callback: () -> Unit) {
            delBtn.setOnClickListener { callback() }
        }

        /**
         * Sets the card's elevation and the delete button's elevation to the drag values, and
         * endDrag restores the defaults. The button's elevation is changed only on API 21 and
         * later, because View.elevation is not available before Lollipop.
         */
        fun startDrag() {
            cardView.cardElevation = dragCardElevation.toFloat()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                delBtn.elevation = dragDelElevation.toFloat()
            }
        }

        fun endDrag() {
            cardView.cardElevation = defaultCardViewElevation.toFloat()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                delBtn.elevation = defaultDelElevation.toFloat()
            }
        }

    }
}
