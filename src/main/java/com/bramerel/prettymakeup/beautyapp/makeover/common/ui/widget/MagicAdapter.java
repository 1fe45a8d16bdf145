/*
 * Base quick adapter for magic-item lists; subclasses call super.convert first and then fill their
 * own views, and may override the selection it sets.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget;

import androidx.annotation.Nullable;

import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.MagicFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** List adapter of beauty-magic items: a row shows selected while its item is on. */
public abstract class MagicAdapter<T extends MagicFragment.ViewState> extends BaseQuickAdapter<T, BaseViewHolder> {

    public MagicAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // A null item leaves the recycled row's selected state as it was.
        if (item != null) {
            helper.itemView.setSelected(item.enabled);
        }
    }
}
