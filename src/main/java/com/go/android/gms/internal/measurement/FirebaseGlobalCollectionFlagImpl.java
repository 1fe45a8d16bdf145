/*
 * Answers isEnabled from one static flag value that is built once, when the class loads, from a
 * package-scoped source, its key and true.
 */
package com.go.android.gms.internal.measurement;

public final class FirebaseGlobalCollectionFlagImpl implements FirebaseGlobalCollectionFlag {
    private final static FlagValue<Boolean> firebaseGlobalCollectionFlag = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement")).flag("measurement.collection.firebase_global_collection_flag_enabled", true)
            ;

    @Override
    public final boolean isEnabled() {
        return firebaseGlobalCollectionFlag.get().booleanValue();
    }
}
