package com.go.android.gms.internal.ads;

import com.go.android.gms.ads.MuteThisAdListener;

/**
 * Wrapper that simply passes calls on to a {@link MuteThisAdListener} instance.
 */
public final class MuteThisAdListenerWrapper extends MuteThisAdListenerBase {
  private final MuteThisAdListener listener;

  /**
   * Create a MuteThisAdListenerWrapper for the given {@link MuteThisAdListener}.
   */
  public MuteThisAdListenerWrapper(MuteThisAdListener listener) {
    // No null check here, so a null listener fails only when onAdMuted is first called.
    this.listener = listener;
  }

  @Override
  public final void onAdMuted() {
    listener.onAdMuted();
  }
}
