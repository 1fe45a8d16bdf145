/*
 * Singleton that starts the app's startup tasks and lets callers check on, or wait for, the tasks
 * stored by registerTasks. start installs the EventBus subscriber index, then checks
 * com.alibaba.android.alpha.d_2.c(context). When it is true, start hands c_2 the callback build
 * and the default build, calls b(), and runs startInitTasks inline on the calling thread;
 * otherwise it hands over only the default build. The callback build's single-string hook calls
 * onTaskFinished, which wakes threads blocked in waitForTask on LOCK. Only tasks put in taskMap
 * can be found, waited for or queried.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.alpha.b_2;
import com.alibaba.android.alpha.c_2;
import com.alibaba.android.alpha.l;
import com.alibaba.android.alpha.m;
import com.makeup.library.common.util.LogUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.SubscriberIndex;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.constant.TaskPriority;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.AnalyticsInitTask;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.AppConfigInitTask;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.BaseInitTask;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.ConsentInitTask;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.CoreSdkInitTask;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.DeviceInitTask;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.DownloaderInitTask;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.GdprInitTask;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.MykitCleanupTask;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.NativeEffectInitTask;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.XlogInitTask;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 *  应用启动任务管理
 */
public class AppStartupManager {

    private static final String TAG = "StartInitManager";

    private Context context;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AppStartupManager instance;
    /**
     * Monitor shared by waitForTask and onTaskFinished.
     */
    private static final byte[] LOCK = new byte[0];
    private String flurryTestKey;  //Flurry测试key
    private String flurryKey; //Flurry发布key
    private String appsFlyerKey; //AppsFlyer发布key
    /**
     * Keyed by task class name and filled only by registerTasks, so it stays empty until the
     * callback build is made.
     */
    private Map<String, BaseInitTask> taskMap = new HashMap<>(16);

    /**
     * Reads the three analytics keys once from string resources; the context passed on the first
     * getInstance call is kept for the singleton's life.
     */
    private AppStartupManager(Context context) {
        this.context = context;
        this.flurryTestKey = context.getString(R.string.flurry_key_for_test);
        this.flurryKey = context.getString(R.string.flurry_key);
        this.appsFlyerKey = context.getString(R.string.appsflyer_key);
    }

    /**
     * Holds only a DownloaderInitTask, which is not placed in taskMap.
     */
    private l buildDefaultConfig() {
        l.c_2 builder = new l.c_2();
        builder.a(new DownloaderInitTask());
        return builder.a();
    }

    /**
     * Only the single-string hook does work: it logs the class name and wakes every waiter.
     */
    private l buildConfigWithCallback() {
        l.c_2 builder = new l.c_2();
        builder.a(new com.alibaba.android.alpha.k() {
            @Override
            public void a() {
            }

            @Override
            public void a(String taskClazzName) {
                //单个任务完成
                Log.e(TAG, "onTaskFinish :" + taskClazzName);
                onTaskFinished();
            }

            @Override
            public void b() {
            }
        });
        //这里注册所有启动任务
        registerTasks(builder);
        return builder.a();
    }

    /**
     * Runs each task's i() directly on the caller's thread in the listed order. These instances
     * are not in taskMap, so waitForTask and isTaskFinished cannot see them.
     */
    private void startInitTasks() {
        //1) Native 效果相关类
        new NativeEffectInitTask().i();
        //2) 数据统计
        new AnalyticsInitTask(flurryTestKey, flurryKey).i();
        //3) GDPR
        new GdprInitTask().i();
        //4) 资源下载
        new DownloaderInitTask().i();
        //5) 其它配置
        new ConsentInitTask().i();
    }

    /**
     * Returns at once for a class not in taskMap; otherwise blocks until the task's e() is true.
     */
    public void waitForTask(Class<? extends BaseInitTask> initTaskClass) {
        m task = findTask(initTaskClass);
        if (task == null) {
            return;
        }
        synchronized (LOCK) {
            // The condition is rechecked after each wake-up, because onTaskFinished wakes all
            // waiters whenever any task finishes.
            while (!task.e()) {
                try {
                    LogUtil.debug(TAG, "wait initTaskClass :" + initTaskClass.getName());
                    LOCK.wait();
                } catch (InterruptedException e) {
                    // An interrupt is passed to b_2.a and the wait resumes, so an interruption
                    // alone does not end it.
                    b_2.a(e);
                }
            }
        }
    }

    /**
     * Once the instance exists, later calls ignore their context argument.
     */
    public static AppStartupManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppStartupManager.class) {
                if (instance == null) {
                    instance = new AppStartupManager(context);
                }
            }
        }
        return instance;
    }

    public boolean isTaskFinished(Class<? extends BaseInitTask> initTaskClazz) {
        m task = findTask(initTaskClazz);
        // An unknown class counts as finished here and as not running in isTaskRunning.
        return task != null ? task.e() : true;
    }

    public boolean isTaskRunning(Class<? extends BaseInitTask> initTaskClazz) {
        m task = findTask(initTaskClazz);
        return task != null ? task.f() : false;
    }

    private void onTaskFinished() {
        synchronized (LOCK) {
            LOCK.notifyAll();
        }
    }

    public void start() {
        installEventBusIndex();
        try {
            com.alibaba.android.alpha.a_2.a(false);
            if (com.alibaba.android.alpha.d_2.c(context)) {
                // Both builds are handed over before b() is called; startInitTasks runs only after
                // that.
                c_2.a(context).a(buildConfigWithCallback(), 1);
                c_2.a(context).a(buildDefaultConfig(), 2);
                c_2.a(context).b();
                startInitTasks();
            } else {
                c_2.a(context).a(buildDefaultConfig(), 2);
                c_2.a(context).b();
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so start never throws; any steps after the
            // failing one are skipped.
            e.printStackTrace();
        }
    }

    /**
     * From here on EventBus takes the handlers of the classes SubscriberIndex lists from the index instead of by
     * reflection. The default bus can be set up only once, before its first use; a host that starts the app again in
     * the same process (the tests) keeps the bus it already has.
     */
    private static void installEventBusIndex() {
        try {
            EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            LogUtil.debug(TAG, "EventBus index not installed: " + e.getMessage());
        }
    }

    //全局初始化任务流水线
    private void registerTasks(l.c_2 builder) {
        // Each task is both added to the builder and stored by class name, so waitForTask can find
        // it. A second task of the same class would replace the first in the map only.
        AppConfigInitTask appConfigTask = new AppConfigInitTask(TaskPriority.PRIORITY_HIGHEST, appsFlyerKey);
        builder.a(appConfigTask);
        taskMap.put(AppConfigInitTask.class.getName(), appConfigTask);
        XlogInitTask xlogTask = new XlogInitTask(TaskPriority.PRIORITY_HIGHEST);
        builder.a(xlogTask);
        taskMap.put(XlogInitTask.class.getName(), xlogTask);
        DeviceInitTask deviceTask = new DeviceInitTask(TaskPriority.PRIORITY_LOW);
        builder.a(deviceTask);
        taskMap.put(DeviceInitTask.class.getName(), deviceTask);
        MykitCleanupTask cleanupTask = new MykitCleanupTask(TaskPriority.PRIORITY_LOW);
        builder.a(cleanupTask);
        taskMap.put(MykitCleanupTask.class.getName(), cleanupTask);
        CoreSdkInitTask coreTask = new CoreSdkInitTask(TaskPriority.PRIORITY_HIGHEST);
        builder.a(coreTask);
        taskMap.put(CoreSdkInitTask.class.getName(), coreTask);
    }

    /**
     * The cast is unchecked: asking for a type T other than the stored task's class fails at the
     * caller with ClassCastException. A null class returns null.
     */
    public <T extends BaseInitTask> T findTask(Class<? extends BaseInitTask> initTaskClazz) {
        if (initTaskClazz == null) {
            return null;
        }
        if (taskMap.containsKey(initTaskClazz.getName())) {
            return (T) taskMap.get(initTaskClazz.getName());
        }
        return null;
    }
}
