/*
 * Installs MultiDex at startup, returning early when ClickUtils.a reports true. When ClickUtils.b
 * is true it hooks the system handler. Below API 21, if the stored app_multidex_first value lags
 * behind a_2.b(), it also starts a looper thread that opens MakeupLoadResActivity with a Messenger
 * and blocks on LOCK until a message comes back. It then stores the new value so later starts skip
 * the wait, stops the helper's looper, and calls MultiDex.install.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.multidex.MultiDex;

import com.makeup.library.common.util.ClickUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupLoadResActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.hook.HookManager;

/**
 * multidex
 */
public class MultiDexInstallTask extends BaseInitTask {

    private static String TAG = "p";

    private Context appContext;
    private boolean isMainProcess;

    public MultiDexInstallTask(Context context) {
        super("MultiDexTask");
        appContext = context;
    }

    private boolean shouldWaitForDex() {
        SharedPreferences spf = appContext.getSharedPreferences("APP_CONFIG_NAME", 0);
        // An unwritten value reads as 0. For example, with a stored 0 and b() returning 3 on API
        // 19, this returns true; after the wait 3 is stored, so the next start returns false.
        int multidexStatus = spf.getInt("app_multidex_first", 0);
        com.makeup.library.common.util.LogUtil.a(TAG, "xxxx needWait :" + Build.VERSION.SDK_INT + ", " + multidexStatus + "," + com.meitu.library.d.e.a_2.b());
        return Build.VERSION.SDK_INT < 21 && multidexStatus < com.meitu.library.d.e.a_2.b();
    }

    @Override
    public void i() {
        super.i();
        long startCallTime = System.currentTimeMillis();

        com.makeup.library.common.util.LogUtil.b(TAG, "xxxx attachBaseContext mApplication hashcode：" + this.hashCode());

        if (ClickUtils.a(appContext)) {
            return;
        }

        isMainProcess = ClickUtils.b(appContext);

        if (isMainProcess) {
            HookManager.hookSystemHandler();
        }

        if (isMainProcess && shouldWaitForDex()) {
            MultiDexInstallThread thread = new MultiDexInstallThread(appContext);
            thread.start();
            // The caller stays blocked until the helper's handler notifies LOCK on receiving a
            // message.
            synchronized (LOCK) {
                try {
                    LOCK.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // commit writes synchronously, so the marker is saved before MultiDex.install runs.
            appContext.getSharedPreferences("APP_CONFIG_NAME", 0).edit().putInt("app_multidex_first", com.meitu.library.d.e.a_2.b()).commit();
            // Ends Looper.loop in the helper so that its thread can finish.
            thread.quitLooper();
        }


        // Reached on every path past the early return, whether or not a wait happened.
        MultiDex.install(appContext);
        com.makeup.library.common.util.LogUtil.b(TAG, "xxxx attachBaseContext end, cost :" + (System.currentTimeMillis() - startCallTime) + "ms");
    }

    /**
     * The monitor shared by i() and the helper's handler.
     */
    private final static byte[] LOCK = new byte[0];

    private static class MultiDexInstallThread extends Thread {
        private Context context;
        public MultiDexInstallThread(Context context) {
            this.context = context;
        }

        private Handler handler;
        private Looper looper;
        public void quitLooper() {
            // The null check covers a thread whose run has not yet stored its looper.
            if (looper != null) {
                looper.quit();
            }
        }

        @Override
        public void run() {
            // A looper prepared here binds the Handler, which is built without one, to this
            // thread, so messages from the Messenger are handled here and not on the blocked
            // caller.
            Looper.prepare();
            looper = Looper.myLooper();
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    com.makeup.library.common.util.LogUtil.b(TAG, "xxxx DexInstallDeamonThread handleMessage");
                    synchronized (LOCK) {
                        LOCK.notify();
                    }
                }
            };

            com.makeup.library.common.util.LogUtil.b(TAG, "xxxx DexInstallDeamonThread start LoadResActivity");
            Messenger messenger = new Messenger(handler);
            Intent intent = new Intent(context, MakeupLoadResActivity.class);
            // Required because context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("MESSENGER", messenger);
            context.startActivity(intent);
            Looper.loop();
        }
    }
}
