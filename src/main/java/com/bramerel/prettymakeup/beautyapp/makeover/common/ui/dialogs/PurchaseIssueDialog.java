/*
 * Shows the grace-period notice as a title-less dialog fragment whose views ButterKnife binds on
 * creation and unbinds when the view is destroyed. Both buttons route to one click handler. For OK
 * it first tries to open the store's subscriptions page, and in every case it then dismisses.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * The billing grace-period notice: the store could not renew the subscription. OK opens the
 * store's subscription page so the payment can be fixed; "later" only dismisses.
 */
public class PurchaseIssueDialog extends DialogFragment {
    public static final String TAG = "PurchaseIssueDialog";
    private static final String SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions";

    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_later)
    TextView tvLater;
    private Unbinder unbinder;

    /**
     * Creates and shows a new instance under TAG, so callers can find it later with
     * findFragmentByTag(TAG).
     */
    public static PurchaseIssueDialog show(FragmentManager fragmentManager) {
        PurchaseIssueDialog dialog = new PurchaseIssueDialog();
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() can be null when the fragment is not shown as a dialog, hence the check; the
        // title feature must be removed before content is set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_purchase_issue, container, false);
        // The Unbinder is kept so onDestroyView can release the view bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btn_ok, R.id.tv_later})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            try {
                // If no app can handle the view intent, the exception is swallowed and the dialog
                // still closes.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SUBSCRIPTIONS_URL)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
        // Allowing state loss lets the dismiss go through even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
