/*
 * Keeps its own list of the kit's models, which clearData and addData change, each followed by a
 * full refresh. Each row binds the model's name, an icon taken from retouch or tools models with a
 * fixed fallback drawable for others, and a selected state found by looking up the selected
 * function id's position. A click reads the holder's current position when it happens and hands
 * that position and its model to the listener.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.RetouchFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools.ToolsFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.ModelIndexUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMenuFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The My Kit row: one item per saved function (its icon for retouch/tools functions, its name);
 * the filter or makeup with the selected id shows selected. A click reports position and model.
 */
public class MyKitMenuAdapter extends RecyclerView.Adapter<MyKitMenuAdapter.Holder> {

    public interface OnMyKitItemClickListener {
        void onMyKitItemClick(int position, BaseFunctionModel functionModel);
    }

    private final Context mContext;
    private final MyKitMenuFragment.DisplayTypeEnum mDisplayType;
    private final ArrayList<BaseFunctionModel> mData = new ArrayList<>();
    private OnMyKitItemClickListener mListener;
    /**
     * -1 means nothing selected. Setting the id does not refresh rows, so a new selection shows
     * only once rows are rebound, e.g. after addData or a notify call.
     */
    private int mSelectedFunctionId = -1;

    public MyKitMenuAdapter(Context context, MyKitMenuFragment.DisplayTypeEnum displayType) {
        mContext = context;
        mDisplayType = displayType;
    }

    public void setSelectedFunctionId(int functionId) {
        mSelectedFunctionId = functionId;
    }

    public void setOnMyKitItemClickListener(OnMyKitItemClickListener listener) {
        mListener = listener;
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void addData(List<BaseFunctionModel> models) {
        // Appends to what is there; call clearData first to replace the list.
        mData.addAll(models);
        notifyDataSetChanged();
    }

    /** Position of the filter or makeup with this id, or -1. */
    public int getPositionOfFunctionId(int functionId) {
        return ModelIndexUtil.indexOfId(mData, functionId);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mykit_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BaseFunctionModel model = mData.get(position);
        holder.title.setText(model.getFunctionName(mContext));
        // Models of other types, and retouch or tools models reporting 0, get ic_edit_compare.
        int icon = model instanceof RetouchFunctionModel ? ((RetouchFunctionModel) model).getImageRes()
                : model instanceof ToolsFunctionModel ? ((ToolsFunctionModel) model).getImageRes() : 0;
        if (icon != 0) {
            holder.icon.setImageResource(icon);
        } else {
            holder.icon.setImageResource(R.drawable.ic_edit_compare);
        }
        // The selected position is looked up again on every bind rather than stored, so it follows
        // any change to the data without extra state.
        holder.itemView.setSelected(mSelectedFunctionId != -1 && position == getPositionOfFunctionId(mSelectedFunctionId));
        holder.itemView.setOnClickListener(v -> {
            // Uses the position at click time rather than the bound one, since rows can move after
            // binding; NO_POSITION, reported while the row has no settled position, is ignored.
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                mListener.onMyKitItemClick(pos, mData.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_mykit_item_icon);
            title = itemView.findViewById(R.id.tv_mykit_item_name);
        }
    }
}
