// Stand-in for the protobuf map-entry description the (renamed) measurement code names.
package com.go.android.gms.internal.measurement;

public final class MapEntryMetadata<K, V> {
    public final K defaultKey;
    public final V defaultValue;

    public MapEntryMetadata(K defaultKey, V defaultValue) {
        this.defaultKey = defaultKey;
        this.defaultValue = defaultValue;
    }
}
