package com.bramerel.prettymakeup.beautyapp.makeover.common.entity;

/**
 * One entry of the help-video list: its title and the raw video resource.
 */
public class VideoHelp {
    public final int titleRes;
    public final int videoRaw;

    public VideoHelp(int titleRes, int videoRaw) {
        this.titleRes = titleRes;
        this.videoRaw = videoRaw;
    }
}
