package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bm.entity;

import java.io.Serializable;
import java.util.List;

/** The beauty-magic parameter set (assets/bm/original_params.json and the saved current set). */
public class BeautyMagicParam implements Serializable {
    private static final long serialVersionUID = 1L;

    public String version;
    public List<BeautyMagicEffectParam> beautyMagicParams;
}
