// Stand-in for the Meitu camera library's MTCamera. There is no camera device on this host: the
// "sensor" is a picture file named by the system property camera.picture (decoded with the
// platform), or, when that is unset or unreadable, a plain generated 960x1280 frame. The camera
// runs the app's registered configurator and listeners in the order a device camera would: open
// (facing, picture size, preview size, preview params), ready; pictures are JPEG-encoded from the
// source on a camera worker thread and handed to the picture listeners. Zoom crops the centre of
// the picture by 1/zoom; the 1:1 ratio crops a centred square. Opening waits for the CAMERA
// permission, as a device camera does.
package com.meitu.library.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.meitu.library.camera.component.preview.b_2;
import com.meitu.library.camera.i.i.l;
import com.meitu.library.renderarch.arch.GLResourceListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MTCamera {
    private static final String TAG = "MTCamera";
    /** System property naming the picture file the camera delivers. */
    public static final String PICTURE_PROPERTY = "camera.picture";
    static final int FRAME_WIDTH = 960;
    static final int FRAME_HEIGHT = 1280;
    static final float MAX_ZOOM = 4f;
    private static final String STATE_FACING = "mtcamera_facing";

    // ---- nested types -------------------------------------------------------------------

    /** Aspect ratio. The three values are the d_2 constants; a deserialized one resolves to them. */
    public static final class c_2 implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String name;
        /** Height / width of a portrait preview; 0 = the screen's. */
        private final float value;

        private c_2(String name, float value) {
            this.name = name;
            this.value = value;
        }

        public float value() {
            return value;
        }

        private Object readResolve() {
            if (d_2.a.name.equals(name)) {
                return d_2.a;
            }
            if (d_2.f.name.equals(name)) {
                return d_2.f;
            }
            return d_2.e;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** Aspect ratio constants: a = full screen, e = 4:3, f = 1:1. */
    public static final class d_2 {
        public static final c_2 a = new c_2("FULL_SCREEN", 0f);
        public static final c_2 e = new c_2("RATIO_4_3", 4f / 3f);
        public static final c_2 f = new c_2("RATIO_1_1", 1f);
    }

    /** A size: a = long (sensor width) side, b = short side, as the camera reports them. */
    public static class r implements Serializable {
        public int a;
        public int b;

        public r(int a, int b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public String toString() {
            return a + "x" + b;
        }
    }

    /** Picture size. */
    public static class o extends r {
        public o(int a, int b) {
            super(a, b);
        }
    }

    /** Preview size. */
    public static class q extends r {
        public q(int a, int b) {
            super(a, b);
        }
    }

    /** Preview parameters: i = ratio, d = top margin, f = bottom margin, h = gravity flag. */
    public static class p {
        public c_2 i;
        public int d;
        public int f;
        public int h;

        public p(c_2 ratio) {
            this.i = ratio;
        }
    }

    /**
     * A picture: c = visible region as fractions of the picture, d = JPEG bytes, g = rotation in
     * degrees the JPEG needs, a = whether it needs mirroring, b = the ratio it was taken at.
     */
    public static class n {
        public RectF c;
        public byte[] d;
        public int g;
        public boolean a;
        public c_2 b;
    }

    /** Information about the open camera. */
    public static class h {
        private final String facing;
        private final List<q> previewSizes;
        private final List<o> pictureSizes;
        private o pictureSize;
        private q previewSize;
        private c_2 ratio;
        private float zoom = 1f;

        public h(String facing, List<q> previewSizes, List<o> pictureSizes, c_2 ratio) {
            this.facing = facing;
            this.previewSizes = previewSizes;
            this.pictureSizes = pictureSizes;
            this.ratio = ratio;
        }

        /** "FRONT_FACING" or "BACK_FACING". */
        public String g() {
            return facing;
        }

        /** Current zoom. */
        public float m() {
            return zoom;
        }

        /** Minimum zoom. */
        public float h() {
            return 1f;
        }

        /** Maximum zoom. */
        public float u() {
            return MAX_ZOOM;
        }

        /** Whether zoom is supported. */
        public boolean v() {
            return true;
        }

        /** Picture size in use. */
        public o q() {
            return pictureSize;
        }

        /** Preview size in use. */
        public q p() {
            return previewSize;
        }

        /** Current aspect ratio. */
        public c_2 n() {
            return ratio;
        }

        /** Supported preview sizes. */
        public List<q> l() {
            return previewSizes;
        }

        /** Supported picture sizes. */
        public List<o> o() {
            return pictureSizes;
        }
    }

    /** A security program blocking the camera (none is ever reported here). */
    public static class SecurityProgram {
        private final String name;
        private final String packageName;

        public SecurityProgram(String name, String packageName) {
            this.name = name;
            this.packageName = packageName;
        }

        public String c() {
            return name;
        }

        /** Opens the program's settings page. */
        public void a(Activity activity) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
            activity.startActivity(intent);
        }
    }

    /** Camera configurator: the app's choices at open time. */
    public abstract static class f {
        /** Preview params. */
        protected p a(p params) {
            return params;
        }

        /** Preview size for the picture size. */
        protected q a(h cameraInfo, o pictureSize) {
            List<q> sizes = cameraInfo.l();
            return sizes.isEmpty() ? null : sizes.get(0);
        }

        /** Facing to open: "FRONT_FACING", "BACK_FACING" or null. */
        protected String a(boolean hasFront, boolean hasBack) {
            return hasFront ? "FRONT_FACING" : hasBack ? "BACK_FACING" : null;
        }

        /** Flash mode to start with. */
        protected String a(h cameraInfo) {
            return "off";
        }

        /** Picture size. */
        protected o c(h cameraInfo) {
            List<o> sizes = cameraInfo.o();
            return sizes.isEmpty() ? null : sizes.get(0);
        }
    }

    /** Builder: add the configurator, listeners, components, renderers and render input. */
    public static class e_2 {
        private final Fragment fragment;
        private final List<Object> parts = new ArrayList<>();
        private boolean b;
        private boolean d;

        public e_2(Fragment fragment) {
            this.fragment = fragment;
        }

        public e_2 a(Object part) {
            if (part != null) {
                parts.add(part);
            }
            return this;
        }

        public e_2 b(boolean flag) {
            this.b = flag;
            return this;
        }

        public e_2 d(boolean flag) {
            this.d = flag;
            return this;
        }

        public MTCamera a() {
            return new MTCamera(fragment, parts);
        }
    }

    // ---- the camera ---------------------------------------------------------------------

    private final Fragment fragment;
    private final List<Object> parts;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(run -> {
        Thread t = new Thread(run, "mtcamera");
        t.setDaemon(true);
        return t;
    });
    private f config;
    private String facing;
    private c_2 ratio = d_2.e;
    private p previewParams;
    private h info;
    private String flashMode = "off";
    private float zoom = 1f;
    private boolean started;
    private boolean opened;
    private boolean glReady;
    private Bitmap source;

    MTCamera(Fragment fragment, List<Object> parts) {
        this.fragment = fragment;
        this.parts = new ArrayList<>(parts);
        for (Object part : parts) {
            if (part instanceof f) {
                config = (f) part;
            }
        }
        if (config == null) {
            config = new f() {
            };
        }
    }

    private <T> List<T> partsOf(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Object part : parts) {
            if (type.isInstance(part)) {
                list.add(type.cast(part));
            }
        }
        return list;
    }

    /** Runs on the render input's GL thread, or here when there is none. */
    private void runOnGl(Runnable runnable) {
        for (e_2Input input : inputs()) {
            if (input.engine != null) {
                input.engine.b().a(runnable);
                return;
            }
        }
        runnable.run();
    }

    private static final class e_2Input {
        final com.meitu.library.c.a.n.a_2 engine;

        e_2Input(com.meitu.library.c.a.n.a_2 engine) {
            this.engine = engine;
        }
    }

    private List<e_2Input> inputs() {
        List<e_2Input> list = new ArrayList<>();
        for (com.meitu.library.renderarch.arch.input.camerainput.e_2 input : partsOf(com.meitu.library.renderarch.arch.input.camerainput.e_2.class)) {
            list.add(new e_2Input(input.getEngine()));
        }
        return list;
    }

    private boolean hasPermission() {
        Activity activity = fragment.getActivity();
        return activity != null && activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private synchronized Bitmap source() {
        if (source == null) {
            String path = System.getProperty(PICTURE_PROPERTY);
            if (path != null && !path.isEmpty() && new File(path).isFile()) {
                source = decode(path);
            }
            if (source == null) {
                source = generatedFrame();
            }
        }
        return source;
    }

    /** The plain frame: a vertical grey-blue gradient. */
    static Bitmap generatedFrame() {
        Bitmap bitmap = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 0, FRAME_HEIGHT, 0xFFB0BEC5, 0xFF455A64, Shader.TileMode.CLAMP));
        new Canvas(bitmap).drawRect(0, 0, FRAME_WIDTH, FRAME_HEIGHT, paint);
        return bitmap;
    }

    private h buildInfo(String facing) {
        Bitmap src = source();
        // The picture is delivered upright (rotation 0), so the long "sensor" side a is its height.
        o full = new o(src.getHeight(), src.getWidth());
        List<o> pictureSizes = new ArrayList<>();
        pictureSizes.add(full);
        List<q> previewSizes = new ArrayList<>();
        float scale = Math.min(1f, 1280f / Math.max(full.a, full.b));
        previewSizes.add(new q(Math.round(full.a * scale), Math.round(full.b * scale)));
        h cameraInfo = new h(facing, Collections.unmodifiableList(previewSizes), Collections.unmodifiableList(pictureSizes), ratio);
        cameraInfo.zoom = zoom;
        return cameraInfo;
    }

    private void open(boolean chooseFacing) {
        if (opened) {
            return;
        }
        if (!hasPermission()) {
            for (l listener : partsOf(l.class)) {
                listener.a("camera permission not granted");
            }
            return;
        }
        for (l listener : partsOf(l.class)) {
            listener.e();
        }
        if (chooseFacing || facing == null) {
            String chosen = config.a(true, true);
            if (chosen == null) {
                for (l listener : partsOf(l.class)) {
                    listener.a("no camera");
                }
                return;
            }
            facing = "BACK_FACING".equals(chosen) ? "BACK_FACING" : "FRONT_FACING";
        }
        info = buildInfo(facing);
        info.pictureSize = config.c(info);
        if (info.pictureSize == null) {
            info.pictureSize = info.o().get(0);
        }
        info.previewSize = config.a(info, info.pictureSize);
        String flash = config.a(info);
        if (flash != null) {
            flashMode = flash;
        }
        if (previewParams == null) {
            previewParams = new p(ratio);
        }
        previewParams = config.a(previewParams);
        if (previewParams != null && previewParams.i != null) {
            ratio = previewParams.i;
            info.ratio = ratio;
        }
        if (!glReady) {
            glReady = true;
            for (GLResourceListener listener : partsOf(GLResourceListener.class)) {
                runOnGl(listener::onInitGLResource);
            }
        }
        opened = true;
        for (l listener : partsOf(l.class)) {
            listener.a(this, info);
        }
        for (l listener : partsOf(l.class)) {
            listener.a(info);
        }
        for (l listener : partsOf(l.class)) {
            listener.a();
        }
        for (l listener : partsOf(l.class)) {
            listener.d();
        }
    }

    private void close() {
        if (!opened) {
            return;
        }
        opened = false;
        for (l listener : partsOf(l.class)) {
            listener.b();
        }
        for (l listener : partsOf(l.class)) {
            listener.f();
        }
        for (l listener : partsOf(l.class)) {
            listener.c();
        }
    }

    /** Destroy: releases GL resources on the GL thread. */
    public void C() {
        close();
        started = false;
        if (glReady) {
            glReady = false;
            for (GLResourceListener listener : partsOf(GLResourceListener.class)) {
                runOnGl(listener::onReleaseGLResource);
            }
        }
        for (l listener : partsOf(l.class)) {
            listener.i();
        }
        worker.shutdown();
    }

    /** Pause. */
    public void D() {
        for (l listener : partsOf(l.class)) {
            listener.b();
        }
    }

    /** Resume. */
    public void E() {
        if (started && !opened) {
            open(false);
        } else if (opened) {
            for (l listener : partsOf(l.class)) {
                listener.a();
            }
        }
    }

    /** Start: opens the camera. */
    public void F() {
        started = true;
        open(facing == null);
    }

    /** Stop: closes the camera. */
    public void G() {
        started = false;
        close();
    }

    /** Switches between the front and back camera. */
    public void K() {
        if (!opened) {
            return;
        }
        for (l listener : partsOf(l.class)) {
            listener.g();
        }
        close();
        facing = "FRONT_FACING".equals(facing) ? "BACK_FACING" : "FRONT_FACING";
        open(false);
        for (l listener : partsOf(l.class)) {
            listener.h();
        }
    }

    /** Zoom, kept between 1 and the maximum. */
    public void a(float zoom) {
        this.zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom));
        if (info != null) {
            info.zoom = this.zoom;
        }
    }

    public float getZoom() {
        return zoom;
    }

    /** Takes a JPEG picture; the result goes to the picture listeners from the camera thread. */
    public void a(boolean large, boolean flag) {
        final List<com.meitu.library.camera.i.i.r> listeners = partsOf(com.meitu.library.camera.i.i.r.class);
        if (!opened) {
            for (com.meitu.library.camera.i.i.r listener : listeners) {
                listener.g(this);
            }
            return;
        }
        final c_2 takenRatio = ratio;
        final float takenZoom = zoom;
        final o size = info.pictureSize;
        worker.execute(() -> {
            for (com.meitu.library.camera.i.i.r listener : listeners) {
                listener.f(this);
            }
            n picture;
            try {
                picture = takePicture(size, takenRatio, takenZoom);
            } catch (Throwable t) {
                Log.e(TAG, "capture failed", t);
                picture = null;
            }
            for (com.meitu.library.camera.i.i.r listener : listeners) {
                if (picture != null) {
                    listener.a(this, picture);
                } else {
                    listener.g(this);
                }
            }
            for (com.meitu.library.camera.i.i.r listener : listeners) {
                listener.h(this);
            }
        });
    }

    private n takePicture(o size, c_2 takenRatio, float takenZoom) {
        Bitmap src = source();
        int width = size != null ? size.b : src.getWidth();
        int height = size != null ? size.a : src.getHeight();
        Bitmap frame = src.getWidth() == width && src.getHeight() == height ? src : fill(src, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
        if (frame != src) {
            frame.recycle();
        }
        n picture = new n();
        picture.d = out.toByteArray();
        picture.g = 0;
        picture.a = false;
        picture.b = takenRatio;
        picture.c = visibleRegion(width, height, takenRatio, takenZoom);
        return picture;
    }

    /** The source scaled to cover width x height, cut to its centre (as a sensor crop). */
    static Bitmap fill(Bitmap src, int width, int height) {
        float scale = Math.max(width / (float) src.getWidth(), height / (float) src.getHeight());
        float cw = width / scale;
        float ch = height / scale;
        float left = (src.getWidth() - cw) / 2f;
        float top = (src.getHeight() - ch) / 2f;
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, new android.graphics.Rect(Math.round(left), Math.round(top),
                Math.round(left + cw), Math.round(top + ch)), new android.graphics.Rect(0, 0, width, height),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** Fractions of the picture that are visible: the centre 1/zoom, squared for 1:1. */
    static RectF visibleRegion(int width, int height, c_2 takenRatio, float takenZoom) {
        float w = width / takenZoom;
        float h = height / takenZoom;
        if (takenRatio == d_2.f) {
            w = h = Math.min(w, h);
        }
        float left = (width - w) / 2f / width;
        float top = (height - h) / 2f / height;
        return new RectF(left, top, 1f - left, 1f - top);
    }

    /** Current preview params. */
    public p s() {
        if (previewParams == null) {
            previewParams = new p(ratio);
        }
        return previewParams;
    }

    /** Applies preview params; a new ratio is reported to the state listeners. */
    public void a(p params) {
        if (params == null) {
            return;
        }
        previewParams = params;
        c_2 old = ratio;
        if (params.i != null && params.i != old) {
            ratio = params.i;
            if (info != null) {
                info.ratio = ratio;
            }
            for (l listener : partsOf(l.class)) {
                listener.a(old, ratio);
            }
            for (l listener : partsOf(l.class)) {
                listener.a(ratio);
            }
        }
    }

    public void f(String flashMode) {
        this.flashMode = flashMode;
    }

    public String getFlashMode() {
        return flashMode;
    }

    /** Current camera info, null when no camera is open. */
    public h r() {
        return opened ? info : null;
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString(STATE_FACING);
            if (saved != null) {
                facing = "BACK_FACING".equals(saved) ? "BACK_FACING" : "FRONT_FACING";
            }
        }
    }

    /** onSaveInstanceState. */
    public void b(Bundle outState) {
        if (facing != null) {
            outState.putString(STATE_FACING, facing);
        }
    }

    /** onViewCreated: the preview view gets the camera's gestures (flings and pinch zoom). */
    public void a(View view, Bundle savedInstanceState) {
        View preview = view;
        for (b_2 component : partsOf(b_2.class)) {
            View found = view.findViewById(component.getRootId());
            if (found != null) {
                preview = found;
            }
        }
        final List<com.meitu.library.camera.h.a_2> gestures = partsOf(com.meitu.library.camera.h.a_2.class);
        final List<GestureDetector> detectors = new ArrayList<>();
        for (com.meitu.library.camera.h.a_2 gesture : gestures) {
            detectors.add(new GestureDetector(view.getContext(), gesture));
        }
        final ScaleGestureDetector pinch = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                for (com.meitu.library.camera.h.a_2 gesture : gestures) {
                    if (gesture.getPinchListener() != null) {
                        gesture.getPinchListener().b();
                    }
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float next = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                for (com.meitu.library.camera.h.a_2 gesture : gestures) {
                    if (gesture.getPinchListener() != null) {
                        gesture.getPinchListener().a(next);
                    }
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                for (com.meitu.library.camera.h.a_2 gesture : gestures) {
                    if (gesture.getPinchListener() != null) {
                        gesture.getPinchListener().a();
                    }
                }
            }
        });
        preview.setOnTouchListener((v, event) -> {
            boolean handled = pinch.onTouchEvent(event);
            if (event.getPointerCount() == 1) {
                for (GestureDetector detector : detectors) {
                    handled |= detector.onTouchEvent(event);
                }
            }
            return handled || event.getActionMasked() == MotionEvent.ACTION_DOWN;
        });
    }

    /** Permission results: opens the camera once CAMERA is granted. */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        if (started && !opened && hasPermission()) {
            open(facing == null);
        }
    }

    /** Decodes the file's bytes (read as bytes, not through a file descriptor). */
    private static Bitmap decode(String path) {
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(new java.io.File(path).toPath());
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }
}
