/*
 * Binds filter-store packs to RecyclerView cards and starts pack downloads from them. Each card
 * loads its preview image and shows the pack name, an optional purchase badge, a hot/new label,
 * and a button whose role depends on FilterConfigLoader: it downloads a pack that still needs
 * downloading and otherwise reports a "more" click. Download state lives on each FilterStoreBean
 * as showLoading and loadingProgress. downloadPackage and updateProgress change those fields and
 * call notifyItemChanged, and bind redraws the card from them. Taps go out through the
 * OnFilterItemClickListener set with setListener.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meitu.library.util.net.NetworkUtils;
import com.makeup.library.common.util.AppUtil;
import com.makeup.library.common.util.ColorUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.ToastUtil;
import com.makeup.library.imageloader.ImageLoadListener;
import com.makeup.library.imageloader.ImageLoader;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroup;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterStoreBean;
import com.bramerel.prettymakeup.beautyapp.makeover.effect.listener.FilterConfigLoader;
import com.bramerel.prettymakeup.beautyapp.makeover.effect.listener.FilterGroupListener;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

import java.util.List;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;
import e.b.a.e_2;

public class FilterStoreAdapter extends RecyclerView.Adapter<FilterStoreAdapter.FilterStoreViewHolder> {

    private static final String TAG = "FilterStoreItemAdapter";

    private List<FilterStoreBean> filters;
    private Context context;
    private OnFilterItemClickListener listener;
    /**
     * Compared with 4 in bind, where that value hides the hot/new label.
     */
    private int displayType;
    private boolean showPurchaseBadge;
    /**
     * Static, so the tip is shown once across all instances in the process, not once per adapter.
     */
    private static boolean networkHintShown;

    public FilterStoreAdapter(Context context, List<FilterStoreBean> filters, int displayType, boolean showPurchaseBadge) {
        this.context = context;
        this.filters = filters;
        this.displayType = displayType;
        this.showPurchaseBadge = showPurchaseBadge;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @NonNull
    @Override
    public FilterStoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated with no parent, so layout parameters declared on the item's root view are not
        // applied.
        View view = layoutInflater.inflate(R.layout.filter_store_item_layout, null);
        return new FilterStoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterStoreViewHolder holder, int position) {
        holder.bind(filters.get(position), position);
    }

    /**
     * A null argument is ignored. The list given to the constructor is cleared and refilled in
     * place, so the caller's list changes too, and no notify call is made here, so the cards only
     * redraw once the caller notifies.
     */
    public void setFilters(List<FilterStoreBean> filters) {
        if (filters == null) {
            return;
        }
        this.filters.clear();
        this.filters.addAll(filters);
    }

    public void setListener(OnFilterItemClickListener listener) {
        this.listener = listener;
    }

    private void downloadPackage(final FilterStoreBean filterBean, final int position) {
        // Without a network the spinner on the card is cleared and a toast is shown; no download
        // starts and no analytics event is logged.
        if (!NetworkUtils.canNetworking(AppUtil.getContext())) {
            LogUtil.info(TAG, "downloadFilterPackage fail, canNetworking is false");
            filterBean.showLoading = false;
            notifyItemChanged(position);
            ToastUtil.showToast(AppUtil.getContext(), R.string.unable_network);
            return;
        }

        // The one-time tip appears only when purchase badges are shown.
        if (!networkHintShown && showPurchaseBadge) {
            ToastUtil.showTip(context);
            networkHintShown = true;
        }

        // The card switches to the loading view before the download call, and the listener below
        // clears it when the pack is added or removed.
        filterBean.showLoading = true;
        notifyItemChanged(position);

        FilterConfigLoader.INSTANCE.download(filterBean.packId, new FilterGroupListener() {
            @Override
            public void onFilterGroupAdded(@e_2 FilterGroup group) {
                filterBean.showLoading = false;
                notifyItemChanged(position);
            }

            @Override
            public void onFilterGroupRemoved(@e_2 FilterGroup group) {
                LogUtil.info(TAG, "downloadFilterPackage onCompleted...");
                filterBean.showLoading = false;
                notifyItemChanged(position);
            }
        });
        // Logs one of three events keyed by pack id: charge type 1 splits on whether the product
        // is purchased, and any other charge type counts as free.
        if (filterBean.chargeType == 1) {
            if (PurchaseRules.isPurchased(filterBean.productId)) {
                AnalyticsHelper.logEventWithParam("filterlist_download_unlock", "filter_pack_id", filterBean.packId + "");
            } else {
                AnalyticsHelper.logEventWithParam("filterlist_download_lock", "filter_pack_id", filterBean.packId + "");
            }
        } else {
            AnalyticsHelper.logEventWithParam("filterlist_download_free", "filter_pack_id", filterBean.packId + "");
        }

    }


    /**
     * Copies the group's loading state and progress to the first card with the same pack id and
     * redraws only that card; a null group or an empty list does nothing. Example: a group for
     * pack 7 with progress 40 updates the card for pack 7, and the search stops there.
     */
    public void updateProgress(FilterGroup filterGroup) {
        if (filterGroup != null && filters != null && filters.size() > 0) {
            for (int i = 0; i < filters.size(); i++) {
                FilterStoreBean filterStoreBean = filters.get(i);
                if (filterGroup.getPackId() == filterStoreBean.packId) {
                    filterStoreBean.showLoading = filterGroup.isShowLoading();
                    filterStoreBean.loadingProgress = filterGroup.getLoadingProgress();
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    class FilterStoreViewHolder extends RecyclerView.ViewHolder {
        private ImageView previewView;
        private TextView nameView;
        private TextView downloadView;
        private ImageView downloadStateView;
        private ImageView purchaseView;
        private FilterLoadingView loadingView;
        private TextView typeView;


        FilterStoreViewHolder(View itemView) {
            super(itemView);
            previewView = itemView.findViewById(R.id.filter_store_preview_iv);
            nameView = itemView.findViewById(R.id.filter_store_name_tv);
            downloadView = itemView.findViewById(R.id.filter_store_download_tv);
            downloadStateView = itemView.findViewById(R.id.filter_store_download_state_iv);
            purchaseView = itemView.findViewById(R.id.filter_purchase_iv);
            typeView = itemView.findViewById(R.id.filter_store_type_tv);
            loadingView = itemView.findViewById(R.id.filter_store_downloading_view);
        }

        void bind(final FilterStoreBean bean, final int position) {
            final String path = bean.previewUrl;
            // The URL is stored as the view's tag so each callback below can tell whether the view
            // still belongs to this bean; a recycled view rebound to another pack carries a
            // different tag, and its background is left alone.
            previewView.setTag(path);
            ImageLoader.getInstance().load(context, previewView,
                    path,
                    R.drawable.filter_store_preview_loading_icon, R.drawable.filter_store_preview_loading_icon,
                    new ImageLoadListener() {
                        @Override
                        public void onResourceReady(Drawable bitmap, ImageView imageView) {
                            // The scale type is set even when the tag no longer matches; only the
                            // background change is guarded.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            if (imageView.getTag() != null && imageView.getTag().equals(path)) {
                                imageView.setBackground(null);
                            }
                        }

                        @Override
                        public void onLoadCompleted(Drawable bitmap, ImageView imageView) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            if (imageView.getTag() != null && imageView.getTag().equals(path)) {
                                imageView.setBackground(null);
                            }
                        }

                        @Override
                        public void onLoadStarted(Drawable bitmap, ImageView imageView) {
                            // While loading, and after a failure, the placeholder is centred on
                            // the pack's colour at 70 percent alpha.
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            if (imageView.getTag() != null && imageView.getTag().equals(path)) {
                                imageView.setBackgroundColor(ColorUtil.applyAlpha(bean.color, 0.7f));
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable bitmap, ImageView imageView) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            if (imageView.getTag() != null && imageView.getTag().equals(path)) {
                                imageView.setBackgroundColor(ColorUtil.applyAlpha(bean.color, 0.7f));
                            }
                        }
                    });
            nameView.setText(bean.name);
            previewView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onFilterItemClick(bean);
                }
            });
            downloadStateView.setOnClickListener(view -> {
                // needDownload is checked at tap time, so a pack that finished downloading after
                // the card was bound opens "more" instead.
                if (FilterConfigLoader.INSTANCE.needDownload(bean.packId)) {
                    downloadPackage(bean, position);
                } else {
                    if (listener != null) {
                        listener.onFilterItemMoreClick(bean);
                    }
                }
            });

            // Three button states: a pack that needs download and is loading shows the progress
            // view; one that needs download and is idle shows the download icon; a downloaded pack
            // shows the more icon and the downloadView.
            if (FilterConfigLoader.INSTANCE.needDownload(bean.packId)) {
                if (bean.showLoading) {
                    loadingView.setProgress(bean.loadingProgress);
                    loadingView.setVisibility(View.VISIBLE);
                    downloadStateView.setVisibility(View.GONE);
                } else {
                    downloadStateView.setImageResource(R.drawable.selector_ic_filter_store_download);
                    downloadStateView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
                downloadView.setVisibility(View.GONE);
            } else {
                downloadStateView.setImageResource(R.drawable.selector_ic_filter_store_more);
                downloadStateView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                downloadView.setVisibility(View.VISIBLE);
            }
            // The badge appears only for charge type 1 when this adapter shows badges; its icon
            // then depends on whether the product is purchased.
            if (showPurchaseBadge && bean.chargeType == 1) {
                if (PurchaseRules.isPurchased(bean.productId)) {
                    purchaseView.setImageResource(R.drawable.badge_iap_unlocked_large);
                } else {
                    purchaseView.setImageResource(R.drawable.badge_iap_large);
                }
                purchaseView.setVisibility(View.VISIBLE);
            } else {
                purchaseView.setVisibility(View.GONE);
            }

            // Reset first so a recycled card does not keep the label from a previous pack; tags
            // other than "hot" and "new" leave it hidden.
            typeView.setVisibility(View.GONE);
            if (displayType != 4 && !TextUtils.isEmpty(bean.tag)) {
                if ("hot".equals(bean.tag)) {
                    typeView.setVisibility(View.VISIBLE);
                    typeView.setText(R.string.string_filter_hot_tag);
                } else if ("new".equals(bean.tag)) {
                    typeView.setVisibility(View.VISIBLE);
                    typeView.setText(R.string.string_filter_new_tag);
                }
            }

        }
    }

    public interface OnFilterItemClickListener {
        void onFilterItemClick(FilterStoreBean bean);

        void onFilterItemMoreClick(FilterStoreBean bean);
    }
}
