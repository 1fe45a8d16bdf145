/*
 * Shows a fixed row of five identical placeholder slots from item_mykit_empty; no data is read and
 * nothing is bound.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * The placeholder row shown while My Kit is empty: a few blank slots.
 */
public class MyKitEmptyMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SLOTS = 5;

    public MyKitEmptyMenuAdapter(Context context) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mykit_empty, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // slot.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count is constant, so the placeholder always shows five slots.
        return SLOTS;
    }
}
