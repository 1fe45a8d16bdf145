// Stand-in for the Google Mobile Ads SDK's AdRequest: holds the location and keywords a request carries.
package com.google.android.gms.ads;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    final Location location;
    final List<String> keywords;

    AdRequest(Builder builder) {
        location = builder.location;
        keywords = builder.keywords;
    }

    public static class Builder {
        private Location location;
        private final List<String> keywords = new ArrayList<>();

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
