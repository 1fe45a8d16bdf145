// Stand-in for the Meitu camera library's preview component (obfuscated name b): names the view
// that hosts the preview and the render input drawing into it.
package com.meitu.library.camera.component.preview;

import com.meitu.library.renderarch.arch.input.camerainput.e_2;

public class b_2 {
    private final Object owner;
    private final int rootId;
    private final e_2 renderInput;
    private final boolean flag;

    private b_2(b_3 builder) {
        this.owner = builder.owner;
        this.rootId = builder.rootId;
        this.renderInput = builder.renderInput;
        this.flag = builder.flag;
    }

    public int getRootId() {
        return rootId;
    }

    public e_2 getRenderInput() {
        return renderInput;
    }

    /** Builder. */
    public static class b_3 {
        private final Object owner;
        private final int rootId;
        private final e_2 renderInput;
        private boolean flag;

        public b_3(Object owner, int rootId, e_2 renderInput) {
            this.owner = owner;
            this.rootId = rootId;
            this.renderInput = renderInput;
        }

        public b_3 b(boolean flag) {
            this.flag = flag;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
