/*
 * Shows three subscription options (1, 3 and 12 months), each with a total-price line, plus a save
 * badge for the 3- and 12-month options. onSetSubscribeExternalText caches the save text per type
 * and fills the badges. setSubscribeTextTotalPrice writes each total with the price part enlarged
 * and bold. On a selection change, onSwitchCheckedView hides the old option's extras and shows the
 * new one's, placing the save badge beside the option view once layout has run. initViews finds
 * all of these views before calling the parent's initViews.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meitu.library.util.display.DimensionUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.PurchaseView;

import java.util.HashMap;
import java.util.Map;

public class TotalSubscribeGroupComponent extends SubscribeGroupComponent implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SubscribeContract.SubscribeTextView, PurchaseView, PayButtonView {
    private static final String TAG = "TotalSubscribeGroupComponent";

    private TextView mSubscribe_1_total_tv;
    private TextView mSubscribe_3_total_tv;
    private TextView mSubscribe_12_total_tv;

    private TextView mSubscribe_3_save_tv;
    private TextView mSubscribe_12_save_tv;

    private View mSubscribe_1_view;
    private View mSubscribe_3_view;
    private View mSubscribe_12_view;
    /**
     * Maps each subscription type to its save text; onSwitchCheckedView reads it when an option
     * becomes checked.
     */
    private Map<SubscribeType, String> saveMaps = new HashMap<>(8);

    /**
     * Writes the formatted save text into the badge. While rightMargin is 0, the left margin comes
     * from the anchor's position, which is known only after layout, so the update is posted to the
     * anchor and skipped if the component is no longer added by then. Example: with the anchor's
     * left at 200px on a 2x-density screen, leftMargin becomes 200 + 46 = 246px.
     */
    private void showSaveTextView(TextView saveTextView, View anchorView, String saveText) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) saveTextView.getLayoutParams();
        saveTextView.setText(String.format(getResources().getString(R.string.subscription_save), saveText));

        if (layoutParams.rightMargin == 0) {
            anchorView.post(() -> {
                if (!isAdded()) {
                    return;
                }
                layoutParams.leftMargin = anchorView.getLeft() + DimensionUtil.dipToPx(23f);
                saveTextView.setLayoutParams(layoutParams);
                saveTextView.setVisibility(View.VISIBLE);
            });
        } else {
            // With a nonzero rightMargin the margins are left as they are and the badge is only
            // shown.
            saveTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        mSubscribe_1_total_tv = (TextView) findViewById(R.id.subscribe_1_month_total_tv);
        mSubscribe_3_total_tv = (TextView) findViewById(R.id.subscribe_3_month_total_tv);
        mSubscribe_12_total_tv = (TextView) findViewById(R.id.subscribe_12_month_total_tv);

        mSubscribe_3_save_tv = (TextView) findViewById(R.id.subscribe_month_save_03_tv);
        mSubscribe_12_save_tv = (TextView) findViewById(R.id.subscribe_month_save_12_tv);

        mSubscribe_1_view = findViewById(R.id.subscribe_1_month_view);
        mSubscribe_3_view = findViewById(R.id.subscribe_3_month_view);
        mSubscribe_12_view = findViewById(R.id.subscribe_12_month_view);

        super.initViews();
    }

    @Override
    public void onSetSubscribeExternalText(@NonNull SubscribeType subscribeType, @NonNull String saveText, @NonNull String averageText, @NonNull String totalText) {
        // kept for showSaveTextView when the item gets checked
        saveMaps.put(subscribeType, saveText);
        // The badge text is also set right away; the 1-month option has no badge, so its save text
        // is only cached.
        if(subscribeType == SubscribeType.Subscribe_3) {
            mSubscribe_3_save_tv.setText(String.format(getResources().getString(R.string.subscription_save), saveText));
        } else if(subscribeType == SubscribeType.Subscribe_12) {
            mSubscribe_12_save_tv.setText(String.format(getResources().getString(R.string.subscription_save), saveText));
        }
    }

    @Override
    protected void onSwitchCheckedView(SubscribeType oldChecked, SubscribeType curChecked) {
        super.onSwitchCheckedView(oldChecked, curChecked);

        // The old option is hidden first, so when the old and new types are the same the branch
        // below shows its views again.
        if (oldChecked == SubscribeType.Subscribe_1) {
            mSubscribe_1_total_tv.setVisibility(View.GONE);
            mSubscribe_1_view.setVisibility(View.GONE);
        } else if (oldChecked == SubscribeType.Subscribe_3) {
            mSubscribe_3_total_tv.setVisibility(View.GONE);
            mSubscribe_3_view.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so a badge keeps its space in the layout while hidden.
            mSubscribe_3_save_tv.setVisibility(View.INVISIBLE);
        } else if (oldChecked == SubscribeType.Subscribe_12) {
            mSubscribe_12_total_tv.setVisibility(View.GONE);
            mSubscribe_12_view.setVisibility(View.GONE);
            mSubscribe_12_save_tv.setVisibility(View.INVISIBLE);
        }

        if (curChecked == SubscribeType.Subscribe_1) {
            // The 1-month option never shows its total line or extra view, even when checked.
            mSubscribe_1_total_tv.setVisibility(View.GONE);
            mSubscribe_1_view.setVisibility(View.GONE);
        } else if (curChecked == SubscribeType.Subscribe_3) {
            mSubscribe_3_total_tv.setVisibility(View.VISIBLE);
            mSubscribe_3_view.setVisibility(View.VISIBLE);

            // The badge text is taken from the cache and formatted again on each check.
            showSaveTextView(mSubscribe_3_save_tv, mSubscribe_3_view, saveMaps.get(SubscribeType.Subscribe_3));
        } else if (curChecked == SubscribeType.Subscribe_12) {
            mSubscribe_12_total_tv.setVisibility(View.VISIBLE);
            mSubscribe_12_view.setVisibility(View.VISIBLE);

            showSaveTextView(mSubscribe_12_save_tv, mSubscribe_12_view, saveMaps.get(SubscribeType.Subscribe_12));
        }
    }

    @Override
    public void setSubscribeTextTotalPrice(@NonNull SubscribeType subscribeType, @NonNull String price) {
        // Example: if the formatted text were "Total $9.99" for price "$9.99", indexOf returns 6
        // and both spans cover from 6 to the end, so any text after the price is styled as well.
        String totalPriceText = String.format(getResources().getString(R.string.subscription_total), price);
        SpannableString text = new SpannableString(totalPriceText);
        // An empty price, or a price missing from the formatted text, leaves the whole text
        // unstyled; indexOf matches only the first occurrence.
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(totalPriceText)) {
            int index = totalPriceText.indexOf(price);

            if (index != -1) {
                // The size is in pixels, since the dip flag is false, and comes from a dimension
                // resource.
                AbsoluteSizeSpan priceAbsoluteSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.subscribe_prompt_total_price_text_size), false);
                text.setSpan(priceAbsoluteSpan, index, totalPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new StyleSpan(Typeface.BOLD), index, totalPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Any type other than the three leaves every view unchanged.
        if (SubscribeType.Subscribe_1 == subscribeType) {
            mSubscribe_1_total_tv.setText(text);
        } else if (SubscribeType.Subscribe_3 == subscribeType) {
            mSubscribe_3_total_tv.setText(text);
        } else if (SubscribeType.Subscribe_12 == subscribeType) {
            mSubscribe_12_total_tv.setText(text);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.total_subscribe_items_layout;
    }
}
