package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model;

/**
 * A photo was shared: how it was saved and where it went (string resources of the track values).
 */
public class ShareTrackEvent {
    public final int saveModeRes;
    public final int destinationRes;

    public ShareTrackEvent(int saveModeRes, int destinationRes) {
        this.saveModeRes = saveModeRes;
        this.destinationRes = destinationRes;
    }
}
