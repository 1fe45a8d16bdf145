// Stand-in for the AppLovin MAX MaxAdFormat: the formats the app asks for, with their heights in dp.
package com.applovin.mediation;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 50);
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", 250);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", 0);
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED", 0);

    private final String label;
    private final int height;

    private MaxAdFormat(String label, int height) {
        this.label = label;
        this.height = height;
    }

    public String getLabel() {
        return label;
    }

    public int getHeight() {
        return height;
    }
}
