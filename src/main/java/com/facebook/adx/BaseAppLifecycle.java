/*
 * Drives automatic full-screen ads from Android activity lifecycle events, using per-placement
 * JSON settings read from AppConfig. Each activity start preloads a shared Interstitial and, when
 * checkActivity allows it, tries an app-open ad: a Google AppOpenAd if loadNetwork found an
 * "admob" unit, otherwise an "ad_open" Interstitial. It then prepares rewarded ads and checks the
 * "ad_auto_<activity>" placement for an immediate or delayed show. The static isShowing,
 * adActivity and lastTimeAds tie showing to teardown. onActivityCreated records the ad's own
 * screen while an ad is up, and destroying that screen clears the flag and restarts the cooldown
 * that checkTimeShow enforces.
 */
package com.facebook.adx;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.facebook.adx.ads.AdNetwork;
import com.facebook.adx.ads.AdsUtils;
import com.facebook.adx.ads.BaseAdListener;
import com.facebook.adx.ads.Interstitial;
import com.facebook.adx.ads.OnBackDialog;
import com.facebook.adx.ads.RewardAds;
import com.facebook.adx.ads.wrapper.banner.BannerInterstitialActivity;
import com.facebook.adx.ads.wrapper.native_ad.NativeInterstitialActivity;
import com.facebook.adx.ads.wrapper.web.WebInterstitialActivity;
import com.facebook.adx.commons.AdUtils;
import com.facebook.adx.commons.AppConfig;
import com.facebook.adx.commons.DialogListener;
import com.facebook.adx.commons.DialogLoading;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.commons.ToolUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseAppLifecycle implements Application.ActivityLifecycleCallbacks {
	/**
	 * AppConfig key passed to RewardAds.isTimeout to decide whether the reward period has lapsed.
	 */
	public static String REWARD_KEY = "rewarded";
	/**
	 * True while an app-open ad is up. It is set by the show paths and the AppOpenAd callback, and
	 * cleared on dismiss, on close of the "ad_open" interstitial, or when the screen recorded in
	 * adActivity is destroyed.
	 */
	public static boolean isShowing = false;
	/**
	 * Wall-clock millis of the last show that checkTimeShow allowed; 0 means none yet, so the
	 * first check passes.
	 */
	public static long lastTimeAds = 0;
	public static Activity activity;
	public static Context context;
	public static MaxRewardedAd rewardedAd;
	public static OnBackDialog onBackDialog;
	public static Interstitial fullscreen;
	/**
	 * AdMob app-open unit stored by loadNetwork; while null, onActivityStarted takes the
	 * Interstitial path instead of AppOpenAd.
	 */
	private static String AD_UNIT_ID = null;
	/**
	 * Interstitials keyed by name: fetchAd stores "ad_open", and onActivityDestroyed removes the
	 * names listed under "ad_show".
	 */
	private Map<String, Interstitial> fullscreenList = new HashMap<>();
	/**
	 * Simple class names already seen by canShowAd.
	 */
	private Map<String, Boolean> acitvityIsShowAd = new HashMap<>();
	private String AD_ACTION = "ad_action";
	private AppConfig appConfig;
	private String currentActivity;   ///store current activity
	/**
	 * Set when the tracked activity saves its instance state and cleared on any destroy; it gates
	 * the interstitial app-open path so that path shows only after the screen has gone through a
	 * save-state.
	 */
	private boolean canShow = false;

	public BaseAppLifecycle(Context context) {
		this.context = context;
		appConfig = AppConfig.getInstance(context);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		currentActivity = activity.getClass().getSimpleName();
		// While an ad is showing, a newly created activity is taken to be the ad's own screen, so
		// its later destruction ends isShowing.
		if (isShowing) {
			adActivity = currentActivity;
		}
	}

	/**
	 * Keeps at most one shared "fullscreen" Interstitial and reuses it while loaded. An error
	 * nulls it so the next start retries, and a close nulls it and reloads at once against the
	 * activity captured when this call ran.
	 */
	private void loadInterstitialAd(Activity activity) {
		if (fullscreen != null && fullscreen.isAdLoaded()) {
			LogUtils.log("###MON: AD IS READY!!!!");
			return;
		}
		fullscreen = new Interstitial(activity, "fullscreen");
		fullscreen.setBaseAdListener(new BaseAdListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdError(String error) {
				fullscreen = null;
			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdClosed() {
				fullscreen = null;
				loadInterstitialAd(activity);
				LogUtils.log("###MON: Re-load ADS");
			}
		});
		fullscreen.loadAd();
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Preloaded on every start so the placement logic below can find it ready.
		loadInterstitialAd(activity);

		// Fills currentActivity when onActivityCreated left it null, since every destroy resets
		// it.
		if (currentActivity == null) {
			currentActivity = activity.getClass().getSimpleName();
		}

		// For example, MainActivity gives "auto_mainactivity", looked up in config as
		// "ad_auto_mainactivity".
		String placement = "auto_" + activity.getClass().getSimpleName().toLowerCase();
		BaseAppLifecycle.activity = activity;

		///init app open
		if (checkActivity(activity)) {
			// Runs first so AD_UNIT_ID reflects any "admob" entry before the choice between
			// AppOpenAd and Interstitial.
			loadNetwork();
			if (AD_UNIT_ID != null) {
				showOpenAdIfAvailable();
			} else {
				showAdIfAvailable(activity);
			}
		}

		// Runs before the remove-ads check, so reward setup happens even when ads are removed.
		initRewards();

		if (appConfig.isRemoveAds()) {
			return;
		}

		//show ads
		String ads = appConfig.getString("ad_" + placement, "");
		// Placement JSON holds a top-level "status" (0 disables), target fields read by
		// checkTarget, and "config", a string of nested JSON with skip, time_limit, ad_action,
		// show_after and background.
		if (!ads.isEmpty()) {
			try {
				JSONObject placmentConfig = new JSONObject(ads);
				if (placmentConfig.has("status") && placmentConfig.getInt("status") == 0) {
					LogUtils.log("MON", "PLACEMENT " + placmentConfig + " DISABLE FROM SERVER");
					return;
				}

				if (!AdsUtils.checkTarget(context, placmentConfig)) {
					return;
				}

				if (placmentConfig.has("config")) {
					JSONObject config = new JSONObject(placmentConfig.getString("config"));

					//check skip
					if (config.has("skip")) {
						int skip = config.getInt("skip");
						if (!AdsUtils.checkSkip(context, placement, skip)) {
							return;
						}
					}


					//check limittime
					if (config.has("time_limit")) {
						if (!AdsUtils.checkLimitTime(context, placement, config.getInt("time_limit"))) {
							return;
						}
					}

					// Only "show" displays here; "load" is acted on only in onActivityDestroyed.
					if (config.has(AD_ACTION)) {
						String action = config.getString(AD_ACTION);
						if (action.equals("show")) {
							if (fullscreen != null && fullscreen.isAdLoaded()) {
								if (config.has("show_after")) {
									// show_after is in seconds, so 3 becomes a 3000 ms countdown.
									int showAfter = config.getInt("show_after") * 1000;
									showDelay(showAfter, config);
									return;
								} else {
									fullscreen.showAd();
									LogUtils.log("###SHOW AD FOR PLACEMENT: " + placement);
								}

							} else {
								LogUtils.log("###MON: AD NOT READY!!!");
							}
						}
					}


				}

			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Shows a DialogLoading over the current static activity that counts down about once a second,
	 * then dismisses it and shows the shared fullscreen ad. The owner is captured at call time, so
	 * a later change to the static activity does not redirect the dialog. If the owner is
	 * finishing or destroyed when the timer ends, nothing is shown and the dialog is left as is.
	 */
	public void showDelay(int delay, JSONObject config) {
		// Default is translucent black; a "background" color string in config replaces it.
		int background = Color.parseColor("#D8000000");
		if (config != null) {
			try {
				if (config.has("background")) {
					background = Color.parseColor(config.getString("background"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		Activity owner = activity;
		DialogLoading dialogLoading = new DialogLoading(owner);
		dialogLoading.setBackground(background);
		dialogLoading.setListener(new DialogListener() {
			@Override
			public void process(TextView textView, Dialog dialog) {
				new CountDownTimer(delay, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						textView.setText("AD WILL SHOW IN " + (millisUntilFinished/1000) + "s");
					}

					@Override
					public void onFinish() {
						if (owner == null || owner.isFinishing() || owner.isDestroyed()) {
							return;
						}
						dialog.dismiss();
						if (fullscreen != null) {
							fullscreen.showAd();
						}
					}
				}.start();
			}
		});
		dialogLoading.show();
	}


	/**
	 * Reads "ad_auto_reward_<activity>" only once RewardAds.isTimeout reports the reward period
	 * has lapsed. It applies the same status, target, skip and time_limit gates, then builds a
	 * RewardAds for the first APPLOVIN entry in the network list and stops. The instance is not
	 * kept here.
	 */
	private void initRewards() {
		String rewardPlacement = "auto_reward_" + activity.getClass().getSimpleName().toLowerCase();
		String rewards = appConfig.getString("ad_" + rewardPlacement, "");

		JSONObject adDataConfig = null;

		if (!rewards.isEmpty()) {
			long time = appConfig.getLong(REWARD_KEY, 0);
			int rewardTimeout = 24; //hours
			String timeout = appConfig.getString("reward_timeout", "24");
			rewardTimeout = Integer.parseInt(timeout) * 60; //minutes, as isTimeout counts
			// For example, reward_timeout "24" yields 1440.
			boolean isTimeout = RewardAds.isTimeout(activity, REWARD_KEY, rewardTimeout);
			if (isTimeout) {
				try {
					JSONObject parseConfig = new JSONObject(rewards);
					//return if placement disable
					if (parseConfig.has("status") && parseConfig.getInt("status") == 0) {
						LogUtils.log("MON", "PLACEMENT " + rewardPlacement + " DISABLE FROM SERVER");
						return;
					}

					if (parseConfig.has("config")) {
						adDataConfig = new JSONObject(parseConfig.getString("config"));
					}

					//check target
					if (!AdsUtils.checkTarget(context, parseConfig)) {
						return;
					}

					//check skip
					if (adDataConfig != null && adDataConfig.has("skip")) {
						int skip = adDataConfig.getInt("skip");
						if (!AdsUtils.checkSkip(context, rewardPlacement, skip)) {
							return;
						}
					}

					//check limittime
					if (adDataConfig != null && adDataConfig.has("time_limit")) {
						if (!AdsUtils.checkLimitTime(context, rewardPlacement, adDataConfig.getInt("time_limit"))) {
							return;
						}
					}

					// Returns entries holding "network" and "id"; null means nothing to set up.
					JSONArray jsonArray = AdUtils.getNetworkList(activity, rewardPlacement, rewards);
					if (jsonArray == null) {
						return;
					}
					int size = jsonArray.length();
					for (int i=0;i<size;i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						String adNetworkName = jsonObject.getString("network");
						String unitId = jsonObject.getString("id");
						AdNetwork adNetwork = AdNetwork.getAdNetwork(adNetworkName);

						if (adNetwork == AdNetwork.APPLOVIN) {
							RewardAds rewardAds = new RewardAds(activity, unitId);
							return;
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}


	}


	@Override
	public void onActivityResumed(Activity activity) {
		// Keeps the static activity on the foreground screen, which showDelay, fetchAd and
		// showOpenAdIfAvailable use.
		BaseAppLifecycle.activity = activity;
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

		//check current activity
		if (currentActivity != null && currentActivity.equals(activity.getClass().getSimpleName())) {
			canShow = true;
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Reset on any destroyed activity, whichever one it is.
		currentActivity = null;
		BaseAppLifecycle.activity = null;
		canShow = false;

		// Mirrors the start placement. For action "load", "ad_show" names the fullscreenList keys
		// to drop, so "a,b" removes "a" and "b", and a value without a comma removes just that one
		// key.
		String placement = "auto_" + activity.getClass().getSimpleName().toLowerCase();
		String ads = appConfig.getString("ad_" + placement, "");
		if (!ads.isEmpty()) {
			try {
				JSONObject placmentConfig = new JSONObject(ads);
				if (placmentConfig.has("config")) {
					JSONObject config = new JSONObject(placmentConfig.getString("config"));
					if (config.has(AD_ACTION)) {
						String action = config.getString(AD_ACTION);
						if (action.equals("load")) {
							String adShow = config.getString("ad_show");
							if (adShow.contains(",")) {
								String[] adsShow = adShow.split(",");
								for (String aShow : adsShow) {
									fullscreenList.remove(aShow);
									LogUtils.log("####Destroy AD: " + aShow);
								}
							} else {
								fullscreenList.remove(adShow);
								LogUtils.log("####Destroy AD: " + adShow);
							}
						}
					}

				}
				
			} catch (Exception e) {
			}
		}

		// Destroying the screen recorded during a show ends the ad; stamping lastTimeAds makes
		// checkTimeShow wait more than 8 s before the next ad.
		if (adActivity != null && adActivity.equals(activity.getClass().getSimpleName())) {
			isShowing = false;
			adActivity = null;
			lastTimeAds = System.currentTimeMillis();
		}
	}

	/**
	 * The loaded AdMob app-open ad, set in the load callback and nulled on dismiss.
	 */
	private AppOpenAd appOpenAd = null;
	private AppOpenAd.AppOpenAdLoadCallback loadCallback;
	/**
	 * Millis when appOpenAd loaded, used for the 4-hour freshness check.
	 */
	private long loadTime = 0;
	private String adActivity;

	/**
	 * Rejects the app-open attempt while an ad is showing, or when the lowercased simple name
	 * contains one of the listed substrings or the activity is an ad wrapper class. For example,
	 * "SplashActivity" gives "splashactivity", which contains "splash". It then requires an
	 * "ad_ad_open" config whose status is not 0. A missing "config" returns true before the target
	 * check, and JSON exceptions fall through to true.
	 */
	private boolean checkActivity(Activity activity) {
		String mPlacementName = "ad_ad_open";
		String currentActivity = activity.getClass().getSimpleName().toLowerCase();

		if (isShowing) {
			return false;
		}
		if (currentActivity.contains("splash")) {
			return false;
		}
		if (currentActivity.contains("policy")) {
			return false;
		}
		if (currentActivity.contains("privacy")) {
			return false;
		}
		if (currentActivity.contains("billing")) {
			return false;
		}
		if (currentActivity.contains("ads")) {
			return false;
		}

		if (currentActivity.contains("adactivity")) {
			return false;
		}
		if (currentActivity.contains("audiencenetworkactivity")) {
			return false;
		}

		if (currentActivity.contains("adunit")) {
			return false;
		}

		if (activity instanceof BannerInterstitialActivity) {
			return false;
		}

		if (activity instanceof NativeInterstitialActivity) {
			return false;
		}

		if (activity instanceof WebInterstitialActivity) {
			return false;
		}

		if (activity instanceof AppLovinFullscreenActivity) {
			return false;
		}

		String adOpenConfig = appConfig.getString(mPlacementName, "");
		if (adOpenConfig.isEmpty()) {
			return false;
		}

		try {
			JSONObject adOpen = new JSONObject(adOpenConfig);
			if (adOpen.has("status") && adOpen.getInt("status") == 0) {
				LogUtils.log("MON", "PLACEMENT " + mPlacementName + " DISABLE FROM SERVER");
				return false;
			}
			if (!adOpen.has("config")) {
				return true;
			}

			JSONObject config = new JSONObject(adOpen.getString("config"));

			if (config.has("exclude")) {
				// Substring test of the unlowered simple name against the whole string, so
				// "MainActivity,SettingsActivity" excludes both screens.
				if (config.getString("exclude").contains(activity.getClass().getSimpleName())) {
					return false;
				}
			}

			// A false result from checkTarget (country not targeted) blocks the ad here.
			if (!AdUtils.checkTarget(activity, adOpen, mPlacementName)) {
				return false;
			}

			if (config.has("skip")) {
				if (!AdsUtils.checkSkip(context, mPlacementName, config.getInt("skip"))) {
					return false;
				}
			}

			//check limittime
			if (config.has("time_limit")) {
				if (!AdsUtils.checkLimitTime(context, mPlacementName, config.getInt("time_limit"))) {
					return false;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Does nothing when a fresh ad exists or the Google app-open class is absent. Loading is
	 * skipped when a unit exists but checkInstallSource fails, or when no unit is set. A
	 * successful load stores the ad and its time; failures leave appOpenAd null until the next
	 * attempt.
	 */
	private void fetchAdOpen() {
		if (isAdAvailable()) {
			return;
		}

		if (ToolUtils.classExists("com.google.android.gms.ads.appopen.AppOpenAd") == false) {
			return;
		}

		loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
			@Override
			public void onAdLoaded(AppOpenAd ad) {
				super.onAdLoaded(ad);
				appOpenAd = ad;
				loadTime = (new Date()).getTime();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				super.onAdFailedToLoad(loadAdError);
			}
		};

		if (AD_UNIT_ID != null && !ToolUtils.checkInstallSource(context)) {
			LogUtils.log("###MON: Disable App Open");
			return;
		}

		if (AD_UNIT_ID == null) {
			return;
		}


		try {
			AdRequest request = getAdRequest();
			AppOpenAd.load(context, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
		} catch (Exception e) {

		}
	}


	/**
	 * Stores the id of the first "admob" entry in the "ad_ad_open" network list. When there is
	 * none, AD_UNIT_ID keeps its previous value.
	 */
	private void loadNetwork() {

		String mPlacementName = "ad_ad_open";
		String jsonConfig = appConfig.getString(mPlacementName, "");
		if (jsonConfig.isEmpty()) {
			return;
		}

		try {
			JSONArray jsonArray = AdUtils.getNetworkList(context, mPlacementName, jsonConfig);
			if (jsonArray == null) {
				return;
			}
			int size = jsonArray.length();
			for (int i=0;i<size;i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String network = jsonObject.getString("network");
				String adUnitId = jsonObject.getString("id");

				if (network.equals("admob")) {
					AD_UNIT_ID = adUnitId;
					return;
				}
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Check if ad exists and can be shown.
	 */
	public boolean isAdAvailable() {
		// An ad counts as available only if it loaded under 4 hours ago and ads are not removed.
		return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4) && !appConfig.isRemoveAds();
	}

	private AdRequest getAdRequest() {
		return new AdRequest.Builder().build();
	}


	/**
	 * Interstitial-based app-open path. It loads placement "ad_open" and stores it under key
	 * "ad_open", replacing any earlier one; closing it clears isShowing.
	 */
	private void fetchAd() {

		if (appConfig.getString("ad_ad_open", "").isEmpty()) {
			LogUtils.log("###MON: NO AD OPEN CONFIG");
			return;
		}

		Interstitial interstitial = new Interstitial(activity, "ad_open");
		interstitial.setBaseAdListener(new BaseAdListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdError(String error) {
				System.out.println("###Erorr:" + error);
			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdClosed() {
				isShowing = false;
			}
		});
		interstitial.loadAd();
		fullscreenList.put("ad_open", interstitial);
	}

	/**
	 * Shows the ad if one isn't already showing.
	 */
	public void showOpenAdIfAvailable() {
		// If the app open ad is already showing, do not show the ad again.
		if (isShowing || !isAdAvailable()) {
			// Not showing now still starts loading, so the next start can find an ad ready.
			fetchAdOpen();
			return;
		}
		// Passing checkTimeShow also stamps lastTimeAds, so the cooldown is used up even before
		// the ad appears.
		if (! checkTimeShow()) {
			fetchAdOpen();
			return;
		}

		FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
			@Override
			public void onAdDismissedFullScreenContent() {
				// Called when fullscreen content is dismissed.
				// Set the reference to null so isAdAvailable() returns false.
				appOpenAd = null;
				isShowing = false;
				// Loads the next ad right after dismissal.
				fetchAdOpen();
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {}

			@Override
			public void onAdShowedFullScreenContent() {
				isShowing = true;
			}
		};
		appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
		appOpenAd.show(activity);
	}

	/**
	 * Requires the Google app-open class. With no loaded "ad_open" interstitial it only starts
	 * loading, so the first qualifying start never shows. Showing also needs canShow and the
	 * cooldown to pass; isShowing is set at once and later cleared by close or destruction of the
	 * ad screen.
	 */
	private void showAdIfAvailable(Activity activity) {
		//check class gms availble
		if (ToolUtils.classExists("com.google.android.gms.ads.appopen.AppOpenAd") == false) {
			return;
		}
		if (fullscreenList.get("ad_open") == null || !fullscreenList.get("ad_open").isAdLoaded()) {
			fetchAd();
			return;
		}

		if (!canShow) {
			return;
		}
		if (! canShowAd(activity)) {
			return;
		}


		fullscreenList.get("ad_open").show();
		isShowing = true;

	}


	/**
	 * The result depends only on checkTimeShow; the map just records each name on first sight.
	 */
	private Boolean canShowAd(Activity activity) {
		if (! checkTimeShow()) {
			return false;
		}


		if (acitvityIsShowAd.get(activity.getClass().getSimpleName()) == null) {
			acitvityIsShowAd.put(activity.getClass().getSimpleName(), true);
			return true;
		} else {
			return true; //Forever show
		}
	}

	/** Utility method to check if ad was loaded more than n hours ago. */
	private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
		long dateDifference = (new Date()).getTime() - this.loadTime;
		long numMilliSecondsPerHour = 3600000;
		return (dateDifference < (numMilliSecondsPerHour * numHours));
	}

	/**
	 * Global cooldown: the first call passes, and later calls pass only after more than 8 whole
	 * seconds. Integer division turns 8.9 s into 8, which fails, while 9 s passes. Each pass
	 * stamps the current time.
	 */
	public static boolean checkTimeShow() {
		if (lastTimeAds == 0) {
			lastTimeAds = System.currentTimeMillis();
			return true;
		}
		long diffSecond = (System.currentTimeMillis() - lastTimeAds) / 1000;
		if (diffSecond > 8) { //8s
			lastTimeAds = System.currentTimeMillis();
			return true;
		}
		LogUtils.log("####Slowdown baby! " + ((System.currentTimeMillis() - lastTimeAds) / 1000) );
		return false;
	}
}
