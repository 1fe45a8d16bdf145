/*
 * Reads isEnabled from one static flag value that is built once at class load from its key and
 * false.
 */
package com.go.android.gms.internal.measurement;

public final class FileTruncateFixFlagImpl implements FileTruncateFixFlag {
    private final static FlagValue<Boolean> fileTruncateFixFlag = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement")).flag("measurement.upload.file_truncate_fix", false)
            ;

    @Override
    public final boolean isEnabled() {
        return fileTruncateFixFlag.get().booleanValue();
    }
}
