/*
 * Builds a two-button alert in onCreateDialog: the positive button calls the listener given to
 * setOnConfirmListener, and the negative one only closes. The listener is a plain field, so a
 * dialog that the system recreates starts with none, and OK then does nothing.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bramerel.prettymakeup.beautyapp.makeover.R

/**
 * Asks before locked tools are taken out of the kit on save.
 */
class RemoveConfirmDialog : DialogFragment() {

    interface OnConfirmListener {
        fun onConfirm()
    }

    private var listener: OnConfirmListener? = null

    /**
     * Returns this so the call can be chained after show(), which hands back the dialog.
     */
    fun setOnConfirmListener(listener: OnConfirmListener): RemoveConfirmDialog {
        this.listener = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.mykit_remove_locked_title)
                .setMessage(R.string.mykit_remove_locked_message)
                .setPositiveButton(R.string.mykit_remove_locked_ok) { _, _ -> listener?.onConfirm() }
                .setNegativeButton(R.string.cancel, null)
                .create()
    }

    companion object {
        const val TAG = "RemoveConfirmDialog"

        @JvmStatic
        fun show(fragmentManager: FragmentManager): RemoveConfirmDialog {
            val dialog = RemoveConfirmDialog()
            // show commits a fragment transaction, so the dialog is built after this returns and a
            // listener set on the result still applies.
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }
}
