/*
 * Picks the paid-feature badge shown on a function item from its model: counted-use badges for
 * magic functions, an unlocked badge for unlocked paid functions, and nothing for free ones.
 * setActualIcon also takes a free-use count, while setNormalIcon looks only at the model's free
 * and unlock flags.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.MagicFunctionModel
import kotlin.jvm.JvmOverloads

/**
 * @ClassName: PurchaseIcon
 */
class PurchaseIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Magic models are checked first, so their free and unlock flags are ignored here; a locked
     * paid model of another kind matches no branch and keeps whatever visibility and image the
     * view already had.
     */
    fun setActualIcon(model: BaseFunctionModel, freeCount: Int) {
        if (model is MagicFunctionModel) {
            visibility = View.VISIBLE
            // Only counts 1 to 7 have a badge; 0, negatives and 8 or more hide the icon, e.g.
            // freeCount 8 falls into else.
            when (freeCount) {
                1 -> setImageResource(R.drawable.badge_iap_1_x_use_large)
                2 -> setImageResource(R.drawable.badge_iap_2_x_uses_large)
                3 -> setImageResource(R.drawable.badge_iap_3_x_uses_large)
                4 -> setImageResource(R.drawable.badge_iap_4_x_uses_large)
                5 -> setImageResource(R.drawable.badge_iap_5_x_uses_large)
                6 -> setImageResource(R.drawable.badge_iap_6_x_uses_large)
                7 -> setImageResource(R.drawable.badge_iap_7_x_uses_large)
                else -> visibility = View.INVISIBLE
            }
        } else if (model.isFreeFunction()) {
            visibility = View.INVISIBLE
        } else if (model.isUnlock()) {
            visibility = View.VISIBLE
            setImageResource(R.drawable.badge_iap_unlocked_large)
        }
    }

    /**
     * Every path sets visibility, and magic models get no special case here, so a locked one shows
     * the generic purchase badge.
     */
    fun setNormalIcon(model: BaseFunctionModel) {
        if (model.isFreeFunction()) {
            visibility = View.INVISIBLE
        } else {
            if (model.isUnlock()) {
                visibility = View.VISIBLE
                setImageResource(R.drawable.badge_iap_unlocked_large)
            } else {
                visibility = View.VISIBLE
                setImageResource(R.drawable.badge_iap_large)
            }
        }
    }
}
