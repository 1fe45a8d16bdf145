package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bm.entity;

import java.io.Serializable;

/** One beauty-magic effect: its id, name, on/off, strength and whether it is premium. */
public class BeautyMagicEffectParam implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public int id;
    public boolean isEnable;
    public float value;
    public boolean isPremium;
}
