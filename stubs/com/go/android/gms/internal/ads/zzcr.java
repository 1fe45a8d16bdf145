// Stand-in for the (renamed) ads SDK's obfuscated mixing step (zzcr).
package com.go.android.gms.internal.ads;

interface zzcr {
    void zza(byte[] key, byte[] value);
}
