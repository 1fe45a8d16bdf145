package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel

/**
 * The My Kit list being edited: a horizontal row of the kit's tools that can be dragged into a new
 * order; each has a remove button. Adding a tool already in the row removes it.
 */
class CustomerRecyclerViewHelper(context: Context, recyclerView: RecyclerView, list: ArrayList<BaseFunctionModel>) {

    private val adapter = CustomerAdapter(context, list)

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                if (from < 0 || to < 0) {
                    return false
                }
                adapter.onItemMove(from, to)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    (viewHolder as? CustomerAdapter.CustomerHolder)?.startDrag()
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                (viewHolder as? CustomerAdapter.CustomerHolder)?.endDrag()
            }
        }).attachToRecyclerView(recyclerView)
    }

    /** Adds the tool, or removes it when it is in the row already; true when it was added. */
    fun updateModel(model: BaseFunctionModel): Boolean = adapter.onItemAdd(model)

    /** The row's tools in their order (the live list). */
    fun getModelList(): ArrayList<BaseFunctionModel> = adapter.getCustomerData()

    fun refreshModels(list: ArrayList<BaseFunctionModel>) {
        adapter.updateModels(ArrayList(list))
    }

    fun setEmptyCallback(callback: () -> Unit) {
        adapter.setEmptyListener(callback)
    }

    /** Moves a tool, as a drag does. */
    fun moveModel(fromPosition: Int, toPosition: Int) {
        adapter.onItemMove(fromPosition, toPosition)
    }
}
