// Stand-in for the Meitu GL brush render (matte / glow): keeps its brush type and config paths;
// renders as a pass-through (see MTFilterGLRender).
package com.meitu.render;

import com.meitu.core.MTFilterGLRender;

public class MTBrushRender extends MTFilterGLRender {
    /** Brush kinds (a closed set of constants). */
    public static final class BrushType {
        public static final BrushType Brush_Matte = new BrushType("Brush_Matte");
        public static final BrushType Brush_Glow = new BrushType("Brush_Glow");
        private final String name;

        private BrushType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private BrushType brushType;
    private String configDir;
    private String configPath;

    public void a(BrushType type, String configDir, String configPath) {
        this.brushType = type;
        this.configDir = configDir;
        this.configPath = configPath;
    }
}
