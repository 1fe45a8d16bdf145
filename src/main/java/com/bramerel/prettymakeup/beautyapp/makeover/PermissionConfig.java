/*
 * Holds the name of the app-specific C2D_MESSAGE permission as a shared string constant.
 */
package com.bramerel.prettymakeup.beautyapp.makeover;

public final class PermissionConfig {

    //c2d message
    public final static class C2dMessage {
        public final static String C2D_MESSAGE_PERMISSION = "com.bramerel.prettymakeup.beautyapp.makeover.permission.C2D_MESSAGE";
    }
}
