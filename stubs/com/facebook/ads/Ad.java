// Stand-in for the Audience Network SDK's Ad: an ad object with its placement id.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
