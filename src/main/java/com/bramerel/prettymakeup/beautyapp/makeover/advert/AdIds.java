package com.bramerel.prettymakeup.beautyapp.makeover.advert;

/**
 * The advert slots the server knows, by the id sent as "adId".
 */
public enum AdIds {
    SplashScreen(1),
    AppHomepage(2),
    AppWallIcon(3),
    SSPagePlaceholder(4),
    PopUpDialog(5);

    private final int adId;

    AdIds(int adId) {
        this.adId = adId;
    }

    public int getAdId() {
        return adId;
    }
}
