/*
 * Fills two int tables, indexed by the ordinal of an AdRequest.ErrorCode or AdRequest.Gender
 * constant, with case numbers from 1 upward, so a switch can look up ordinal() and branch on a
 * fixed number.
 */
package com.go.android.gms.internal.ads;

import com.go.ads.AdRequest;

// Ordinal lookup tables for switches over AdRequest enums.
final class AdRequestSwitchMaps {
    /**
     * Sized from values().length so every ordinal has a slot; a slot left unassigned stays 0 and
     * matches no case.
     */
    static final int[] $SwitchMap$com$go$ads$AdRequest$ErrorCode = new int[AdRequest.ErrorCode.values().length];
    private static final int[] $SwitchMap$com$go$ads$AdRequest$Gender;

    AdRequestSwitchMaps() {
    }

    static {
        // Each store sits in its own try, so a constant absent at run time skips only its slot
        // while the other slots still fill.
        try {
            $SwitchMap$com$go$ads$AdRequest$ErrorCode[AdRequest.ErrorCode.INTERNAL_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$go$ads$AdRequest$ErrorCode[AdRequest.ErrorCode.INVALID_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$go$ads$AdRequest$ErrorCode[AdRequest.ErrorCode.NETWORK_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$go$ads$AdRequest$ErrorCode[AdRequest.ErrorCode.NO_FILL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$go$ads$AdRequest$Gender = new int[AdRequest.Gender.values().length];
        try {
            $SwitchMap$com$go$ads$AdRequest$Gender[AdRequest.Gender.FEMALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$go$ads$AdRequest$Gender[AdRequest.Gender.MALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$go$ads$AdRequest$Gender[AdRequest.Gender.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
