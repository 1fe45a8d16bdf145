package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors;

/**
 * One shade of the Colors tool: its id (e.g. "R2"), the base RGB it tints with, the colour shown
 * in the list, the tint alpha 0..1 and whether it is selected. level is the shade's lightness mark
 * given at creation (25 light, 36 middle, 55 dark).
 */
public class ColorBean {
    private final String id;
    private final int level;
    private float r, g, b;
    private int color;
    private float alpha = 1f;
    private boolean selected;

    public ColorBean(String id, int level) {
        this.id = id;
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public void setRgb(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public float getR() {
        return r;
    }

    public float getG() {
        return g;
    }

    public float getB() {
        return b;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
