/*
 * Runs an intro screen button around an "intro" interstitial. loadAd sets the loading text, then
 * starts the ad once remote config completes or after 5 s, whichever comes first. A timeout makes
 * the button usable even if no ad loads. The default listener turns ready and timeout events into
 * buttonReady and turns close and next events into goMain. The first tap stores a skip flag, so
 * later launches go straight to the main activity. Setters must be called before loadAd, and the
 * host activity must forward onResume.
 */
package com.facebook.adx.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.facebook.adx.commons.AppConfig;
import com.facebook.adx.commons.NetworkUtils;
import com.facebook.adx.commons.OnConfigListener;
import com.facebook.adx.firebase.RemoteConfig;

public class IntroAd {
    private Dialog dialog;
    private Interstitial interstitialAd;
    private IntroAdListener listener;
    private Button button;
    private Class main;
    private Activity activity;
    /**
     * In milliseconds, counted after the initial 5 s wait; intro_timeout overrides it.
     */
    private Integer timeout = 15 * 1000;
    private Integer delay = 3 * 1000;
    /**
     * Persisted through AppConfig; once true, loadAd skips the intro entirely.
     */
    private String SKIP_KEY = "first_time";
    /**
     * Set by a tap or by showAd, so that onResume (for example after the ad closes) moves on to
     * the main activity.
     */
    private Boolean isClick = false;
    /**
     * Makes load run only once, whether triggered by remote config or by the 5 s fallback.
     */
    private Boolean isLoaded = false;
    private Boolean isAdLoaded = false;
    private String textLoading = "Loading...";
    private String textStart = "START";

    public IntroAd(Activity activity) {
        this.activity = activity;
    }

    public void setAdListener(IntroAdListener listener) {
        this.listener = listener;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public void setDeay(Integer delay) {
        this.delay = delay;
    }

    public void setSkip() {
        AppConfig.getInstance(activity).putBoolean(SKIP_KEY, true);
    }

    public void setButton(int id) {
        button = (Button) activity.findViewById(id);
    }

    public void setMainClass(Class main) {
        this.main = main;
    }

    public void setTextLoading(String text) {
        this.textLoading = text;
    }

    public void setTextStart(String text) {
        this.textStart = text;
    }

    public void loadAd() {
        // The default listener is used only when none was set; a custom listener takes over
        // deciding when the button is ready and when to leave.
        if (listener == null) {
            listener = new IntroAdListener() {
                @Override
                public void onAdReady() {
                    buttonReady();
                }

                @Override
                public void onTimeout() {
                    buttonReady();
                }

                @Override
                public void onAdClose() {
                    goMain();
                }

                @Override
                public void onNext() {
                    goMain();
                }
            };
        }

        if (button != null) {
            button.setText(textLoading);
        }

        AppConfig config = AppConfig.getInstance(activity);
        if (config.getBoolean(SKIP_KEY)) {
            listener.onNext();
            return;
        }

        // intro_timeout is read as a string of milliseconds, for example "20000".
        if (!config.getString("intro_timeout", "").isEmpty()) {
            timeout = Integer.parseInt(config.getString("intro_timeout", "15000"));
        }


        if (NetworkUtils.isOnline(activity)) {
            // Remote config completion and the 5 s fallback race to call load, and isLoaded lets
            // only the first one through.
            new RemoteConfig(activity, new OnConfigListener() {
                @Override
                public void onCompleted() {
                    if (!isLoaded) {
                        load();
                    }
                }
            });

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLoaded) {
                        load();
                    }


                    // This timer starts only after the 5 s fallback, so with defaults onTimeout
                    // fires about 20 s after loadAd, and only if no ad has loaded.
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdLoaded) {
                                listener.onTimeout();
                            }
                        }
                    }, timeout);
                }
            }, 5000);

        } else {
            // When offline, no ad is attempted and the button is made ready at once.
            listener.onAdReady();
        }

    }


    private void buttonReady() {
        if (button == null) {
            return;
        }
        button.setText(textStart);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skip flag is stored on the first tap whether or not an ad shows.
                setSkip();
                isClick = true;
                if (isReady()) {
                    showAd();
                } else {
                    goMain();
                }
            }
        });
    }

    private void goMain() {
        if (main == null) {
            return;
        }

        Intent myIntent = new Intent(activity, main);
        activity.startActivity(myIntent);
        activity.finish();
        // Clearing main makes later calls, from onResume or onAdClose, do nothing, so the main
        // activity starts only once.
        main = null;
    }

    private void load() {
        isLoaded = true;
        // The "intro" placement makes Interstitial read its config under the key "ad_intro".
        interstitialAd = new Interstitial(activity, "intro");
        interstitialAd.setBaseAdListener(new BaseAdListener() {
            @Override
            public void onAdLoaded() {
                isAdLoaded = true;
                listener.onAdReady();
            }

            @Override
            public void onAdError(String error) {
                // A failed load still readies the button; a tap then goes to main because isReady
                // is false.
                listener.onAdReady();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                listener.onAdClose();
            }
        });
        interstitialAd.loadAd();
    }

    public void showAd() {
        if (interstitialAd == null) {
            return;
        }
        isClick = true;
        interstitialAd.show();
    }

    public boolean isReady() {
        if (interstitialAd == null) {
            return false;
        }
        return interstitialAd.isAdLoaded();
    }

    public void onResume() {
        if (isClick) {
            goMain();
        }
    }

    Handler handler = new Handler(Looper.getMainLooper());
    Handler handler2 = new Handler(Looper.getMainLooper());

}
