/*
 * Wires a ViewPager of banner adverts to a horizontal RecyclerView of indicator dots and drives
 * optional auto paging on a main-looper Handler. The constructor attaches both adapters and a page
 * listener that keeps the bright dot on the selected page. loadBanners fetches adverts from the
 * server and, on success with non-null data, hands them to the pager adapter and redraws on the
 * main thread. Auto scroll is a self-rescheduling Runnable started by resumeAutoScroll and stopped
 * by pauseAutoScroll. The autoScroll flag and the pending callback are the state these methods
 * share.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdvertInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.http.BusinessRequests;
import com.bramerel.prettymakeup.beautyapp.makeover.http.DataModelCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.makeup.library.http.DataModel;

/**
 * The home banner: loads the banner adverts from the server into the pager, keeps the dot
 * indicator on the shown page and turns the page every few seconds while auto scroll runs.
 */
public class BannerManager {

    /**
     * The delay between automatic page turns, in milliseconds.
     */
    static final long AUTO_SCROLL_MS = 4000;

    private final ViewPager pager;
    private final BannerPagerAdapter adapter;
    private final RecyclerView indicator;
    private final DotAdapter dots = new DotAdapter();
    /**
     * Bound to the main looper, so page turns and adapter updates run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScroll;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            if (autoScroll && count > 1) {
                // Wraps from the last page to the first: with 3 pages, page 2 goes to (2 + 1) % 3
                // = 0. With 0 or 1 page nothing moves, but the timer keeps running.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            // Rescheduled on every run, so the loop continues until pauseAutoScroll clears the
            // flag.
            schedule();
        }
    };

    public BannerManager(ViewPager pager, BannerPagerAdapter adapter, RecyclerView indicator) {
        this.pager = pager;
        this.adapter = adapter;
        this.indicator = indicator;
        pager.setAdapter(adapter);
        indicator.setLayoutManager(new LinearLayoutManager(indicator.getContext(), LinearLayoutManager.HORIZONTAL, false));
        indicator.setAdapter(dots);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dots.setSelected(position);
            }
        });
    }

    public void loadBanners() {
        BusinessRequests.fetchBannerAd(new DataModelCallback<AdvertInfos>() {
            @Override
            public void onResult(boolean isSuccess, String message, String code, DataModel<AdvertInfos> dataModel) {
                // Failed or empty responses are ignored, which leaves the banners already shown.
                // The isAlwaysFree flag is passed through to the request unchanged.
                if (isSuccess && dataModel.data != null && dataModel.data.getAdInfos() != null) {
                    // Posting moves the adapter change onto the main thread, whichever thread
                    // delivers the result.
                    handler.post(() -> {
                        adapter.setBanners(dataModel.data.getAdInfos());
                        refreshBanners();
                    });
                }
            }
        }, PurchaseRules.isAlwaysFree());
    }

    /** Redraws the pages and the dots from the banners held. */
    public void refreshBanners() {
        adapter.notifyDataSetChanged();
        // Hides the pager when there are no banners and the dots when there are fewer than two.
        pager.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        // Passes the current item so the bright dot matches the page shown after a reload.
        dots.setCount(adapter.getCount(), pager.getCurrentItem());
        indicator.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    public void pauseAutoScroll() {
        autoScroll = false;
        // Removing the pending Runnable stops the next turn at once, rather than after one more
        // delay.
        handler.removeCallbacks(nextPage);
    }

    public void resumeAutoScroll() {
        autoScroll = true;
        schedule();
    }

    private void schedule() {
        // Clearing first keeps at most one turn pending, so repeated resume calls do not speed up
        // paging.
        handler.removeCallbacks(nextPage);
        if (autoScroll) {
            handler.postDelayed(nextPage, AUTO_SCROLL_MS);
        }
    }

    /** One dot per page; the shown page's dot is the bright one. */
    static class DotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int count;
        private int selected;

        void setCount(int count, int selected) {
            this.count = count;
            this.selected = selected;
            notifyDataSetChanged();
        }

        /**
         * notifyDataSetChanged rebinds every dot, so the previously bright one turns white again.
         */
        void setSelected(int selected) {
            this.selected = selected;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView dot = new ImageView(parent.getContext());
            int size = parent.getResources().getDimensionPixelSize(R.dimen.home_banner_dot_size);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
            // Half a dot's size on each side leaves one full dot width between neighbours.
            lp.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(lp);
            return new RecyclerView.ViewHolder(dot) {
            };
        }

        /**
         * The selected position gets the gray drawable and every other position the white one.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageResource(position == selected
                    ? R.drawable.bg_circle_gray_guide2 : R.drawable.bg_circle_white_guide2);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
