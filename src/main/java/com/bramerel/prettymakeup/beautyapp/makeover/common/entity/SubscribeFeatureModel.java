/*
 * Serializable subscription feature card: icon, title, content and video strings plus the plan
 * type to offer.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity;

import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.SubscribeGroupComponent;

import java.io.Serializable;

public class SubscribeFeatureModel implements Serializable {
    public String icon;
    public String title;
    public String content;
    public String video;
    /**
     * Defaults to Subscribe_12 because the constructor never sets it.
     */
    public SubscribeGroupComponent.SubscribeType subscribeType = SubscribeGroupComponent.SubscribeType.Subscribe_12;

    /**
     * Parameter order is icon, title, video, content, unlike the field order.
     */
    public SubscribeFeatureModel(String icon, String title, String video, String content) {
        this.icon = icon;
        this.title = title;
        this.video = video;
        this.content = content;
    }
}
