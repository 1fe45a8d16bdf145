/*
 * Read-only message pairing an integer code with optional text. Codes are meant to be TYPE_NONE,
 * TYPE_TEXT or TYPE_ALERT, though any int is accepted, and the one-argument constructor leaves the
 * message null.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model;

/**
 * 相机的消息
 */
public class CameraMessage {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_ALERT = 2;
    private int code;
    private String message;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public CameraMessage(int code) {
        this.code = code;
    }

    public CameraMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

}
