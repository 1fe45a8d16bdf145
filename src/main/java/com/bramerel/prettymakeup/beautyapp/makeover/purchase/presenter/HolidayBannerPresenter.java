/*
 * Fills a sale banner with three parts: a title chosen by purchase type, a discount line built
 * from the largest plan discount of the current promotion, and an end-time countdown refreshed
 * every second. initFromBundle must run first, since it reads the type, loads the promotion info,
 * computes the discount and creates the Handler that refreshView, CountdownTask and onDestroy use.
 * refreshView binds everything and, when the countdown preference is on, starts a one-second loop
 * in which CountdownTask rebinds the countdown text and reposts itself until onDestroy clears the
 * Handler.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.android.component.mvp.presenter.base.BasePresenter;
import com.makeup.library.common.util.QuantityUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ProductInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.TimeUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.HolidayBannerView;

import java.io.Serializable;

public class HolidayBannerPresenter extends BasePresenter<HolidayBannerView> {

	private static final String LOG_TAG = "HolidayBannerPresenter";

	private PurchaseInfo.PurchaseType purchaseType;
	/**
	 * Whole percent, e.g. 30 is shown as "30%"; 0 means no discount is known yet.
	 */
	private int discountPercent;
	
	private ProductInfos.ActivityInfoBean activityInfo;

	private Handler handler;
	/**
	 * refreshView clears every pending post before posting this one instance, so repeated
	 * refreshes keep a single loop running.
	 */
	private CountdownTask countdownTask = new CountdownTask();

	private class CountdownTask implements Runnable {

		@Override
		public void run() {
			getView().bindEndTimesText(buildCountdownText());
			handler.postDelayed(this, 1000);
		}
	}

	private int getInitialDiscount() {
		// The largest discount among the promotion's plans; 0 while there is none, so
		// refreshDiscount recomputes on every call until one is known.
		int discount = 0;
		if (activityInfo != null && activityInfo.productInfo != null) {
			ProductInfos.ProductInfoBean plans = activityInfo.productInfo;
			// Checks the monthly, three-month and yearly plans, skipping absent ones; e.g.
			// discounts 20, none and 40 give 40.
			for (ProductInfos.ProductInfoBean.SubscribeBean plan : new ProductInfos.ProductInfoBean.SubscribeBean[]{plans.month, plans.three_months, plans.year}) {
				if (plan != null) {
					discount = Math.max(discount, plan.discount);
				}
			}
		}
		return discount;
	}

	private SpannableString buildDiscountText() {
		String newDiscount = discountPercent + "%";
		String discountSaleText =
				String.format(context.getResources().getString(R.string.holiday_subscription_sale_up_to), newDiscount);
		// The span runs from the first place the percent text appears to the end of the string, so
		// anything after the number is also enlarged to 27sp and bolded; the formatted resource
		// must contain that text, or indexOf gives -1 and setSpan throws.
		int start = discountSaleText.indexOf(newDiscount);

		SpannableString spannableString = new SpannableString(discountSaleText);
		spannableString.setSpan(new AbsoluteSizeSpan(spToPx(context, 27)), start, discountSaleText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, discountSaleText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	public static int spToPx(Context context, float sp) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before truncating rounds to the nearest pixel; e.g. 10sp at scaledDensity
		// 1.75 gives 17.5 + 0.5 = 18.
		return (int) (sp * scale + 0.5f);
	}

	private SpannableString buildCountdownText() {
		if (activityInfo == null) {
			return null;
		}

		// The rest timestamp is in seconds; the promotion ends that long from now.
		long endTimestamp = System.currentTimeMillis() + activityInfo.getRestTimestamp() * 1000L;
		int remainDays = TimeUtils.getRemainingDays(endTimestamp);

		// only 7 remain days, the end time can be shown
		if (remainDays >= 7) {
			return null;
		}

		String endTime = TimeUtils.formatTime(endTimestamp);
		
		String endTimesText = String.format(
				context.getResources().getString(R.string.holiday_subscription_end_times),
				remainDays + " " + QuantityUtil.getQuantityText(remainDays, ""),
				endTime);

		// end1 and end2 are lengths, not positions, so each span covers start to start + length;
		// e.g. remainDays 3 gives a one-character span at the first "3" in the text.
		int start1 = endTimesText.indexOf(remainDays + "");
		int end1 = (remainDays + "").length();
		int start2 = endTimesText.indexOf(endTime);
		int end2 = endTime.length();
		SpannableString spannableString = new SpannableString(endTimesText);
		spannableString.setSpan(new AbsoluteSizeSpan(spToPx(context, 10)), start1, start1 + end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), start1, start1 + end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new AbsoluteSizeSpan(spToPx(context, 10)), start2, start2 + end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), start2, start2 + end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	public void refreshView() {
		// EDIT's title resource is parsed as HTML; the two-argument fromHtml with
		// FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older versions use the
		// one-argument form.
		if (PurchaseInfo.PurchaseType.EDIT == purchaseType) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				getView().bindTitleRes(Html.fromHtml(context.getResources().getString(R.string.subscription_title), Html.FROM_HTML_MODE_COMPACT));
			} else {
				getView().bindTitleRes(Html.fromHtml(context.getResources().getString(R.string.subscription_title)));
			}
		} else if (purchaseType == PurchaseInfo.PurchaseType.RENEWAL_EXP) {
			getView().setTitleTextSize(14);
			getView().bindTitleRes(context.getResources().getString(R.string.expired_content));
		} else {
			getView().bindTitleRes(context.getResources().getString(R.string.subscription_title_all));
		}
		getView().bindOffText(buildDiscountText());

		// update the countdown text every second
		boolean enabled = PrefsHelper.getBoolean("subscription_sale_countdown", true);
		if (enabled) {
			// The text is bound at once here, then every second by CountdownTask after the first
			// delayed post.
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(countdownTask, 1000);
			getView().bindEndTimesText(buildCountdownText());
		} else {
			getView().bindEndTimesText(null);
		}
	}



	public void refreshDiscount() {
		// Rebinds only while the discount is 0, so a known discount is never replaced.
		if (discountPercent == 0) {
			discountPercent = getInitialDiscount();
			getView().bindOffText(buildDiscountText());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the CountdownTask loop so nothing is posted to the view after destroy; relies on
		// the Handler created in initFromBundle.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void initFromBundle(Bundle savedInstanceState, Bundle bundle) {
		// The type is read from savedInstanceState, which must not be null; a missing or non-enum
		// value leaves purchaseType as it was, and null selects the generic title in refreshView.
		final Serializable purchaseType = savedInstanceState.getSerializable("purchase_type");
		if (purchaseType instanceof PurchaseInfo.PurchaseType) {
			this.purchaseType = (PurchaseInfo.PurchaseType) purchaseType;
		}
		
		// If this is null, the discount stays 0 and the countdown text is null.
		activityInfo = SubscribeActivityUtils.getActivityInfo();
		discountPercent = getInitialDiscount();

		// A no-argument Handler binds to the calling thread's Looper, so the countdown runs on
		// that thread.
		handler = new Handler();
	}
}
