package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

/**
 * The confirm dialog under the name some screens use, with their listener names for the positive
 * ("ok") and "turn off" buttons. It is ConfirmDialogBuilder.
 */
public class ConfirmDialog extends ConfirmDialogBuilder {

    public interface OkListener extends MyLookUpdateListener {
    }

    public interface TurnOffListener extends MyLookUpdateListener {
    }
}
