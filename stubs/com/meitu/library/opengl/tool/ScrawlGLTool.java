// Stand-in for the Meitu GL kit's ScrawlGLTool: a GL tool painted with one finger. Strokes are
// recorded (undo/redo, eraser strokes as restorations) and reported to the touch listener; the
// painted effect hands the picture through unchanged, and the result is read back through the
// scrawl group (c0.a(NativeBitmap)). The obfuscated names of the same tool
// (h.c_2) are here too: i = scrawl mode, m = the tool's effect counts as processed without strokes
// (prism, hair dye fine tune), O() = may paint, M() = a
// one-finger touch is going on, D()/C() = can undo/redo.
package com.meitu.library.opengl.tool;

import android.content.Context;

import com.meitu.core.types.NativeBitmap;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.listener.MTGLBaseListener;
import com.meitu.library.opengl.listener.SurfaceViewTouchListenerAdapter;
import com.meitu.library.opengl.listener.b_2;
import com.meitu.library.opengl.listener.d_2;
import com.meitu.library.opengl.tune.AbsBaseScrawlGroup;
import com.meitu.library.opengl.tune.BaseTuneGroup;
import com.meitu.library.opengl.tune.c0;
import com.meitu.library.opengl.widget.UpShowView;

import java.util.ArrayDeque;
import java.util.Deque;

public abstract class ScrawlGLTool<T> extends com.meitu.library.opengl.h.d_2<T> {
    protected AbsBaseScrawlGroup.ScrawlMode i = AbsBaseScrawlGroup.ScrawlMode.SCRAWL;
    protected boolean m;
    protected final UpShowView upShowView;
    protected SurfaceViewTouchListenerAdapter touchListener;
    protected com.meitu.library.opengl.c.a_2 operationCallback;
    private final Deque<AbsBaseScrawlGroup.ScrawlMode> done = new ArrayDeque<>();
    private final Deque<AbsBaseScrawlGroup.ScrawlMode> undone = new ArrayDeque<>();
    private float penSize;
    private float blurAreaAlpha = 1f;
    private boolean buttonTouchDown;
    private boolean stroking;
    private boolean severe;

    public ScrawlGLTool(Context context, MTGLSurfaceView view, UpShowView upShowView, com.meitu.library.opengl.d.a_2 config) {
        super(context, view, config);
        this.upShowView = upShowView;
        installCallback();
    }

    private void installCallback() {
        if (e instanceof b_2) {
            ((b_2) e).a(new DefaultCallback());
        }
    }

    /** The default one-finger painting callback. */
    private class DefaultCallback implements b_2.a_2 {
        @Override
        public void d(d_2 gesture) {
        }

        @Override
        public void a(d_2 gesture) {
            if (M() && O()) {
                ScrawlGLTool.this.a(gesture);
            }
        }

        @Override
        public void b(d_2 gesture) {
            if (stroking) {
                w();
            }
        }

        @Override
        public void c(d_2 gesture) {
            ScrawlGLTool.this.b(gesture);
        }

        @Override
        public void e(d_2 gesture) {
            stroking = false;
            if (operationCallback != null) {
                operationCallback.a();
            }
        }

        @Override
        public void a() {
            if (operationCallback != null) {
                operationCallback.b();
            }
        }

        @Override
        public void c() {
            if (operationCallback != null) {
                operationCallback.e();
            }
            if (touchListener != null) {
                touchListener.onTouchUp();
            }
        }

        @Override
        public void a(float scale) {
            if (d instanceof c0) {
                ((c0) d).c(scale);
            }
        }

        @Override
        public void b() {
            if (touchListener != null) {
                touchListener.onTouchDown();
            }
            if (operationCallback != null) {
                operationCallback.d();
            }
        }
    }

    /** Re-installs the default gesture callback. */
    public void J() {
        installCallback();
    }

    /** Refreshes the view. */
    public void U() {
        w();
    }

    /** A one-finger touch is going on. */
    public boolean M() {
        return e == null || (e.getTouchMode() != MTGLBaseListener.TouchMode.OPERATE && e.getTouchMode() != MTGLBaseListener.TouchMode.LOCK);
    }

    /** Painting is allowed now. */
    protected boolean O() {
        return true;
    }

    /** Whether the tool is erasing. */
    public boolean N() {
        return i == AbsBaseScrawlGroup.ScrawlMode.ERASER;
    }

    /** Can undo. */
    public boolean D() {
        return !done.isEmpty();
    }

    /** Can redo. */
    public boolean C() {
        return !undone.isEmpty();
    }

    public void a(com.meitu.library.opengl.c.a_2 callback) {
        this.operationCallback = callback;
    }

    /** A stroke starts at the gesture's point. */
    public void a(d_2 gesture) {
        stroking = true;
        if (touchListener != null) {
            touchListener.onScrawlStart();
        }
    }

    /** The stroke ends: it is recorded. */
    public void b(d_2 gesture) {
        if (!stroking) {
            return;
        }
        stroking = false;
        done.push(i);
        undone.clear();
        if (d instanceof c0) {
            ((c0) d).N();
        }
        w();
        if (touchListener != null) {
            touchListener.onScrawlUp();
        }
    }

    public void setTouchListener(SurfaceViewTouchListenerAdapter listener) {
        this.touchListener = listener;
    }

    public void setPenSize(float size) {
        penSize = size;
    }

    public float getPenSize() {
        return penSize;
    }

    public void refreshPenPreview() {
        if (upShowView != null) {
            upShowView.showPenPreview(penSize / 2f);
        }
    }

    public void hidePenPreview() {
        if (upShowView != null) {
            upShowView.hidePenPreview();
        }
    }

    public void switchToEraser() {
        i = AbsBaseScrawlGroup.ScrawlMode.ERASER;
    }

    public void switchToScrawl() {
        i = AbsBaseScrawlGroup.ScrawlMode.SCRAWL;
    }

    public void selectSevere() {
        severe = true;
        i = AbsBaseScrawlGroup.ScrawlMode.SCRAWL;
    }

    public void selectMild() {
        severe = false;
        i = AbsBaseScrawlGroup.ScrawlMode.SCRAWL;
    }

    public boolean isSevere() {
        return severe;
    }

    public void setBlurAreaAlpha(float alpha) {
        blurAreaAlpha = alpha;
    }

    public void setButtonTouchDown(boolean down) {
        buttonTouchDown = down;
    }

    /** Sets up the tool: shows the picture. */
    public void init() {
        w();
    }

    public void loadBitmap(NativeBitmap bitmap, boolean recycle) {
        setBitmap(bitmap, recycle);
        if (d instanceof c0) {
            ((c0) d).pictureChanged();
        }
    }

    public void refresh() {
        w();
    }

    public void showOriginal() {
        A();
    }

    public void showEffect() {
        B();
    }

    public void undo() {
        if (!done.isEmpty()) {
            undone.push(done.pop());
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            done.push(undone.pop());
        }
    }

    public boolean canUndo() {
        return D();
    }

    public boolean canRedo() {
        return C();
    }

    /** Strokes painted and not undone. */
    public boolean hasStrokes() {
        for (AbsBaseScrawlGroup.ScrawlMode mode : done) {
            if (mode != AbsBaseScrawlGroup.ScrawlMode.ERASER) {
                return true;
            }
        }
        return false;
    }

    /** Eraser strokes painted and not undone. */
    public boolean hasRestorations() {
        for (AbsBaseScrawlGroup.ScrawlMode mode : done) {
            if (mode == AbsBaseScrawlGroup.ScrawlMode.ERASER) {
                return true;
            }
        }
        return false;
    }

    public boolean hasChanges() {
        return !done.isEmpty();
    }

    public boolean hasProcessed() {
        return m || hasChanges();
    }

    /** The result: the scrawl group reads its latest result into a copy of the picture. */
    @Override
    public NativeBitmap z() {
        NativeBitmap result = super.z();
        if (result != null && d instanceof c0) {
            ((c0) d).a(result);
        }
        return result;
    }
}
