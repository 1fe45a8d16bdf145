/*
 * Shared base for presenters that show a horizontal list of toggle items. Subclasses supply the
 * adapter and decide what a tap does, while this class wires up the RecyclerView, keeps the item
 * list and routes clicks. setupRecyclerView needs the activity to be attached, since the layout
 * manager is built from it, and it must run before clicks or refresh have any effect.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.component.mvp.presenter.base.BasePresenter;
import com.android.component.mvp.mvp.view.MvpView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.MagicFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.MagicAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.widget.SmoothScrollLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class MagicPresenter<T extends MvpView, D extends MagicFragment.ViewState, A extends MagicAdapter>
        extends BasePresenter<T> implements BaseQuickAdapter.OnItemClickListener {

    protected A adapter;
    protected SmoothScrollLayoutManager layoutManager;
    protected RecyclerView recyclerView;
    /**
     * Subclasses fill this list, and onItemClick indexes into it by adapter position, so it has to
     * match what the adapter shows.
     */
    protected ArrayList<D> items = new ArrayList<>();

    public MagicPresenter() {
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        layoutManager = new SmoothScrollLayoutManager(activity, 100f);
        layoutManager.l(0);
        adapter = createAdapter(items);
        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
        // The presenter itself is the click listener, so taps arrive at onItemClick below.
        adapter.setOnItemClickListener(this);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the presenter's own adapter, not the callback argument, to redraw only the tapped
        // row after the subclass has changed its item.
        onItemSelected(items.get(position), position);
        this.adapter.notifyItemChanged(position);
    }

    protected abstract A createAdapter(@Nullable List<D> items);

    protected abstract void onItemSelected(D t, int position);

}
