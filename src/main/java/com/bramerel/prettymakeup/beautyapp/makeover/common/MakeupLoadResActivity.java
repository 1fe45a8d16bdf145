/*
 * Activity shown while secondary dex files install on a background thread. When installation ends,
 * the thread records a preference value and sends an empty message through the Messenger from the
 * launching intent. It then finishes and ends the whole process. Back presses are ignored, so the
 * screen stays until the work is done.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.app.Application;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDex;

import com.makeup.library.common.util.LogUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;

public class MakeupLoadResActivity extends FragmentActivity {

    private Messenger messenger;
    private Application application;
    private static String TAG = MakeupLoadResActivity.class.getSimpleName();

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        application = getApplication();
        LogUtil.print(TAG, "xxxx mApplication:" + application.toString());
        // The launcher must supply this extra; the worker thread sends through it without a null
        // check.
        messenger = getIntent().getParcelableExtra("MESSENGER");
        new LoadDexThread().start();
        LogUtil.print(TAG, "xxxx classloader:" + getClassLoader().hashCode());
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Installs the secondary dex files, notifies the waiting process and then exits this one.
     */
    class LoadDexThread extends Thread {
        @Override
        public void run() {
            LogUtil.print(TAG, "xxxx loadDexTask start");
            LogUtil.print(TAG, "xxxx multidex start");
            MultiDex.install(getApplicationContext());
            // commit writes synchronously, so the value is stored before System.exit ends the
            // process; apply might not finish in time.
            getSharedPreferences("APP_CONFIG_NAME", 0).edit().putInt("app_multidex_first", com.meitu.library.d.e.a_2.b()).commit();
            LogUtil.print(TAG, "xxxx multidex end");

            try {
                LogUtil.print(TAG, "xxxx send message");
                // An empty message only signals completion; a RemoteException is just logged, and
                // the thread still finishes and exits.
                messenger.send(Message.obtain());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            LogUtil.print(TAG, "LoadDexTask end");
            finish();
            // Ends this process outright after finishing the activity.
            System.exit(0);
        }
    }
}
