/*
 * Reacts to filter-group add and remove notifications for a store card: on either event it clears
 * the download-in-progress flag on the card fragment's store bean and then asks the card to
 * redraw. The group passed in is not read, so every notification resets the card the same way.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment;

import com.makeup.library.common.util.LogUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.effect.listener.FilterGroupListener;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroup;

import code.annotations.nullness.Nullable;

class FilterCardDownloadCallback implements FilterGroupListener {
    final FilterStoreCardFragment cardFragment;

    FilterCardDownloadCallback(FilterStoreCardFragment cardFragment) {
        this.cardFragment = cardFragment;
    }

    @Override
    public void onFilterGroupAdded(@Nullable FilterGroup group) {
        cardFragment.storeBean.downloading = false;
        cardFragment.updateCard();
    }

    @Override
    public void onFilterGroupRemoved(@Nullable FilterGroup group) {
        LogUtil.info("FilterStoreCardFragment", "downloadFilterPackage onCompleted...");
        cardFragment.storeBean.downloading = false;
        cardFragment.updateCard();
    }
}
