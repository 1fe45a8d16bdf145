/*
 * Builds a horizontal RecyclerView of EditMenuAdapter items and turns item clicks into router
 * navigation. Each EditFunc maps to a route path. The HIGHLIGHTER and MATTE items share one route
 * and differ only by a boolean argument. updateFuncStatus lets the bottom bar refresh the item
 * states once the adapter exists.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.EditMenuAdapter;

/**
 * The beauty tools row (MagicEdit menu) of the editor's bottom bar: lists EditMenuAdapter's items
 * and opens each tool's screen. The "index" argument scrolls the row to that item (-1: stay at
 * the start).
 */
public class EditMenuComponent extends BaseMenuComponent implements EditMenuAdapter.OnItemClickListener {

    private EditMenuAdapter mAdapter;

    @Override
    protected int ofLayoutId() {
        return R.layout.fragment_edit_menu;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_edit_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new EditMenuAdapter(getContext());
        // Items are added straight into the adapter's list before setAdapter, so no change
        // notification is needed.
        mAdapter.dataList.addAll(EditMenuAdapter.buildItems());
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // Missing arguments or a missing "index" key both give -1, which the range check below
        // turns into no scroll.
        int index = getArguments() == null ? -1 : getArguments().getInt("index", -1);
        // Out-of-range values, such as a stale index past the end of the list, are ignored rather
        // than passed to scrollToPosition.
        if (index >= 0 && index < mAdapter.getItemCount()) {
            recyclerView.scrollToPosition(index);
        }
    }

    @Override
    void updateFuncStatus() {
        // This can be called before initView has built the adapter; in that case it does nothing.
        if (mAdapter != null) {
            mAdapter.refreshItemStates();
        }
    }

    @Override
    public void onItemClick(EditMenuAdapter.EditFunc func) {
        // A fresh bundle for each click, so a flag set for one item never leaks into the next
        // navigation.
        Bundle args = new Bundle();
        switch (func) {
            case BEAUTY_MAGIC:
                open("/BeautyMagicFragment", args);
                break;
            case SMOOTH:
                open("/SmoothFragment", args);
                break;
            case SCULPT:
                open("/SculptFragment", args);
                break;
            case BLACK_EYE:
                open("/BlackEyeFragment", args);
                break;
            case SCALE:
                open("/ScaleFragment", args);
                break;
            case HIGHLIGHTER:
                // The same MatteFragment route serves both items; true selects the highlighter
                // mode and false, below, the matte mode.
                args.putBoolean("args_high_light_key", true);
                open("/MatteFragment", args);
                break;
            case HAIR_DYE:
                open("/HairDyeFragment", args);
                break;
            case RESHAPE:
                open("/ReshapeFragment", args);
                break;
            case MATTE:
                args.putBoolean("args_high_light_key", false);
                open("/MatteFragment", args);
                break;
            case GLITTER:
                open("/GlitterFragment", args);
                break;
            case HEIGHTEN:
                open("/HeightenFragment", args);
                break;
            case SKIN:
                open("/SkinFragment", args);
                break;
            // Any EditFunc not listed opens nothing.
            default:
                break;
        }
    }

    /**
     * Every route opens with the same bundle and the animation flag set to true.
     */
    private void open(String path, Bundle args) {
        EditARouter.getInstance().build(path).withBundle(args).withAnimation(true).navigation();
    }
}
