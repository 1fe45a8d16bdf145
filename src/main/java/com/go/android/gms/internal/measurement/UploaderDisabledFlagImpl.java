package com.go.android.gms.internal.measurement;

/**
 * Reads isEnabled from one static flag value built at class load with true under a key naming a
 * disable switch, so true reflects that key.
 */
public final class UploaderDisabledFlagImpl implements UploaderDisabledFlag {
    private final static FlagValue<Boolean> uploaderDisabledFlag = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement")).flag("measurement.upload.disable_is_uploader", true)
            ;

    @Override
    public final boolean isEnabled() {
        return uploaderDisabledFlag.get().booleanValue();
    }
}
