/*
 * A list adapter for beauty-magic tool items, built on MagicAdapter. For each item, convert picks
 * an icon and a label from the item's visibility code and enabled flag. It shows a red dot for
 * some codes through RedDotManager, and a purchase badge whose image depends on the free-use count
 * from PurchaseRules. It also applies an overlay background when the item is highlighted. The red
 * dot, badge and background are set on every bind because rows are reused.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.makeup.library.common.util.ViewUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.MagicFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDot;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDotManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

import java.util.List;

public class BeautyMagicAdapter extends MagicAdapter<BeautyMagicAdapter.BeautyMagicItem> {
  /**
   * State for one tool item; the visibility and enabled fields that convert reads come from
   * MagicFragment.ViewState.
   */
  public static class BeautyMagicItem extends MagicFragment.ViewState {
    public float intensity;
    /**
     * True draws the beauty_magic_overlay background behind the row; false clears it.
     */
    public boolean highlighted;
    /**
     * True shows the purchase badge, whose image updateBadge chooses.
     */
    public boolean showPurchaseBadge;
  }

  public BeautyMagicAdapter(@Nullable List<BeautyMagicItem> data) {
    // Every row inflates the beauty_magic_item layout.
    super(R.layout.beauty_magic_item, data);
  }

  /**
   * Runs super.convert first, then returns early for a null item, so only what the superclass set
   * applies to that row.
   */
  @Override protected void convert(BaseViewHolder helper, BeautyMagicItem item) {
    super.convert(helper, item);
    if (item == null) {
      return;
    }

    // Hides the red dot first, so a reused row never keeps the previous item's dot. Only the face
    // width, chin, nose size, lip size, contouring and red eye fix cases set it again, from what
    // RedDotManager reports for that dot.
    ViewUtils.setVisible(false, helper.getView(R.id.beauty_magic_red_iv));

    // visibility serves here as the tool code. Each value from 1 to 15 has a case; any other value
    // leaves the icon and label as this method found them.
    switch (item.visibility) {
      case 1:
        setIconResource(helper, item.enabled, R.drawable.ic_smooth_close, R.drawable.ic_smooth_open);
        setDescription(helper, item.enabled, R.string.beauty_magic_smooth);
        break;

      case 11:
        setIconResource(helper, item.enabled, R.drawable.ic_main_brighten_normal, R.drawable.ic_brighten_open);
        setDescription(helper, item.enabled, R.string.beauty_magic_brighten);
        break;

      case 15:
        setIconResource(helper, item.enabled, R.drawable.ic_slim_face_close, R.drawable.ic_slim_face_open);
        setDescription(helper, item.enabled, R.string.beauty_magic_slim_face);
        break;

      case 14:
        setIconResource(helper, item.enabled, R.drawable.ic_enlarge_eyes_close, R.drawable.ic_enlarge_eyes_open);
        setDescription(helper, item.enabled, R.string.beauty_magic_enlarge_eyes);
        break;

      case 2:
        setIconResource(helper, item.enabled, R.drawable.ic_face_width, R.drawable.ic_face_width_open);
        setDescription(helper, item.enabled, R.string.sculpt_face_width);
        ViewUtils.setVisible(RedDotManager.INSTANCE.getRedDot(RedDot.DotBeauty.BeautyMagic.FaceWidth.class), helper.getView(R.id.beauty_magic_red_iv));
        break;

      case 3:
        setIconResource(helper, item.enabled, R.drawable.ic_chin, R.drawable.ic_chin_open);
        setDescription(helper, item.enabled, R.string.sculpt_face_chin);
        ViewUtils.setVisible(RedDotManager.INSTANCE.getRedDot(RedDot.DotBeauty.BeautyMagic.Chin.class), helper.getView(R.id.beauty_magic_red_iv));
        break;

      case 4:
        setIconResource(helper, item.enabled, R.drawable.ic_sculpt_nose_size, R.drawable.ic_sculpt_nose_size_open);
        setDescription(helper, item.enabled, R.string.bm_2_option_nose_size);
        ViewUtils.setVisible(RedDotManager.INSTANCE
            .getRedDot(RedDot.DotBeauty.BeautyMagic.NoiseSize.class), helper.getView(R.id.beauty_magic_red_iv));
        break;
      case 5:
        setIconResource(helper, item.enabled, R.drawable.ic_sculpt_lip_size, R.drawable.ic_sculpt_lip_size_open);
        setDescription(helper, item.enabled, R.string.bm_2_option_lip_size);
        ViewUtils.setVisible(RedDotManager.INSTANCE.getRedDot(RedDot.DotBeauty.BeautyMagic.LipSize.class), helper.getView(R.id.beauty_magic_red_iv));
        break;

      case 6:
        setIconResource(helper, item.enabled, R.drawable.ic_acne, R.drawable.ic_acne_open);
        setDescription(helper, item.enabled, R.string.edit_main_acne);
        break;
      case 7:
        setIconResource(helper, item.enabled, R.drawable.ic_darkcircle, R.drawable.ic_darkcircle_open);
        setDescription(helper, item.enabled, R.string.bm_2_option_dark_circles);
        break;
      case 8:
        setIconResource(helper, item.enabled, R.drawable.ic_contouring, R.drawable.ic_contouring_open);
        setDescription(helper, item.enabled, R.string.bm_2_option_contouring);
        ViewUtils.setVisible(RedDotManager.INSTANCE.getRedDot(RedDot.DotBeauty.BeautyMagic.Contouring.class), helper.getView(R.id.beauty_magic_red_iv));
        break;
      case 9:
        setIconResource(helper, item.enabled, R.drawable.ic_red_eye_fix, R.drawable.ic_red_eye_fix_open);
        setDescription(helper, item.enabled, R.string.bm_2_optioin_red_eye_fix);
        ViewUtils.setVisible(RedDotManager.INSTANCE.getRedDot(RedDot.DotBeauty.BeautyMagic.RedEyeFix.class), helper.getView(R.id.beauty_magic_red_iv));
        break;
      case 10:
        setIconResource(helper, item.enabled, R.drawable.ic_whiten, R.drawable.ic_whiten_open);
        setDescription(helper, item.enabled, R.string.edit_main_whiten);
        break;
      case 12:
        setIconResource(helper, item.enabled, R.drawable.ic_moist_lip_close, R.drawable.ic_moist_lip_open);
        setDescription(helper, item.enabled, R.string.bm_2_optioin_tint);
        break;
      case 13:
        setIconResource(helper, item.enabled, R.drawable.ic_skintone, R.drawable.ic_skintone_open);
        setDescription(helper, item.enabled, R.string.bm_2_optioin_skin_tone);
        break;
    }

    // Hidden with GONE rather than INVISIBLE, so the badge takes no space when absent.
    ImageView imageView = helper.getView(R.id.beauty_magic_purchase_iv);
    if (item.showPurchaseBadge) {
      imageView.setVisibility(View.VISIBLE);
      updateBadge(imageView);
    } else {
      imageView.setVisibility(View.GONE);
    }

    // The background is set in both branches because a reused row may still carry the previous
    // item's background.
    if (item.highlighted) {
      helper.getView(R.id.beauty_magic_rl).setBackgroundResource(R.drawable.beauty_magic_overlay);
    } else {
      helper.getView(R.id.beauty_magic_rl).setBackground(null);
    }
  }

  /**
   * res is the off-state image and enabledRes the on-state one; for example, code 1 with enabled
   * true shows ic_smooth_open.
   */
  private void setIconResource(BaseViewHolder helper, boolean enabled, int res, int enabledRes) {
    helper.setImageResource(R.id.beauty_magic_iv, enabled ? enabledRes : res);
  }

  /**
   * Enabled items get color_ff813c text and others get color_common_text; the label string is
   * resolved through the adapter's mContext.
   */
  private void setDescription(BaseViewHolder helper, boolean enabled, int desc) {
    helper.setTextColor(R.id.beauty_magic_des_tv, enabled ?
        mContext.getResources().getColor(R.color.color_ff813c) : mContext.getResources()
        .getColor(R.color.color_common_text));
    helper.setText(R.id.beauty_magic_des_tv, mContext.getString(desc));
  }

  private void updateBadge(ImageView v) {
    // Asks PurchaseRules how many free uses remain for the beauty-magic purchase type and this
    // product id; that count alone picks the badge image.
    int availableFreeCount = PurchaseRules.getAvailableFreeCount(PurchaseInfo.PurchaseType.BEAUTY_MAGIC,
        "com.bramerel.prettymakeup.beautyapp.makeover.unlock_beautymagic");
    // Only the values 1..7 and 100 show the unlocked badge
    if (availableFreeCount != 100 && (availableFreeCount < 1 || availableFreeCount > 7)) {
      // Example: a count of 0, 8 or -1 reaches here and shows badge_iap_large, while 3 or 100
      // skips ahead to the unlocked badge.
      v.setImageResource(R.drawable.badge_iap_large);
      return;
    }

    v.setImageResource(R.drawable.badge_iap_unlocked_large);
  }
}
