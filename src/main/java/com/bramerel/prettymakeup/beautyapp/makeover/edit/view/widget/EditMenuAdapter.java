/*
 * Builds and shows the edit tool menu as a recycler adapter. buildItems makes at most one item per
 * EditFunc constant, taking a red-dot flag and a lock state from RedDotManager and PurchaseRules.
 * The items live in the base class's dataList, and refreshItemStates re-reads those flags in place
 * and re-renders. Binding sets each row's icon, title, dividers and purchase badge by function.
 * Each row's view carries its item as a tag, so the single click handler can report the tapped
 * EditFunc to the registered listener.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeup.library.common.ui.BaseRecyclerAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDot;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDotManager;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

import java.util.ArrayList;

public class EditMenuAdapter extends BaseRecyclerAdapter<EditMenuAdapter.EditMenuItem> implements View.OnClickListener {

    private OnItemClickListener listener = null;
    /**
     * Computed once in the constructor and applied to every row's container in onBindViewHolder.
     */
    private int itemWidth = 0;

    public EditMenuAdapter(Context context) {
        super(context);
        // The cast binds to the a(context) result before the multiply; for example, if e yields
        // 1080 and a yields 3.5, this gives (1080 - 3 * 60) / 4.5 = 200.
        itemWidth = (int) ((com.meitu.library.d.g.a_2.e(context) - (int) com.meitu.library.d.g.a_2.a(context) * 60) / 4.5f);
    }

    /**
     * buildItems walks values(), so this declaration order becomes the order of the items it
     * returns.
     */
    public enum EditFunc {
        BEAUTY_MAGIC,
        SMOOTH,
        SCULPT,
        BLACK_EYE,
        SCALE,
        HIGHLIGHTER,
        HAIR_DYE,
        RESHAPE,
        MATTE,
        GLITTER,
        HEIGHTEN,
        SKIN
    }

    /**
     * BEAUTY_MAGIC is always STATE_NORMAL with its red dot, and SCULPT becomes STATE_UNLOCKED once
     * purchased. GLITTER is always added, unlocked by its key.
     */
    public static ArrayList<EditMenuItem> buildItems() {
        ArrayList<EditMenuItem> list = new ArrayList<>();
        for (EditFunc func : EditFunc.values()) {
            if (func.equals(EditFunc.BEAUTY_MAGIC)) {
                int state = EditMenuItem.STATE_NORMAL;
                list.add(new EditMenuItem(func, RedDotManager.instance.hasRedDot(RedDot.DotBeauty.BeautyMagic.class), state));
            } else if (func.equals(EditFunc.SCULPT)) {
                int state = EditMenuItem.STATE_NORMAL;
                if (PurchaseRules.isPurchased(PurchaseInfo.PurchaseType.SCULPT)) {
                    state = EditMenuItem.STATE_UNLOCKED;
                }
                list.add(new EditMenuItem(func, RedDotManager.instance.hasRedDot(RedDot.DotBeauty.Sculpt.class), state));
            } else if (false) {
                int state = EditMenuItem.STATE_NORMAL;
                if (PurchaseRules.isUnlocked("firm")) {
                    state = EditMenuItem.STATE_UNLOCKED;
                }
                list.add(new EditMenuItem(func, false, state));
            } else {
                // HIGHLIGHTER and MATTE are added only while the advanced-feature switch is on;
                // otherwise no item exists for them and the list is shorter than
                // EditFunc.values().
                if (func.equals(EditFunc.HIGHLIGHTER)) {
                    if (ViewUtil.isAdvancedFeatureEnabled()) {
                        int state = EditMenuItem.STATE_NORMAL;
                        if (PurchaseRules.isUnlocked("com.bramerel.prettymakeup.beautyapp.makeover.unlock_highlight")) {
                            state = EditMenuItem.STATE_UNLOCKED;
                        }
                        list.add(new EditMenuItem(func, false, state));
                    }

                } else if (func.equals(EditFunc.MATTE)) {
                    if (ViewUtil.isAdvancedFeatureEnabled()) {
                        int state = EditMenuItem.STATE_NORMAL;
                        if (PurchaseRules.isUnlocked("com.bramerel.prettymakeup.beautyapp.makeover.unlock_matter")) {
                            state = EditMenuItem.STATE_UNLOCKED;
                        }
                        list.add(new EditMenuItem(func, false, state));
                    }

                } else if (func.equals(EditFunc.GLITTER)) {
                    int state = EditMenuItem.STATE_NORMAL;
                    if (PurchaseRules.isUnlocked("com.bramerel.prettymakeup.beautyapp.makeover.unlock_glitter")) {
                        state = EditMenuItem.STATE_UNLOCKED;
                    }
                    list.add(new EditMenuItem(func, false, state));
                } else {
                    // Every remaining function gets STATE_HIDDEN, so it shows no purchase badge.
                    // Only HAIR_DYE can carry a red dot, and the short-circuit && skips the
                    // red-dot lookup for the others.
                    list.add(new EditMenuItem(func, func.equals(EditFunc.HAIR_DYE) && RedDotManager.instance.hasRedDot(RedDot.DotBeauty.HairDye.class), EditMenuItem.STATE_HIDDEN));
                }
            }
        }
        return list;
    }

    /**
     * 刷新各item的红点与购买状态
     */
    public void refreshItemStates() {
        // Items are updated in place and none are added or removed, so a HIGHLIGHTER or MATTE item
        // left out by buildItems stays out. Functions with no branch below keep their values.
        int itemCount = dataList.size();
        for (int idx = 0; idx < itemCount; ++idx) {
            EditMenuItem item = dataList.get(idx);
            if (item.func.equals(EditFunc.BEAUTY_MAGIC)) {
                item.checked = RedDotManager.instance.hasRedDot(RedDot.DotBeauty.BeautyMagic.class);
            } else if (item.func.equals(EditFunc.SCULPT)) {
                boolean isActived = PurchaseRules.isPurchased(PurchaseInfo.PurchaseType.SCULPT);
                item.checked = RedDotManager.instance.hasRedDot(RedDot.DotBeauty.Sculpt.class);
                item.state = isActived ? EditMenuItem.STATE_UNLOCKED : EditMenuItem.STATE_NORMAL;
            } else if (false) {
                item.state = PurchaseRules.isUnlocked("firm") ? EditMenuItem.STATE_UNLOCKED : EditMenuItem.STATE_NORMAL;
            } else if (item.func.equals(EditFunc.GLITTER)) {
                item.state = PurchaseRules.isUnlocked("com.bramerel.prettymakeup.beautyapp.makeover.unlock_glitter") ? EditMenuItem.STATE_UNLOCKED : EditMenuItem.STATE_NORMAL;
            } else if (item.func.equals(EditFunc.HIGHLIGHTER)) {
                item.state = PurchaseRules.isUnlocked("com.bramerel.prettymakeup.beautyapp.makeover.unlock_highlight") ? EditMenuItem.STATE_UNLOCKED : EditMenuItem.STATE_NORMAL;
            } else if (item.func.equals(EditFunc.MATTE)) {
                item.state = PurchaseRules.isUnlocked("com.bramerel.prettymakeup.beautyapp.makeover.unlock_matter") ? EditMenuItem.STATE_UNLOCKED : EditMenuItem.STATE_NORMAL;
            } else if (item.func.equals(EditFunc.HAIR_DYE)) {
                item.checked = RedDotManager.instance.hasRedDot(RedDot.DotBeauty.HairDye.class);
            }
        }
        // One full rebind is requested after every item is updated, rather than one per item.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are reused, so the red dot and both dividers are hidden here and updateItemView
        // turns on only what the current item needs; without this reset a recycled row could keep
        // another item's divider.
        EditMenuViewHolder item = (EditMenuViewHolder) holder;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) item.container.getLayoutParams();
        // The existing layout params object is changed in place to the width computed in the
        // constructor.
        lp.width = itemWidth;
        item.position = position;
        item.redDot.setVisibility(View.GONE);
        item.leftDivider.setVisibility(View.GONE);
        item.rightDivider.setVisibility(View.GONE);
        updateItemView(item, position);
    }

    private void updateItemView(EditMenuViewHolder holder, int position) {
        EditMenuItem item = dataList.get(position);
        // Stays 0 for functions whose case reads no free-use count. In STATE_NORMAL a count of 0
        // shows the generic badge, except on BEAUTY_MAGIC, where it hides the badge.
        int freeCount = 0; // 免费使用次数
        if (item.checked) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.GONE);
        }
        // The item is stored as the row's tag, so the shared onClick can tell which function was
        // tapped without a listener per row.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(this);
        switch (item.func) {
            case BEAUTY_MAGIC: {
                holder.icon.setImageResource(R.drawable.ic_main_beauty_magic_normal);
                holder.title.setText(R.string.edit_main_beauty_magic);
                // Only BEAUTY_MAGIC shows a right divider and only SMOOTH a left one; the other
                // rows stay hidden through the reset in onBindViewHolder.
                holder.rightDivider.setVisibility(View.VISIBLE);
                freeCount = PurchaseRules.getFreeCount("com.bramerel.prettymakeup.beautyapp.makeover.unlock_beautymagic");
            }
            break;
            case SMOOTH: {
                holder.icon.setImageResource(R.drawable.ic_smooth_close);
                holder.title.setText(R.string.edit_main_smooth);
                holder.leftDivider.setVisibility(View.VISIBLE);
            }
            break;
            case BLACK_EYE: {
                holder.icon.setImageResource(R.drawable.ic_main_black_eye_normal);
                holder.title.setText(R.string.edit_main_black_eye);
            }
            break;
            case SKIN: {
                holder.icon.setImageResource(R.drawable.ic_main_skin_normal);
                holder.title.setText(R.string.edit_main_skin);
            }
            break;
            case HIGHLIGHTER: {
                holder.icon.setImageResource(R.drawable.ic_highlighter_default);
                holder.title.setText(R.string.edit_beauty_glow);
                freeCount = PurchaseRules.getFreeCount("com.bramerel.prettymakeup.beautyapp.makeover.unlock_highlight");
            }
            break;
            case RESHAPE: {
                holder.icon.setImageResource(R.drawable.ic_main_reshape_normal);
                holder.title.setText(R.string.edit_main_reshape);
            }
            break;
            case MATTE: {
                holder.icon.setImageResource(R.drawable.ic_main_matte_normal);
                holder.title.setText(R.string.edit_beauty_matte);
                freeCount = PurchaseRules.getFreeCount("com.bramerel.prettymakeup.beautyapp.makeover.unlock_matter");
            }
            break;
            case GLITTER: {
                holder.icon.setImageResource(R.drawable.ic_glitters_default);
                holder.title.setText(R.string.edit_main_glitter);
                freeCount = PurchaseRules.getFreeCount("com.bramerel.prettymakeup.beautyapp.makeover.unlock_glitter");
            }
            break;
            case HEIGHTEN: {
                holder.icon.setImageResource(R.drawable.ic_main_heighten_normal);
                holder.title.setText(R.string.edit_main_heighten);
            }
            break;
            case SCALE: {
                holder.icon.setImageResource(R.drawable.ic_main_scale_normal);
                holder.title.setText(R.string.edit_main_resize);
            }
            break;
            case SCULPT: {
                holder.icon.setImageResource(R.drawable.ic_main_sculpt_normal);
                holder.title.setText(R.string.edit_main_sculpt);
                // The sculpt free count is keyed by the enum constant's name, while the other
                // functions use their unlock key strings.
                freeCount = PurchaseRules.getFreeCount(PurchaseInfo.PurchaseType.SCULPT.name());
            }
            break;
            case HAIR_DYE: {
                holder.icon.setImageResource(R.drawable.ic_main_hair_dye_normal);
                holder.title.setText(R.string.edit_main_hair_dye);
            }
            break;
            // Every EditFunc constant has a case above, so this branch is reached only by a
            // constant added later without one.
            default: {
            }
        }
        updateBadge(holder.purchaseBadge, item, freeCount);
    }

    private void updateBadge(ImageView badgeCount, EditMenuItem item, int freeCount) {
        // On BEAUTY_MAGIC the badge is hidden when no free uses remain; every other STATE_NORMAL
        // item always shows a badge.
        if (item.state == EditMenuItem.STATE_NORMAL) {
            if (item.func == EditFunc.BEAUTY_MAGIC && freeCount <= 0) {
                badgeCount.setVisibility(View.GONE);
            } else {
                badgeCount.setVisibility(View.VISIBLE);
            }
            // Counts 1 through 7 each have their own badge image. Any other value falls to the
            // generic badge, including 0, negatives and 8 and above; for example, a count of 9
            // shows badge_iap_large.
            switch (freeCount) {
                case 1:
                    badgeCount.setImageResource(R.drawable.badge_iap_1_x_use_large);
                    break;
                case 2:
                    badgeCount.setImageResource(R.drawable.badge_iap_2_x_uses_large);
                    break;
                case 3:
                    badgeCount.setImageResource(R.drawable.badge_iap_3_x_uses_large);
                    break;
                case 4:
                    badgeCount.setImageResource(R.drawable.badge_iap_4_x_uses_large);
                    break;
                case 5:
                    badgeCount.setImageResource(R.drawable.badge_iap_5_x_uses_large);
                    break;
                case 6:
                    badgeCount.setImageResource(R.drawable.badge_iap_6_x_uses_large);
                    break;
                case 7:
                    badgeCount.setImageResource(R.drawable.badge_iap_7_x_uses_large);
                    break;
                default:
                    badgeCount.setImageResource(R.drawable.badge_iap_large);
                    break;
            }
        } else if (item.state == EditMenuItem.STATE_UNLOCKED) {
            badgeCount.setVisibility(View.VISIBLE);
            badgeCount.setImageResource(R.drawable.badge_iap_unlocked_large);
        } else {
            badgeCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is set in updateItemView. A click is dropped when no item is tagged or no
        // listener is registered.
        EditMenuItem item = (EditMenuItem) v.getTag();
        if (item != null && listener != null) {
            listener.onItemClick(item.func);
        }
    }

    /************************* ViewHolder *************************/

    class EditMenuViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private ImageView icon;
        private TextView title;
        private ImageView leftDivider;
        private ImageView rightDivider;
        private ImageView purchaseBadge;
        @SuppressWarnings({"FieldCanBeLocal", "all"})
        private int position;
        private View redDot;

        public EditMenuViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_edit_menu_item);
            icon = (ImageView) itemView.findViewById(R.id.iv_edit_menu_icon);
            title = (TextView) itemView.findViewById(R.id.tv_filter);
            leftDivider = (ImageView) itemView.findViewById(R.id.iv_head_divider_left);
            rightDivider = (ImageView) itemView.findViewById(R.id.iv_head_divider_right);
            purchaseBadge = (ImageView) itemView.findViewById(R.id.iv_purchase_identify);
            redDot = itemView.findViewById(R.id.iv_red_dot);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_menu, null);
        return new EditMenuViewHolder(itemView);
    }


    /**
     * checked drives the red dot's visibility and state drives the purchase badge; both are public
     * and refreshItemStates changes them in place.
     */
    public static class EditMenuItem {

        EditFunc func;
        public boolean checked;
        public int state = STATE_HIDDEN;
        /**
         * State codes are compared by value in updateBadge: HIDDEN shows no badge, NORMAL shows a
         * free-count or generic badge, and UNLOCKED shows the unlocked badge.
         */
        public static int STATE_HIDDEN = 0;
        public static int STATE_NORMAL = 1;
        public static int STATE_UNLOCKED = 2;

        public EditMenuItem(EditFunc func, boolean checked, int state) {
            this.func = func;
            this.checked = checked;
            this.state = state;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(EditFunc func);
    }

    /**
     * Replaces any earlier listener; passing null makes taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
