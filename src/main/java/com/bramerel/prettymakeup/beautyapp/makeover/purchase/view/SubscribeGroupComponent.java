/*
 * A plan picker whose hooks do nothing: switching the checked plan, setting total prices and
 * setting the extra save, original and off texts. Only the inherited behaviour and the layout
 * named in getLayoutRes remain.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import androidx.annotation.NonNull;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * The regular plan picker: the three plans with their prices, no totals and no save labels.
 */
public class SubscribeGroupComponent extends BaseSubscribeGroupComponent {

    /**
     * The plans by length, as returned by getSubscribeType in SubscribeContract.
     */
    public enum SubscribeType {
        Subscribe_1,
        Subscribe_3,
        Subscribe_12
    }

    @Override
    protected void onSwitchCheckedView(SubscribeType originType, SubscribeType targetType) {
    }

    @Override
    public void setSubscribeTextTotalPrice(@NonNull SubscribeType type, @NonNull String price) {
    }

    @Override
    public void onSetSubscribeExternalText(@NonNull SubscribeType subscribeType, @NonNull String saveText,
                                           @NonNull String originText, @NonNull String offText) {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.subscribe_items_layout;
    }
}
