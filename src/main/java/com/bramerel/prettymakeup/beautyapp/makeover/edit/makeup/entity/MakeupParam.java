/*
 * Serializable value for one part of a look. Only the opacity can change after construction;
 * copy() gives an independent instance so a part taken from one look can be edited without
 * changing the other.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity;

import java.io.Serializable;

/**
 * One part of a look: brows (100), eyes (200), blush (300) or lips (400), its colour and its
 * opacity 0..100.
 */
public class MakeupParam implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int PART_BROWS = 100;
    public static final int PART_EYES = 200;
    public static final int PART_BLUSH = 300;
    public static final int PART_LIPS = 400;

    private int part;
    private int color;
    /**
     * The no-argument constructor leaves part and colour 0 and opacity 100.
     */
    private int alpha = 100;

    public MakeupParam() {
    }

    public MakeupParam(int part, int color, int alpha) {
        this.part = part;
        this.color = color;
        this.alpha = alpha;
    }

    public int getPart() {
        return part;
    }

    public int getColor() {
        return color;
    }

    public int getAlpha() {
        return alpha;
    }

    /**
     * No range check here: values outside 0..100 are stored as given.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public MakeupParam copy() {
        return new MakeupParam(part, color, alpha);
    }
}
