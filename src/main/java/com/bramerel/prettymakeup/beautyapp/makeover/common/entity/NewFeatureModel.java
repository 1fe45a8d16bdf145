/*
 * Serializable entry for one new feature: display strings, a video, a key, a router string and an
 * index.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity;

import java.io.Serializable;

public class NewFeatureModel implements Serializable {
    public String icon;
    public String name;
    public String title;
    public String content;
    public String video;
    public String key;
    public String router;
    public int index;
}
