package com.bramerel.prettymakeup.beautyapp.makeover.brightness;

/**
 * Tracks where the camera's beauty resources stand: prepared with the camera screen, in use
 * while the camera is ready, released after a capture has been processed.
 */
public final class BeautyResourceManager {
    private static volatile boolean prepared;
    private static volatile boolean cameraReady;
    private static volatile boolean torchOn;
    private static volatile int picturesInFlight;

    private BeautyResourceManager() {
    }

    public static void prepare() {
        prepared = true;
    }

    public static void onTorchOn() {
        torchOn = true;
    }

    public static void onTorchOff() {
        torchOn = false;
    }

    public static void onCameraReady() {
        cameraReady = true;
    }

    public static synchronized void onPictureTaken() {
        picturesInFlight++;
    }

    /** A capture has been processed and saved. */
    public static synchronized void release() {
        if (picturesInFlight > 0) {
            picturesInFlight--;
        }
    }

    /** The check-photo render has finished. */
    public static void notifyRenderFinished() {
        cameraReady = true;
    }

    public static boolean isPrepared() {
        return prepared;
    }

    public static boolean isTorchOn() {
        return torchOn;
    }
}
