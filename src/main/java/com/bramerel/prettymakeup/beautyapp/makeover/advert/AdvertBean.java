/*
 * Holds one advert material read from the server and kept on disk by Java serialization, so every
 * field here, the two flags included, is part of what gets saved. The server's values are filled
 * in elsewhere and only read through getters here. The two flags have setters, so they are the
 * part callers change afterwards.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.advert;

import java.io.Serializable;
import java.util.List;

/**
 * One advert material from the server. endTime is in seconds; displayTimes 0 means no limit.
 * Kept on disk as a serialized object (files/advertBean, files/SsAdvertBean).
 */
public class AdvertBean implements Serializable {

    /**
     * The slot this material belongs to, compared against AdIds.getAdId() values.
     */
    private int adId;
    private int materialId;
    private String title;
    private String message;
    private String buttonText;
    private String adPicture;
    private String redirectUrl;
    private String buttonLink;
    private int sponsored;
    private long endTime;
    private int replaceAd;
    private int displayTimes;
    private int subscriptionStatus;
    private boolean expired;
    private boolean hasCounted;
    /**
     * Unlike the other fields, the two report-URL lists are public and have no getters, so callers
     * read them directly.
     */
    public List<String> clickReportUrl;
    public List<String> impressionReportUrl;

    public int getAdId() {
        return adId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getAdPicture() {
        return adPicture;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public int getSponsored() {
        return sponsored;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getReplaceAd() {
        return replaceAd;
    }

    public int getDisplayTimes() {
        return displayTimes;
    }

    public int getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public boolean isExpired() {
        return expired;
    }

    /**
     * Only expired and hasCounted can be changed after the bean is built; a change reaches disk
     * only if the bean is serialized again.
     */
    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isHasCounted() {
        return hasCounted;
    }

    public void setHasCounted(boolean hasCounted) {
        this.hasCounted = hasCounted;
    }
}
