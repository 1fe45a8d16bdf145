/*
 * Checks for an in-app billing service and sets up RxInApps with the configured license key, Hawk
 * storage and a 30-minute cache. It then loads purchased subscriptions and tags the user in
 * OneSignal. An active subscription tags the user VIP and may turn on ad removal. With no
 * subscription, a stored order_id, or a VIP tag already held in OneSignal, marks the user as a
 * lapsed subscriber: it tags them old_vip, sets the order status to -1, reports how long they were
 * subscribed and may open DialogActivity. The auto_set_vip and dialog_unsub settings are on by
 * default.
 */
package com.facebook.adx.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.adx.activity.DialogActivity;
import com.facebook.adx.commons.AppConfig;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.inapp.RxInApps;
import com.facebook.adx.inapp.util.HawkStorage;
import com.onesignal.OneSignal;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class IapHelper {
    public IapHelper() {
    }

    public static void initIap(final Context mContext) {
        // Without a billing service or account, nothing is set up and no OneSignal tags are sent.
        if (!RxInApps.isIabServiceAvailable(mContext)) {
            LogUtils.log("#No Billing Service or Account");
        } else {
            boolean autoAction = true;
            boolean dialogUnsub = true;
            final AppConfig appConfig = AppConfig.getInstance(mContext);
            OneSignal.sendTag("billing", "2");
            // Only the exact string "false" turns a flag off; a missing key reads as "" and leaves
            // it true.
            if (appConfig.getString("auto_set_vip", "").equals("false")) {
                autoAction = false;
            }

            if (appConfig.getString("dialog_unsub", "").equals("false")) {
                dialogUnsub = false;
            }

            RxInApps.Builder builder = new RxInApps.Builder(mContext);
            builder.licenseKey(appConfig.getIapBase64());
            builder.storage(new HawkStorage(mContext));
            builder.cacheLifetime(30L, TimeUnit.MINUTES);
            RxInApps.init(builder);
            // The flags are copied into final locals so the lambdas below can capture them.
            final boolean finalAutoAction = autoAction;
            final boolean finalDialogUnsub1 = dialogUnsub;
            // RxInApps.get() returning null right after init raises AssertionError instead of a
            // later NullPointerException.
            if (RxInApps.get() == null) {
                throw new AssertionError();
            } else {
                RxInApps.get().loadPurchasedSubscriptions().subscribe((purchases) -> {
                    // Any purchased subscription at all counts as VIP.
                    if (purchases.size() > 0) {
                        OneSignal.sendTag("user_type", "VIP");
                        if (finalAutoAction) {
                            appConfig.setRemoveAds(true);
                        }
                    } else {
                        if (!appConfig.getString("order_id", "").isEmpty()) {
                            OneSignal.sendTag("user_type", "old_vip");
                            (new LogPurchaseEvent(mContext)).updateStatus(appConfig.getString("order_id", ""), -1);
                            // Here live_sub is in milliseconds: a purchase made two hours ago
                            // sends "7200000".
                            Long purchaseTime = appConfig.getLong("purchase_time", 0L);
                            if (purchaseTime > 0L) {
                                Long liveTime = System.currentTimeMillis() - purchaseTime;
                                OneSignal.sendTag("live_sub", String.valueOf(liveTime));
                            }

                            if (finalDialogUnsub1) {
                                DialogActivity.launch(mContext);
                            }
                        } else if (finalDialogUnsub1) {
                            try {
                                // No local order: fall back to the tags stored on OneSignal
                                OneSignal.getTags((tags) -> {
                                    try {
                                        if (tags.has("user_type") && tags.getString("user_type").equals("VIP")) {
                                            OneSignal.sendTag("user_type", "old_vip");
                                            if (tags.has("order_id") && !tags.getString("order_id").isEmpty()) {
                                                (new LogPurchaseEvent(mContext)).updateStatus(tags.getString("order_id"), -1);
                                            }

                                            // getLong throws when purchase_time is missing, and
                                            // the catch below then skips both the live_sub tag and
                                            // the dialog.
                                            Long purchaseTime1 = tags.getLong("purchase_time");
                                            if (purchaseTime1 > 0L) {
                                                // This value is in minutes: a purchase made two
                                                // hours ago sends "120", unlike the millisecond
                                                // value used for the local order.
                                                OneSignal.sendTag("live_sub", String.valueOf((System.currentTimeMillis() - purchaseTime1) / 1000L / 60L));
                                            }

                                            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                                                public void run() {
                                                    if (finalDialogUnsub1) {
                                                        DialogActivity.launch(mContext);
                                                    }

                                                }
                                            });
                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }

                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Whenever no subscription is found, ads are turned back on at once, even
                        // while the OneSignal tag lookup is still pending.
                        if (finalAutoAction) {
                            AppConfig.getInstance(mContext).setRemoveAds(false);
                        }
                    }

                }, Throwable::printStackTrace);
            }
        }
    }
}
