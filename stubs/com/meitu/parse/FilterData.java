// Stand-in for the Meitu filter description: what the filter config names. Here only the
// vignette style and strength are read by callers; the filter itself is handed through unchanged.
package com.meitu.parse;

public class FilterData {
    private int filterId;
    private String configPath;
    private String materialPath;
    private String darkStyle;
    private float darkAlpha;

    public FilterData() {
    }

    FilterData(int filterId, String configPath, String materialPath, String darkStyle, float darkAlpha) {
        this.filterId = filterId;
        this.configPath = configPath;
        this.materialPath = materialPath;
        this.darkStyle = darkStyle;
        this.darkAlpha = darkAlpha;
    }

    public int getFilterId() {
        return filterId;
    }

    public String getConfigPath() {
        return configPath;
    }

    public String getMaterialPath() {
        return materialPath;
    }

    public String getDarkStyle() {
        return darkStyle;
    }

    public float getDarkAlpha() {
        return darkAlpha;
    }
}
