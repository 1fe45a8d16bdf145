// Stand-in for the Meitu render library's camera render-input options (obfuscated name f).
package com.meitu.library.renderarch.arch.input.camerainput;

public class f {
    public final boolean a;

    private f(boolean flag) {
        this.a = flag;
    }

    /** Builder. */
    public static class e_2 {
        private boolean flag;

        public e_2 a(boolean flag) {
            this.flag = flag;
            return this;
        }

        public f a() {
            return new f(flag);
        }
    }
}
