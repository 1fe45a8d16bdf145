package com.facebook.adx.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The waterfall of network wrappers of one ad: sorted by rate (highest first), walked from the
 * current one to the next.
 */
public class AdWrapperManager<T> {
    private final List<T> ads = new ArrayList<>();
    private final List<Integer> rates = new ArrayList<>();
    private int index = 0;

    public AdWrapperManager() {
    }

    public void add(T ad) {
        add(ad, 0);
    }

    public void add(T ad, int rate) {
        ads.add(ad);
        rates.add(rate);
    }

    /** Orders the wrappers by rate, highest first; equal rates keep their order. */
    public void sort() {
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, (a, b) -> Integer.compare(rates.get(b), rates.get(a)));
        List<T> sortedAds = new ArrayList<>();
        List<Integer> sortedRates = new ArrayList<>();
        for (int i : order) {
            sortedAds.add(ads.get(i));
            sortedRates.add(rates.get(i));
        }
        ads.clear();
        ads.addAll(sortedAds);
        rates.clear();
        rates.addAll(sortedRates);
        index = 0;
    }

    public void clear() {
        ads.clear();
        rates.clear();
        index = 0;
    }

    public T currentAd() {
        return index < ads.size() ? ads.get(index) : null;
    }

    public boolean hasNext() {
        return index + 1 < ads.size();
    }

    public T nextAd() {
        index++;
        return currentAd();
    }

    public int size() {
        return ads.size();
    }
}
