/*
 * Turns an asynchronous bundle delivery into a blocking read. onBundle stores the bundle under the
 * bundleRef lock and wakes a waiter, awaitBundle waits for it up to a timeout, and castResult
 * pulls the typed value stored under key "r".
 */
package com.go.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BlockingBundleCallback extends BundleCallback {
   private final AtomicReference<Bundle> bundleRef = new AtomicReference<>();
   /**
    * Guarded by the bundleRef lock, this lets awaitBundle skip waiting when the bundle arrived
    * before it was called.
    */
   private boolean received;

   @Override
   public final void onBundle(Bundle bundle) {
      synchronized (bundleRef) {
         try {
            bundleRef.set(bundle);
            received = true;
         } finally {
            bundleRef.notify();
         }
      }
   }

   public final String getStringResult(long waitMillis) {
      return castResult(awaitBundle(waitMillis), String.class);
   }

   public final Bundle awaitBundle(long waitMillis) {
      synchronized (bundleRef) {
         // Waits at most once. An interrupt returns null, and after a timeout the still-empty
         // reference yields null; a waitMillis of 0 waits until notified.
         if (!received) {
            try {
               bundleRef.wait(waitMillis);
            } catch (InterruptedException e) {
               return null;
            }
         }

         return bundleRef.get();
      }
   }

   public static <T> T castResult(Bundle bundle, Class<T> clazz) {
      if (bundle != null) {
         Object result = bundle.get("r");
         if (result != null) {
            try {
               return clazz.cast(result);
            } catch (ClassCastException e) {
               String expectedType = clazz.getCanonicalName();
               String receivedType = result.getClass().getCanonicalName();
               // Logs both canonical names, for example an expected java.lang.String and a
               // received java.lang.Integer, then rethrows the exception.
               Log.w("AM",
                       String.format("Unexpected object type. Expected, Received".concat(": %s, %s"), expectedType, receivedType),
                       e);
               throw e;
            }
         }
      }

      return null;
   }
}
