/*
 * Holds a list of items and a selected index for the concrete RecyclerView adapters. Those
 * adapters inflate rows with the stored inflater, read the screen size from the stored display
 * metrics, and report taps through the item-click listener. Subclasses fill the list with add,
 * bind rows from getItem, and change selectedPosition in their own click handlers, where -1 means
 * nothing is selected.
 */
package com.oblenia.picturestudio.kongjian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {
    protected OnItemClickListener listener;
    protected Context context;
    protected LayoutInflater inflater;
    protected DisplayMetrics displayMetrics;
    /**
     * Starts at 0, so the first row counts as selected until it is changed; getSelectedItem treats
     * only -1 as no selection.
     */
    protected int selectedPosition;
    protected List<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnItemClickListener {
        void itemClick(RecyclerView.Adapter<?> adapter, int position);
    }

    public BaseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        displayMetrics = this.context.getResources().getDisplayMetrics();

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public boolean add(T message) {
        return items.add(message);
    }

    public OnItemClickListener getOnItemClickListener() {
        return listener;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public long getItemId(int position) {
        setHasStableIds(true);
        // The id is the item's hashCode, so equal items share an id.
        return getItem(position).hashCode();
    }

    public T getItem(int position) {
        // Positions at or past the end give null; a negative position is passed to the list
        // unchanged.
        return position < getItemCount() ? items.get(position) : null;
    }

    public void clear() {
        items.clear();
    }

    public T getSelectedItem(){
        if (selectedPosition==-1){
            return null;
        }else return getItem(selectedPosition);
    }
}
