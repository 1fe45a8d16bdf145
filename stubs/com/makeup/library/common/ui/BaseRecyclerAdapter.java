// Stand-in for the makeup library's BaseRecyclerAdapter: a RecyclerView adapter over a list the
// subclass fills (dataList), made with the context it inflates in.
package com.makeup.library.common.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    public List<T> dataList = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
