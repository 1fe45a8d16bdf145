/*
 * Fills a horizontal RecyclerView with one card per paid feature, six in all, each with the same
 * premium group label. initData first reads the purchase type the screen was opened for, then
 * builds the list with orderedCards. orderedCards moves that type's card to the front and keeps
 * the others in their written order. The component also holds the plan picker placed below it,
 * which its container sets and other components can fetch.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeup.library.common.ui.BaseFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.FeatureCardInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo.PurchaseType;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay screens' feature banner: a horizontal row of cards, one per paid feature, the card of the
 * feature the screen was opened for first. The opening type comes as "purchase_type", either the
 * PurchaseType itself (activity extras) or its name (the purchase dialog).
 */
public class PayScrollBannerComponent extends BaseFragment {

    /**
     * Null when the argument is missing, of another type, or an unknown name; then no card matches
     * and the written order stays.
     */
    private PurchaseType mPurchaseType;
    /** The plan picker under the banner. */
    private BaseSubscribeGroupComponent mBottomBehavior;

    /**
     * PayContainer calls this with whichever plan picker it added.
     */
    public void setBottomBehavior(BaseSubscribeGroupComponent bottomBehavior) {
        mBottomBehavior = bottomBehavior;
    }

    public BaseSubscribeGroupComponent getBottomBehavior() {
        return mBottomBehavior;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pay_scroll_banner;
    }

    @Override
    protected void initWidgets() {
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            Object type = arguments.get("purchase_type");
            if (type instanceof PurchaseType) {
                mPurchaseType = (PurchaseType) type;
            } else if (type instanceof String) {
                // An unknown name throws IllegalArgumentException, which is swallowed so the
                // banner still shows in its default order.
                try {
                    mPurchaseType = PurchaseType.valueOf((String) type);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        RecyclerView list = findViewById(R.id.pay_scroll_banner_list);
        // With reverseLayout false, index 0 is the leftmost, first-seen card.
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new CardAdapter(orderedCards()));
    }

    /** Every feature card, the opening feature's first. */
    List<FeatureCardInfo> orderedCards() {
        List<FeatureCardInfo> cards = new ArrayList<>();
        String group = getString(R.string.pay_card_group_premium);
        cards.add(new FeatureCardInfo(R.drawable.pay_card_makeup, R.drawable.pay_card_icon, group, getString(R.string.pay_card_makeup), PurchaseType.MAKEUP));
        cards.add(new FeatureCardInfo(R.drawable.pay_card_filter, R.drawable.pay_card_icon, group, getString(R.string.pay_card_filter), PurchaseType.FILTER));
        cards.add(new FeatureCardInfo(R.drawable.pay_card_eraser, R.drawable.pay_card_icon, group, getString(R.string.pay_card_eraser), PurchaseType.ERASER));
        cards.add(new FeatureCardInfo(R.drawable.pay_card_bokeh, R.drawable.pay_card_icon, group, getString(R.string.pay_card_bokeh), PurchaseType.BOKEH));
        cards.add(new FeatureCardInfo(R.drawable.pay_card_colors, R.drawable.pay_card_icon, group, getString(R.string.pay_card_colors), PurchaseType.COLORS));
        cards.add(new FeatureCardInfo(R.drawable.pay_card_no_ads, R.drawable.pay_card_icon, group, getString(R.string.pay_card_no_ads), PurchaseType.SETTING_REMOVE_AD));
        // For example, with ERASER at index 2, remove(2) takes it out and add(0, …) puts it first,
        // giving ERASER, MAKEUP, FILTER, BOKEH, COLORS, SETTING_REMOVE_AD.
        for (int i = 0; i < cards.size(); i++) {
            // Enum constants compare safely by identity. Every card has a type, so a null
            // mPurchaseType matches none of them.
            if (cards.get(i).getPurchaseType() == mPurchaseType) {
                cards.add(0, cards.remove(i));
                // The types are distinct, so only one card can match; stopping here also avoids
                // walking the list just reordered.
                break;
            }
        }
        return cards;
    }

    private static class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {
        /**
         * The list from orderedCards, kept as given, so its order is the display order.
         */
        private final List<FeatureCardInfo> cards;

        CardAdapter(List<FeatureCardInfo> cards) {
            this.cards = cards;
        }

        @NonNull
        @Override
        public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_feature_card, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardHolder holder, int position) {
            FeatureCardInfo card = cards.get(position);
            holder.image.setImageResource(card.getImage());
            holder.icon.setImageResource(card.getIcon());
            holder.group.setText(card.getGroupName());
            holder.name.setText(card.getCardName());
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        static class CardHolder extends RecyclerView.ViewHolder {
            final ImageView image;
            final ImageView icon;
            final TextView group;
            final TextView name;

            CardHolder(View itemView) {
                super(itemView);
                // The four views are looked up once per holder and reused on every bind.
                image = itemView.findViewById(R.id.pay_card_image);
                icon = itemView.findViewById(R.id.pay_card_icon);
                group = itemView.findViewById(R.id.pay_card_group);
                name = itemView.findViewById(R.id.pay_card_name);
            }
        }
    }
}
