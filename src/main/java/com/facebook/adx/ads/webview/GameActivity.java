/*
 * Full-screen activity that shows a web page, given by the "url" extra, in a WebView. Above the
 * page are a thin progress bar and a black header with a close button; the page sits inside a
 * pull-to-refresh layout, with an optional banner pinned to the bottom. onCreate reads the "ads"
 * and "dialog_exit" extras before building views, because they decide whether the banner is added
 * and how back works. Constructing GameLayout creates the shared webView field and starts the
 * progress animation, so the refresh callbacks rely on that having happened. Progress is a
 * volatile counter stepped by background threads and drawn on the handler's thread.
 */
package com.facebook.adx.ads.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.adx.ads.Banner;
import com.facebook.adx.commons.AppConfig;
import com.facebook.adx.commons.BitmapUtils;
import com.facebook.adx.commons.Convert;
import com.facebook.adx.commons.DeviceUtils;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.commons.NetworkUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class GameActivity extends Activity implements CustomSwipeRefreshLayout.CanChildScrollUpCallback {
    /**
     * Intent extra key holding the page URL, which may contain {placeholders} filled by loadGame.
     */
    public static final String EXTRA_URL = "url";
    /**
     * Counter for createIdView on API levels below 17; static so ids stay distinct across
     * instances.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;
    private CustomSwipeRefreshLayout mSwipeRefreshLayout;
    private WebView webView;
    private ProgressBar processBar;
    /**
     * Shared by every progress thread and by the UI runnables that draw it; 0 to 100.
     */
    private volatile int progress = 0;
    private Handler handler = new Handler();


    /**
     * Logs a "BROWSER" event carrying the URL, then starts the activity with the URL as an extra.
     * If context is not an Activity, startActivity without FLAG_ACTIVITY_NEW_TASK is rejected by
     * the platform.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra(EXTRA_URL, url);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        LogUtils.logEvent(context, "BROWSER", bundle);
        context.startActivity(intent);
    }

    private boolean showAd = true;
    private boolean showExitDialog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the exact value "no" turns the banner off; a missing extra or any other value keeps
        // it on.
        if (getIntent().getStringExtra("ads") != null) {
            if (getIntent().getStringExtra("ads").equals("no")) {
                showAd = false;
            }
        }
        // Same rule for the exit confirmation dialog.
        if (getIntent().getStringExtra("dialog_exit") != null) {
            if (getIntent().getStringExtra("dialog_exit").equals("no")) {
                showExitDialog = false;
            }
        }

        RelativeLayout mainLayout = new RelativeLayout(this);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        processBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        processBar.setId(createIdView());
        RelativeLayout.LayoutParams pro = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(4));
        pro.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        processBar.setLayoutParams(pro);
        processBar.setProgress(0);

        LinearLayout header = new LinearLayout(this);
        header.setId(createIdView());
        RelativeLayout.LayoutParams hParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hParams.addRule(RelativeLayout.BELOW, processBar.getId());
        header.setLayoutParams(hParams);
        header.setBackgroundColor(Color.BLACK);
        header.setOrientation(LinearLayout.VERTICAL);
        ImageButton cancel = new ImageButton(this);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(Convert.dpToPx(this, 24), Convert.dpToPx(this, 24));
        cancelParams.gravity = Gravity.RIGHT;
        cancelParams.rightMargin = Convert.dpToPx(this, 10);
        cancelParams.topMargin = Convert.dpToPx(this, 10);
        cancelParams.bottomMargin = Convert.dpToPx(this, 10);
        cancel.setLayoutParams(cancelParams);
        cancel.setBackgroundColor(Color.TRANSPARENT);
        // The close icon is a bitmap decoded from an embedded base64 string.
        cancel.setImageBitmap(BitmapUtils.bitmapFromBase64("iVBORw0KGgoAAAANSUhEUgAAAEgAAABICAYAAABV7bNHAAABlUlEQVR42u3awW7CMAzGcU7dwwF7UcakjT4cnLxWY1IPwAJx/DnqP5Lvzk+FxHY2ZrYh7gcIAAEEEEAAAQQQQARAAAEEEEBrBnqf4jDFINzQ2xTHKbbZgGaci/2uLxHSjDNec7h4IXnjmAhpiWMLpJ0a6BZONNItnCXSXgn0YY/Xd2OkRzh/66AEGq4ICqQSnOqv2CNRBVIIjucpFokUhuN9D5oTOv2T+Kky8VCcFjfplkjhOK1KjRZIEpyWtZgnkgyndbHqgSTFiajmh4INjnc2KMeJane8gpQCJ7If9AxSGpzohlkpUhocRUex5OtIg6Nqub6KJGnEKVujY3YcddO+FEmGAxA/Mf6kOebXdMyX3pBVPW4p0DPlw5AJKRtOhmlJKFBN4ZkCKStO5CBAAuTZspAiZceRI/U0DpYg9TYrD0fqblZeOQiQACl6yGFIPeKEItUm+SkuLkuQjkqgbfIneGerfMzpkeDOcj7irMbxPMX2lusZsAuO9z2Ih+RrDBAAAggggAACCCCACIAAAggggHqLH2GT30yroKkpAAAAAElFTkSuQmCC"));
        header.addView(cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the close button and the back key share the
                // exit-dialog rule.
                onBackPressed();
            }
        });
        mSwipeRefreshLayout = new CustomSwipeRefreshLayout(this);
        RelativeLayout.LayoutParams gameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        gameParams.addRule(RelativeLayout.BELOW, header.getId());
        mSwipeRefreshLayout.setLayoutParams(gameParams);
        // Lets the refresh layout ask this activity whether the page can still scroll up before it
        // starts a refresh.
        mSwipeRefreshLayout.setCanChildScrollUpCallback(this);
        GameLayout webViewLayout = new GameLayout(this);
        webViewLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webViewLayout.setId(createIdView());
        mSwipeRefreshLayout.addView(webViewLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                processBar.setVisibility(View.VISIBLE);
                processBar.setProgress(0);
                webView.reload();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        mainLayout.addView(processBar);
        mainLayout.addView(header);
        mainLayout.addView(mSwipeRefreshLayout);

        if (showAd) {
            FrameLayout adFrame = new FrameLayout(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Added after the refresh layout, which fills the space below the header, so the
            // banner draws over the bottom of the page.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adFrame.setLayoutParams(params);
            adFrame.setBackgroundColor(Color.BLACK);
            adFrame.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
            Banner banner = new Banner(this, "game_banner_small");
            banner.build();
            banner.loadAd();
            adFrame.addView(banner);
            mainLayout.addView(adFrame);
        }
        setContentView(mainLayout);
        // When offline, the activity closes without loading anything.
        if (NetworkUtils.isOnline(this)) {
            String url = getIntent().getStringExtra(EXTRA_URL);
            webViewLayout.loadGame(url);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // With the dialog enabled, back never closes the activity directly; only "Yes" calls
        // finish.
        if (showExitDialog) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Do you want to exit?");
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GameActivity.this.finish();
                }
            });
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        // True while the page is scrolled below its top, so a pull gesture scrolls the page; at
        // scrollY 0 the pull triggers a refresh instead.
        return webView.getScrollY() > 0;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; for example, 4 dp at density 2.75
     * gives 11.5, which becomes 11.
     */
    protected int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5F);
    }

    /**
     * Simulated progress: each thread adds 1 every 50 ms, so going from 0 to 100 takes about 5 s.
     * Each call starts a new thread, and all threads share the same counter.
     */
    protected void loadProgress() {
        processBar.setProgress(0);
        processBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            public void run() {
                // The thread stops once the counter reaches 100; the posted runnable then resets
                // the bar and the counter to 0.
                while (progress < 100) {
                    progress += 1;
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // ProgressBar is updated only on the thread of handler, which is created with the
                    // activity.
                    handler.post(new Runnable() {
                        public void run() {
                            processBar.setProgress(progress);
                            if (progress >= 100) {
                                processBar.setProgress(0);
                                progress = 0;
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Hosts the WebView; it is an inner class so it can assign the activity's webView field and
     * call loadProgress.
     */
    private class GameLayout extends FrameLayout {

        public GameLayout(Context context) {
            super(context);
            // Starts the progress animation before any URL is loaded.
            loadProgress();
            webView = new WebView(getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("https://play.google.com/store/apps/details?id=")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                        return true;
                    } else {
                        loadProgress();
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    processBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
            webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            addView(webView);
        }

        /**
         * Replaces URL tokens with the app id, SDK level, manufacturer and model. On a device that
         * is not rooted, the {device_rooted} token stays in the URL unchanged.
         */
        public void loadGame(String url) {
            url = url.replace("{app_id}", AppConfig.getInstance(getContext()).getAppId());
            url = url.replace("{build_version_sdk_int}", Integer.toString(Build.VERSION.SDK_INT));
            url = url.replace("{build_manufacturer}", DeviceUtils.getManufacturer());
            url = url.replace("{build_model}", DeviceUtils.getModel());
            if (DeviceUtils.isDeviceRooted()) {
                url = url.replace("{device_rooted}", "1");
            }
            webView.loadUrl(url);
        }
    }

    /**
     * Below API 17 ids come from a compare-and-set loop: if another thread changes the counter
     * between get and compareAndSet, the loop retries. For example, a counter at 0x00FFFFFF
     * returns that value and stores 1.
     */
    protected int createIdView() {
        if (Build.VERSION.SDK_INT < 17) {
            for (;;) {
                final int result = sNextGeneratedId.get();
                // Keep generated ids within 0x00FFFFFF and roll over to 1, not 0.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1;
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }
}
