package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.model;

/**
 * One hair colour: its effect folder (keyPath), the hair type it tints, the intensity 0..100 and the
 * colour its swatch shows.
 */
public class HairDyeParam {
    private final String keyPath;
    private final String hairType;
    private int intensity;
    private final int color;

    public HairDyeParam(String keyPath, String hairType, int intensity, int color) {
        this.keyPath = keyPath;
        this.hairType = hairType;
        this.intensity = intensity;
        this.color = color;
    }

    public String getKeyPath() {
        return keyPath;
    }

    public String getHairType() {
        return hairType;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public int getColor() {
        return color;
    }
}
