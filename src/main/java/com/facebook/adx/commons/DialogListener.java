/*
 * Callback handed a dialog's message view and the dialog right after it shows.
 */
package com.facebook.adx.commons;

import android.app.Dialog;
import android.widget.TextView;

public interface DialogListener {
    void process(TextView textView, Dialog dialog);
}
