/*
 * Runs the whole app inside one Robolectric test, acting as the device's system would. It copies
 * kept data into the app's data folder, grants the permissions the app asks for, registers the
 * app's content providers, brings up DeviceStandIns, then starts the first activity. Each step of
 * the loop advances the main looper and then does one thing: start the activity the top one asked
 * for, close a finishing top and hand its result to the one below, or make the next tap.
 * Activities live on a stack of controllers, and the data folder is copied back to host-data at
 * the end.
 */
package com.bramerel.prettymakeup.beautyapp.makeover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.makeup.library.http.server.LocalApiServer;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.stream.Stream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The README's start command: hosts the app as a device would. Robolectric creates the app's Application class from the
 * manifest; this starts the launcher activity (or -Dactivity with -Dextras=key=value,... as the system would), grants the
 * permissions the app asks for, starts each activity the app asks for, delivers results, keeps the app's data in
 * target/host-data between runs, prints each activity reached and writes a screenshot of each screen (and of the screen
 * each tap leads to) to target/screens/.
 * -Dtaps=id,... are the user's taps (view id names), made in turn whenever the app waits for the user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostRunner {
    /**
     * Base folder for kept data and screenshots. -Dhost.target replaces the relative default
     * "target", which is resolved against the working directory.
     */
    private final File target = new File(System.getProperty("host.target", "target"));
    /**
     * Screenshot counter, shared by every call to screenshot. It is pre-incremented, so the first
     * file is numbered 01, and the two-digit format keeps names in order of capture up to 99.
     */
    private int shot;

    /** The app's server is up before the app starts (its start-up asks it for the makeup looks). */
    @BeforeClass
    public static void serverUp() throws Exception {
        LocalApiServer.start(0);
    }

    /**
     * The whole host session is this single test, so one Application and one main looper serve
     * every activity it starts.
     */
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dataDir = new File(app.getApplicationInfo().dataDir);
        File kept = new File(target, "host-data");
        // Restores the last run's data over the fresh data folder. On a first run host-data does
        // not exist yet, and copyTree returns without copying anything.
        copyTree(kept.toPath(), dataDir.toPath());
        // The Application class has already read its preferences: have them read again from the kept files.
        Object base = app.getBaseContext();
        // Looked up by name on the base context's runtime class, because reloadSharedPreferences
        // is not part of the public Context API.
        base.getClass().getMethod("reloadSharedPreferences").invoke(base);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // requestedPermissions is null when the manifest asks for none. Otherwise every requested
        // permission is granted up front, as if the user had allowed each one.
        if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        for (android.content.pm.ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Probes each provider the manifest declares. If its authority already resolves, the
            // probe client is just closed; if not, Robolectric creates the provider class and
            // registers it under that authority.
            android.content.ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(provider.authority);
            if (client != null) client.close();
            else Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);
        }
        // Runs after the providers are registered. It starts the loopback server, writes the
        // sample photo, registers the media store and points external storage at the public
        // folders.
        DeviceStandIns.bringUp(app);

        Intent first = new Intent(Intent.ACTION_MAIN);
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            // With no -Dactivity, the system's own rule picks the screen: MAIN plus LAUNCHER,
            // resolved within the app's package.
            first.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            android.content.pm.ActivityInfo launcher = app.getPackageManager().resolveActivity(first, 0).activityInfo;
            first.setComponent(new ComponentName(launcher.packageName, launcher.name));
        } else {
            // A name starting with "." is relative to the package, so with package p, ".ui.Home"
            // becomes "p.ui.Home". Any other name is used as a full class name.
            first.setComponent(new ComponentName(app, name.startsWith(".") ? app.getPackageName() + name : name));
        }
        for (String kv : System.getProperty("extras", "").split(",")) {
            int eq = kv.indexOf('=');
            // Splits on the first "=" only, so "a=b=c" gives key a with the string value "b=c".
            // Entries with no "=" or an empty key (eq <= 0) are skipped, and every value is put as
            // a String.
            if (eq > 0) first.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        Deque<String> taps = new ArrayDeque<>();
        // Drops empty names, which come from an unset property or from doubled commas.
        for (String t : System.getProperty("taps", "").split(",")) if (!t.isEmpty()) taps.add(t);

        // Set when the last tap's click ran a listener, so the next step screenshots whatever that
        // tap produced.
        boolean tapped = false;
        Deque<ActivityController<?>> stack = new ArrayDeque<>();
        stack.push(start(first));
        // The top of the stack is the foreground activity. At most 50 steps run, each ending in
        // one start, one close or one tap, so a chain of starts still ends.
        for (int step = 0; step < 50 && !stack.isEmpty(); step++) {
            // As on a device, the app's own threads (camera, GL, network) work while the clock runs.
            for (int tick = 0; tick < 40; tick++) {
                // Each step gives 4 s of looper time in 40 slices of 100 ms. A 25 ms real sleep
                // between slices lets the app's own threads post their results, about 1 s of wall
                // time per step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(25);
            }
            Activity top = stack.peek().get();
            if (tapped) {
                screenshot(top); // the screen the tap led to
                tapped = false;
            }
            ShadowActivity shadow = shadowOf(top);
            // Non-null when the top activity used startActivityForResult. Its intent is compared
            // with next below to tell a plain start from one that expects a result.
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            Intent next = shadow.getNextStartedActivity();
            // A start made from the application context rather than the activity is queued on the
            // app's shadow, so that queue is checked as well.
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            // Intents without an explicit component, such as implicit share or view actions, have
            // already been taken from the queue here, so they are not started.
            if (next != null && next.getComponent() != null) {
                ActivityController<?> c = start(next);
                if (top.isFinishing()) {
                    // The top finished while it started the next screen, so it is dropped from the
                    // stack and Back from the new screen does not return to it.
                    close(stack.pop());
                } else if (forResult != null && forResult.intent.filterEquals(next)) {
                    // The request code travels as an extra on the new activity's own intent. When
                    // that activity finishes, the extra tells the loop to deliver a result to the
                    // activity below.
                    c.get().getIntent().putExtra("host.requestCode", forResult.requestCode);
                }
                stack.push(c);
                continue;
            }
            // Finishing with nothing new started. The result code and data are read from the
            // shadow before close, then the activity below restarts and resumes as after Back and
            // gets a screenshot.
            if (top.isFinishing()) {
                ActivityController<?> done = stack.pop();
                Intent started = done.getIntent();
                int code = shadowOf(done.get()).getResultCode();
                Intent data = shadowOf(done.get()).getResultIntent();
                close(done);
                if (!stack.isEmpty()) {
                    if (started.hasExtra("host.requestCode")) {
                        // Only activities started for a result get receiveResult. The finished
                        // activity's own intent is passed as the request intent.
                        shadowOf(stack.peek().get()).receiveResult(started, code, data);
                    }
                    stack.peek().restart().resume();
                    screenshot(stack.peek().get());
                }
                continue;
            }
            // Nothing is starting, nothing is finishing and no taps are left, so the app waits for
            // a user and the run ends.
            if (taps.isEmpty()) break;
            String id = taps.poll();
            // Tap names are resource entry names of type id in the app's package. A view not found
            // in the top activity is logged and skipped.
            View v = top.findViewById(top.getResources().getIdentifier(id, "id", app.getPackageName()));
            System.out.println("host: tap " + id + (v == null ? " (not on screen)" : ""));
            // performClick returns true only when a click listener ran, so only taps that did
            // something get a follow-up screenshot.
            if (v != null) tapped = v.performClick();
        }
        System.out.println("host: reached " + (stack.isEmpty() ? "(app closed)" : stack.peek().get().getClass().getName()));
        // Saves this session's data for the next run. copyTree only copies, so files deleted
        // during the run stay in host-data.
        copyTree(dataDir.toPath(), kept.toPath());
    }

    /**
     * Controllers whose activity finished in onCreate and were already destroyed in start. close
     * removes the mark and skips the lifecycle calls for them.
     */
    private final java.util.Set<ActivityController<?>> closedAtOnce = new java.util.HashSet<>();

    private void close(ActivityController<?> c) {
        if (!closedAtOnce.remove(c)) {
            c.pause().stop().destroy();
        }
    }

    private ActivityController<?> start(Intent intent) throws Exception {
        // The component's class is loaded by name, so an intent naming a class outside the
        // classpath throws here.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("host: start " + cls.getName());
        ActivityController<?> c = Robolectric.buildActivity(cls, intent).create();
        // As the system does: an activity that finishes in onCreate goes straight to onDestroy.
        if (c.get().isFinishing()) {
            // The latest toast is printed with the close, since a screen that closes at once may
            // show one.
            System.out.println("host: " + cls.getSimpleName() + " closed at once: " + ShadowToast.getTextOfLatestToast());
            c.destroy();
            closedAtOnce.add(c);
        } else {
            // postCreate and visible complete what setup() would do. They attach the window so the
            // decor view can be measured and drawn.
            c.start().postCreate(null).resume().visible();
        }
        // Runs work posted during create and resume before the first screenshot of the screen.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(c.get());
        return c;
    }

    private void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Before layout the decor view reports 0 by 0, so a 1080 by 1920 bitmap is used and draw
        // still gets a phone-sized canvas.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(target, "screens");
        dir.mkdirs();
        // For example, the third shot, taken on MainActivity, becomes 03-MainActivity.png.
        File out = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream o = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("host: screen " + out);
    }

    private static void copyTree(Path from, Path to) throws Exception {
        // A missing source folder is a no-op. Files already in the target are overwritten, and
        // files found only in the target are left alone.
        if (!Files.isDirectory(from)) return;
        // walk yields "from" first, whose relative name is empty, so "to" itself is created. Each
        // folder is listed before its contents, so parents exist before their files are copied.
        try (Stream<Path> walk = Files.walk(from)) {
            for (Path p : (Iterable<Path>) walk::iterator) {
                Path dst = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(dst);
                else Files.copy(p, dst, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
