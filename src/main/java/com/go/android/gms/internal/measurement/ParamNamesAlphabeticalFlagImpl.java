/*
 * Reads isEnabled from one static flag value that is built once, at class load, from a
 * package-scoped source, its key and false.
 */
package com.go.android.gms.internal.measurement;

public final class ParamNamesAlphabeticalFlagImpl implements ParamNamesAlphabeticalFlag {
    private final static FlagValue<Boolean> paramNamesAlphabeticalFlag = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement")).flag("measurement.sdk.collection.validate_param_names_alphabetical", false)
            ;

    @Override
    public final boolean isEnabled() {
        return paramNamesAlphabeticalFlag.get().booleanValue();
    }
}
