package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.model;

/**
 * One hair colour: its effect folder (keyPath), the hair type it tints and the intensity 0..100.
 */
public class HairDyeParam {
    private final String keyPath;
    private final String hairType;
    private int intensity;

    public HairDyeParam(String keyPath, String hairType, int intensity) {
        this.keyPath = keyPath;
        this.hairType = hairType;
        this.intensity = intensity;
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
}
