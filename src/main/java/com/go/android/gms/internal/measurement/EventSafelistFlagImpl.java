/*
 * Reads isEnabled from one static flag value that is built once at class load from its key and
 * true.
 */
package com.go.android.gms.internal.measurement;

public final class EventSafelistFlagImpl implements EventSafelistFlag {
    private final static FlagValue<Boolean> eventSafelistFlag = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement")).flag("measurement.collection.event_safelist", true)
            ;

    @Override
    public final boolean isEnabled() {
        return eventSafelistFlag.get().booleanValue();
    }
}
