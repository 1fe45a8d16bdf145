/*
 * Shows a three-option (1, 3 and 12 month) subscription picker with holiday styling, layered on a
 * base subscribe group component that supplies the option labels. Prices arrive through
 * setSubscribeText, which fills each option's label, stores the price in priceTexts and restyles
 * the labels so the option just priced looks selected. onSetSubscribeExternalText fills each
 * option's struck-through original price and discount labels. onSwitchCheckedView then moves the
 * selected styling and the visibility of those extra labels from the previous option to the new
 * one. Both style helpers locate the stored price inside a label, so a label can only be styled
 * after its price is stored.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.ViewUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.PurchaseView;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.SubscribeGroupComponent.SubscribeType;
import org.jetbrains.annotations.NotNull;

public class HolidaySubscribeGroupComponent extends BaseSubscribeGroupComponent implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        SubscribeContract.SubscribeGroupView, PurchaseView, PayButtonView
{
    private static final String TAG = "HolidaySubscribeGroupComponent";

    /**
     * Struck-through original-price labels, one per option; they are shown only for the selected
     * option and only when they hold text.
     */
    private TextView mSubscribe_1_origin_tv;
    private TextView mSubscribe_3_origin_tv;
    private TextView mSubscribe_12_origin_tv;

    /**
     * Discount labels, one per option; at most one is visible, the one for the selected option,
     * and only when its text is non-empty.
     */
    private TextView mSubscribe_1_off_tv;
    private TextView mSubscribe_3_off_tv;
    private TextView mSubscribe_12_off_tv;

    // Price strings of the 1-, 3- and 12-month options
    protected String[] priceTexts =
            {
                    "",
                    "",
                    ""
            };

    @Override
    protected int getLayoutRes()
    {
        return R.layout.holiday_subscribe_items_layout;
    }

    /**
     * Applies the unselected sizes to each given option label, rebuilding it from plain text, so
     * any earlier color or bold styling is dropped. A label is left untouched when it is not one
     * of the three option views, when its stored price or text is empty, or when the price is not
     * found in the text.
     */
    private void resetTextStyle(TextView... textViews)
    {
        for (TextView textView : textViews)
        {
            String price = "";

            // The price is matched by view identity, so only the three inherited option labels get
            // a non-empty price.
            if (textView == mSubscribe_1_tv)
            {
                price = priceTexts[0];
            }
            else if (textView == mSubscribe_3_tv)
            {
                price = priceTexts[1];
            }
            else if (textView == mSubscribe_12_tv)
            {
                price = priceTexts[2];
            }

            String fullText = textView.getText().toString();

            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(fullText))
            {
                // indexOf takes the first match. Example: label "1 Month $4.99" with price "$4.99"
                // gives index 8, so the price covers 8 to 13 and the trailing range 13 to 13 is
                // empty.
                int priceIndex = fullText.indexOf(price);

                if (priceIndex != -1)
                {
                    SpannableString spannableString = new SpannableString(fullText);
                    spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
                            R.dimen.subscribe_more_prompt_unselect_month_text_size), false),
                            0, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Added after the whole-text size span so this size takes effect on the price
                    // characters; the next span does the same for the text after the price.
                    spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
                            R.dimen.subscribe_more_prompt_unselect_price_text_size), false),
                            priceIndex, priceIndex + price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
                            R.dimen.subscribe_more_prompt_unselect_price_month_text_size), false),
                            priceIndex + price.length(), fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    textView.setText(spannableString);
                }
            }
        }
    }

    /**
     * Applies the selected style: normal color before the price, a fixed accent color from the
     * price to the end, bold throughout, and three sizes for the parts before, inside and after
     * the price.
     */
    private void setTextStyle(TextView textView, String price)
    {
        String fullText = textView.getText().toString();
        // Built from the plain string, so the label loses its earlier spans even when no styling
        // is added below.
        SpannableString spannableString = new SpannableString(fullText);

        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(fullText))
        {
            int priceIndex = fullText.indexOf(price);

            if (priceIndex != -1)
            {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.holiday_text_normal)), 0, priceIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5f5f")), priceIndex, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
                        R.dimen.subscribe_more_prompt_selected_month_text_size), false),
                        0, priceIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
                        R.dimen.subscribe_more_prompt_selected_price_text_size), false),
                        priceIndex, priceIndex + price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
                        R.dimen.subscribe_more_prompt_selected_price_month_text_size), false),
                        priceIndex + price.length(), fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        // Always sets the text; with an empty price or no match the label ends up as unstyled
        // plain text.
        textView.setText(spannableString);
    }

    @Override
    protected void initViews()
    {
        // These fields are assigned before delegating to the base setup, so any override in this
        // class reached from there sees them already set.
        mSubscribe_1_origin_tv = findViewById(R.id.subscribe_1_month_origin_tv);
        mSubscribe_3_origin_tv = findViewById(R.id.subscribe_3_month_origin_tv);
        mSubscribe_12_origin_tv = findViewById(R.id.subscribe_12_month_origin_tv);
        mSubscribe_12_off_tv = findViewById(R.id.subscribe_12_month_off_tv);
        mSubscribe_3_off_tv = findViewById(R.id.subscribe_3_month_off_tv);
        mSubscribe_1_off_tv = findViewById(R.id.subscribe_1_month_off_tv);

        super.initViews();
    }

    @Override
    public void onLoadSubscribeSuccess(boolean isSuccess)
    {
        super.onLoadSubscribeSuccess(isSuccess);

        if (isSuccess)
        {
            // The banner behavior is optional; when none is attached the lookup gives null and the
            // off text is simply not refreshed.
            SubscribeContract.HolidayBannerContract bannerContract = findBehavior(SubscribeContract.HolidayBannerContract.class);

            if (null != bannerContract)
            {
                bannerContract.updateOffText();
            }

        }
    }

    @Override
    public void setSubscribeTextTotalPrice(@NotNull SubscribeType subscribeType, @NotNull String formatTotalPrice)
    {

    }

    @Override
    public void onSetSubscribeExternalText(@NotNull SubscribeType subscribeType, @NotNull String formatSinglePrice, @NotNull String formatTotalPrice, @NotNull String saveString)
    {
        // The original price is struck through across the whole formatted string; the unused
        // single-price argument plays no part.
        String priceString = String.format(getResources().getString(R.string.holiday_subscription_origin_month), formatTotalPrice);
        SpannableString spannableString = new SpannableString(priceString);
        spannableString.setSpan(new StrikethroughSpan(), 0, priceString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
                R.dimen.subscribe_holiday_prompt_original_price_text_size), false),
                0, formatTotalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Only text is set here, apart from hiding the origin label when the price is empty;
        // whether these labels show is decided in onSwitchCheckedView by checking if they hold
        // text.
        if (subscribeType == SubscribeType.Subscribe_1)
        {
            if (TextUtils.isEmpty(formatTotalPrice))
            {
                ViewUtils.setVisible(false, mSubscribe_1_origin_tv);
            }
            else
            {
                mSubscribe_1_origin_tv.setText(spannableString);
            }

            // An empty save string leaves any earlier discount text in place.
            if (!TextUtils.isEmpty(saveString))
            {
                mSubscribe_1_off_tv.setText(mActivity.getString(R.string.subscription_off, saveString));
            }
        }
        else if (subscribeType == SubscribeType.Subscribe_3)
        {
            if (TextUtils.isEmpty(formatTotalPrice))
            {
                ViewUtils.setVisible(false, mSubscribe_3_origin_tv);
            }
            else
            {
                mSubscribe_3_origin_tv.setText(spannableString);
            }

            if (!TextUtils.isEmpty(saveString))
            {
                mSubscribe_3_off_tv.setText(mActivity.getString(R.string.subscription_off, saveString));
            }
        }
        else if (subscribeType == SubscribeType.Subscribe_12)
        {
            if (TextUtils.isEmpty(formatTotalPrice))
            {
                ViewUtils.setVisible(false, mSubscribe_12_origin_tv);
            }
            else
            {
                mSubscribe_12_origin_tv.setText(spannableString);
            }

            if (!TextUtils.isEmpty(saveString))
            {
                mSubscribe_12_off_tv.setText(mActivity.getString(R.string.subscription_off, saveString));
            }
        }
    }

    /**
     * Runs on each change of checked option; when lastType equals subscribeType the option is
     * reset and then reselected.
     */
    @Override
    protected void onSwitchCheckedView(SubscribeType lastType, SubscribeType subscribeType)
    {
        // The previous option loses its original-price label and returns to unselected sizes using
        // its stored price.
        if (lastType == SubscribeType.Subscribe_1)
        {
            mSubscribe_1_origin_tv.setVisibility(View.GONE);
            resetTextStyle(mSubscribe_1_tv);
        }
        else if (lastType == SubscribeType.Subscribe_3)
        {
            mSubscribe_3_origin_tv.setVisibility(View.GONE);
            resetTextStyle(mSubscribe_3_tv);
        }
        else if (lastType == SubscribeType.Subscribe_12)
        {
            mSubscribe_12_origin_tv.setVisibility(View.GONE);
            resetTextStyle(mSubscribe_12_tv);
        }

        // Hiding every discount label first means only the newly selected one can end up visible.
        ViewUtils.setVisible(false, mSubscribe_1_off_tv, mSubscribe_3_off_tv, mSubscribe_12_off_tv);

        // Example: switching from 3 to 12 months hides the 3-month origin label and resets its
        // style, then shows the 12-month origin and discount labels only if
        // onSetSubscribeExternalText gave them text.
        if (subscribeType == SubscribeType.Subscribe_1)
        {
            CharSequence originText = mSubscribe_1_origin_tv.getText();
            mSubscribe_1_origin_tv.setVisibility(!TextUtils.isEmpty(originText) ? View.VISIBLE : View.GONE);
            setTextStyle(mSubscribe_1_tv, priceTexts[0]);
            ViewUtils.setVisible(!TextUtils.isEmpty(mSubscribe_1_off_tv.getText()), mSubscribe_1_off_tv);
        }
        else if (subscribeType == SubscribeType.Subscribe_3)
        {
            CharSequence originText = mSubscribe_3_origin_tv.getText();
            mSubscribe_3_origin_tv.setVisibility(!TextUtils.isEmpty(originText) ? View.VISIBLE : View.GONE);
            setTextStyle(mSubscribe_3_tv, priceTexts[1]);
            ViewUtils.setVisible(!TextUtils.isEmpty(mSubscribe_3_off_tv.getText()), mSubscribe_3_off_tv);
        }
        else if (subscribeType == SubscribeType.Subscribe_12)
        {
            CharSequence originText = mSubscribe_12_origin_tv.getText();
            mSubscribe_12_origin_tv.setVisibility(!TextUtils.isEmpty(originText) ? View.VISIBLE : View.GONE);
            setTextStyle(mSubscribe_12_tv, priceTexts[2]);
            ViewUtils.setVisible(!TextUtils.isEmpty(mSubscribe_12_off_tv.getText()), mSubscribe_12_off_tv);

        }
    }

    /**
     * A subscribeType other than the three known options changes nothing.
     */
    @Override
    public void setSubscribeText(SubscribeType subscribeType, String totalPrice)
    {
        LogUtil.d(TAG, "setSubscribeText subscribeType :" + subscribeType + ", priceText :" + totalPrice + " ...");

        if (subscribeType == SubscribeType.Subscribe_1)
        {
            // The label text must be set before styling, because setTextStyle reads the label's
            // current text to find the price.
            mSubscribe_1_tv.setText(String.format(getResources().getString(R.string.subscription_1month_option_part2), totalPrice));
        }
        else if (subscribeType == SubscribeType.Subscribe_3)
        {
            mSubscribe_3_tv.setText(String.format(getResources().getString(R.string.subscription_3months_option_part2), totalPrice));
        }
        else if (subscribeType == SubscribeType.Subscribe_12)
        {
            mSubscribe_12_tv.setText(String.format(getResources().getString(R.string.subscription_12months_option_part2), totalPrice));
        }

        // The price is stored before styling so setTextStyle and later calls to resetTextStyle or
        // onSwitchCheckedView can locate it. The other two labels are reset using their own stored
        // prices; on the first call those prices are still empty, so resetTextStyle leaves them
        // unchanged.
        if (subscribeType == SubscribeType.Subscribe_1)
        {
            priceTexts[0] = totalPrice;
            resetTextStyle(mSubscribe_3_tv, mSubscribe_12_tv);
            setTextStyle(mSubscribe_1_tv, priceTexts[0]);
        }
        else if (subscribeType == SubscribeType.Subscribe_3)
        {
            priceTexts[1] = totalPrice;
            resetTextStyle(mSubscribe_1_tv, mSubscribe_12_tv);
            setTextStyle(mSubscribe_3_tv, priceTexts[1]);
        }
        else if (subscribeType == SubscribeType.Subscribe_12)
        {
            priceTexts[2] = totalPrice;
            resetTextStyle(mSubscribe_1_tv, mSubscribe_3_tv);
            setTextStyle(mSubscribe_12_tv, priceTexts[2]);
        }
    }
}
