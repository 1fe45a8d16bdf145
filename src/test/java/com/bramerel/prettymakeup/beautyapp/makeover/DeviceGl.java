/*
 * Makes GL calls under Robolectric work on real pixels. Every texture, framebuffer, shader and
 * program name comes from one shared counter. All map access and every binding change run under
 * the DeviceGl class lock, so GL threads and test threads see one consistent device. A caller must
 * generate and bind a texture, give it pixels, attach it to a bound framebuffer, bind a source
 * texture and draw, and only then read.
 */
package com.bramerel.prettymakeup.beautyapp.makeover;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the device's GL (android.opengl.GLES20 and GLUtils), part of the host the app runs in: Robolectric has
 * nothing behind GL, so glReadPixels would read zeros. Listed once in robolectric.properties, so the start command and
 * every test run with it. Textures are bitmaps, framebuffers name the texture they draw into, a draw copies the texture
 * bound on unit 0 into the bound framebuffer (every shader draws as a plain copy, so pictures are handed through
 * unchanged) and glReadPixels reads the bound framebuffer's texture back.
 */
public final class DeviceGl {
    /**
     * Maps a texture name to its pixels. A name gets an entry only when pixels are allocated or
     * uploaded while it is bound.
     */
    private static final Map<Integer, Bitmap> TEXTURES = new HashMap<>();
    /**
     * Maps a framebuffer name to the name of its attached texture. 0 means nothing is attached
     * yet.
     */
    private static final Map<Integer, Integer> FRAMEBUFFERS = new HashMap<>();
    /**
     * Starts at 1 so no generated name is ever 0, which both GL and the bound array use for
     * nothing bound.
     */
    private static int nextId = 1;
    /**
     * Slot indexes into each thread's bound array: texture in slot 0, framebuffer in slot 1.
     */
    private static final int TEXTURE = 0;
    private static final int FRAMEBUFFER = 1;
    /** What each GL thread (its own context) has bound: the texture and the framebuffer. */
    private static ThreadLocal<int[]> bound = ThreadLocal.withInitial(() -> new int[2]);

    /**
     * Never instantiated. Only the static state and the nested classes are used.
     */
    private DeviceGl() {
    }

    /**
     * An empty device for each run (HostFreshRun calls it). Names keep counting up, so a GL thread an earlier run left
     * behind never reaches this run's textures by a name it still holds.
     */
    static synchronized void reset() {
        TEXTURES.clear();
        FRAMEBUFFERS.clear();
        // Replacing the ThreadLocal clears every thread's bindings at once, so each thread, old or
        // new, starts with nothing bound.
        bound = ThreadLocal.withInitial(() -> new int[2]);
    }

    /**
     * Synchronized so two threads never get the same name.
     */
    static synchronized int newId() {
        return nextId++;
    }

    /** GLES20 over bitmaps. */
    @Implements(GLES20.class)
    public static class Gles {
        @Implementation
        protected static void glGenTextures(int n, int[] textures, int offset) {
            // Only hands out names. No bitmap exists until glTexImage2D or texImage2D runs with
            // the name bound.
            for (int i = 0; i < n; i++) {
                textures[offset + i] = newId();
            }
        }

        @Implementation
        protected static void glGenFramebuffers(int n, int[] framebuffers, int offset) {
            synchronized (DeviceGl.class) {
                for (int i = 0; i < n; i++) {
                    framebuffers[offset + i] = newId();
                    // Registered with 0, so a framebuffer with nothing attached is treated as
                    // missing by draws and reads.
                    FRAMEBUFFERS.put(framebuffers[offset + i], 0);
                }
            }
        }

        @Implementation
        protected static int glCreateShader(int type) {
            // Shaders and programs are only names. Their source and state are not kept.
            return newId();
        }

        @Implementation
        protected static int glCreateProgram() {
            return newId();
        }

        @Implementation
        protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
            // Reports 1 for any query, so compile-status checks see success.
            params[offset] = 1;
        }

        @Implementation
        protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
            // Reports 1 for any query, so link-status checks see success.
            params[offset] = 1;
        }

        @Implementation
        protected static void glBindTexture(int target, int texture) {
            synchronized (DeviceGl.class) {
                // Kept per thread, matching one GL context per thread. Binding 0 unbinds.
                bound.get()[TEXTURE] = texture;
            }
        }

        @Implementation
        protected static void glBindFramebuffer(int target, int framebuffer) {
            synchronized (DeviceGl.class) {
                bound.get()[FRAMEBUFFER] = framebuffer;
            }
        }

        @Implementation
        protected static void glTexImage2D(int target, int level, int internalformat, int width, int height,
                                           int border, int format, int type, Buffer pixels) {
            synchronized (DeviceGl.class) {
                // Allocates a blank ARGB bitmap of the given size and ignores the pixels argument.
                // A zero size or no bound texture changes nothing.
                if (bound.get()[TEXTURE] != 0 && width > 0 && height > 0) {
                    TEXTURES.put(bound.get()[TEXTURE], Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
                }
            }
        }

        @Implementation
        protected static void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level) {
            synchronized (DeviceGl.class) {
                if (bound.get()[FRAMEBUFFER] != 0) {
                    // Records which texture this framebuffer draws into. Attaching while
                    // framebuffer 0 is bound is ignored.
                    FRAMEBUFFERS.put(bound.get()[FRAMEBUFFER], texture);
                }
            }
        }

        @Implementation
        protected static void glGetIntegerv(int pname, int[] params, int offset) {
            synchronized (DeviceGl.class) {
                // Only the framebuffer binding is answered. Any other query gives 0.
                params[offset] = pname == GLES20.GL_FRAMEBUFFER_BINDING ? bound.get()[FRAMEBUFFER] : 0;
            }
        }

        @Implementation
        protected static void glDrawArrays(int mode, int first, int count) {
            synchronized (DeviceGl.class) {
                Bitmap src = TEXTURES.get(bound.get()[TEXTURE]);
                Integer dstId = FRAMEBUFFERS.get(bound.get()[FRAMEBUFFER]);
                Bitmap dst = dstId == null ? null : TEXTURES.get(dstId);
                // Nothing is drawn when either side is missing, or when a texture would be drawn
                // into its own framebuffer.
                if (src == null || dst == null || src == dst) {
                    return;
                }
                // The target is cleared first, so transparent parts of the source do not blend
                // with its old pixels.
                dst.eraseColor(0);
                // The source is scaled to fill the whole target with filtering, so a 100x100
                // texture drawn into a 50x50 one is shrunk. The mode, first and count arguments
                // are not used.
                new Canvas(dst).drawBitmap(src, null, new Rect(0, 0, dst.getWidth(), dst.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
            }
        }

        @Implementation
        protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
            synchronized (DeviceGl.class) {
                Integer texId = FRAMEBUFFERS.get(bound.get()[FRAMEBUFFER]);
                Bitmap src = texId == null ? null : TEXTURES.get(texId);
                if (src == null) {
                    // Reading with no attached texture leaves the caller's buffer untouched.
                    return;
                }
                // x and y are ignored. The whole texture is read and scaled to width by height
                // when the sizes differ, so a 200x100 texture read as 100x50 is filtered down.
                Bitmap region = src.getWidth() == width && src.getHeight() == height ? src
                        : Bitmap.createScaledBitmap(src, width, height, true);
                // Four bytes per pixel, the way ARGB_8888 stores them, which copyPixelsToBuffer
                // copies as they are.
                ByteBuffer raw = ByteBuffer.allocate(width * height * 4);
                region.copyPixelsToBuffer(raw);
                // Rewound so put copies from the start of the pixel bytes.
                raw.rewind();
                // Only ByteBuffer and IntBuffer are filled. Any other buffer type gets nothing.
                if (pixels instanceof ByteBuffer) {
                    ByteBuffer out = (ByteBuffer) pixels;
                    int pos = out.position();
                    out.put(raw);
                    // The caller's position is restored, so the caller reads from where it
                    // started.
                    out.position(pos);
                } else if (pixels instanceof IntBuffer) {
                    IntBuffer out = (IntBuffer) pixels;
                    int pos = out.position();
                    // The bytes are viewed as ints in native order, so each int holds one pixel's
                    // four bytes as they lie in memory.
                    out.put(raw.order(java.nio.ByteOrder.nativeOrder()).asIntBuffer());
                    out.position(pos);
                }
            }
        }

        @Implementation
        protected static void glDeleteTextures(int n, int[] textures, int offset) {
            synchronized (DeviceGl.class) {
                for (int i = 0; i < n; i++) {
                    // Only the bitmap is removed. A framebuffer that still names this texture is
                    // then treated as missing by draws and reads.
                    TEXTURES.remove(textures[offset + i]);
                }
            }
        }

        @Implementation
        protected static void glDeleteFramebuffers(int n, int[] framebuffers, int offset) {
            synchronized (DeviceGl.class) {
                for (int i = 0; i < n; i++) {
                    // Removing a framebuffer leaves its texture in place.
                    FRAMEBUFFERS.remove(framebuffers[offset + i]);
                }
            }
        }
    }

    /** GLUtils uploads into the bound texture. */
    @Implements(GLUtils.class)
    public static class Utils {
        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            synchronized (DeviceGl.class) {
                // A null bitmap, or no bound texture, is ignored.
                if (bound.get()[TEXTURE] != 0 && bitmap != null) {
                    // Copied as a mutable ARGB bitmap. Later changes to the caller's bitmap, or
                    // recycling it, do not reach the texture, and draws can write into the copy.
                    TEXTURES.put(bound.get()[TEXTURE], bitmap.copy(Bitmap.Config.ARGB_8888, true));
                }
            }
        }
    }
}
