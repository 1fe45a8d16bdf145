/*
 * Deprecated callback that receives an AdRequestHolder typed by its result.
 */
package com.go.android.gms.internal.ads;

@Deprecated
public interface ResultCallback<T> {
    void onResult(AdRequestHolder<T> adRequestHolder);
}
