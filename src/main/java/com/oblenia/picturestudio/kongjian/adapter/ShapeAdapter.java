/*
 * Shows shape images whose items are drawable resource ids and draws the selected one as
 * activated. The click listener sits on the image itself, whose tag holds the id. A tap looks that
 * id up in the list, redraws the old and new rows, and passes the new position to the listener.
 * Taps on the current selection are ignored.
 */
package com.oblenia.picturestudio.kongjian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alerbasit.picture.studio.R;

public class ShapeAdapter extends BaseAdapter {

    public ShapeAdapter(Context context) {
        super(context);
    }

    public ShapeHolder createHolder(ViewGroup parent, int position) {
        return new ShapeHolder(inflater.inflate(R.layout.item_shape, parent, false));
    }

    public void bind(ShapeHolder holder, int position) {
        // Items must be Integer resource ids; the cast from Object unboxes them and fails on any
        // other type.
        bind(holder, position, (int) getItem(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bind((ShapeHolder) holder, i);
    }

    private void bind(ShapeHolder holder, int position, int shape) {
        holder.shape.setActivated(selectedPosition == position);
        holder.shape.setImageResource(shape);
        // Tagging with the id rather than the position lets onClick find the row even after the
        // view has been recycled for another position.
        holder.shape.setTag(shape);
        holder.shape.setOnClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            // The tag is unboxed and boxed again so indexOf compares Integer values; an id listed
            // twice resolves to its first index.
            int pos = items.indexOf((int) v.getTag());
            if (selectedPosition != pos) {
                int previousPosition = selectedPosition;
                selectedPosition = pos;
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                if (listener != null) {
                    listener.itemClick(this, pos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final static class ShapeHolder extends RecyclerView.ViewHolder {
        ImageView shape;

        public ShapeHolder(View itemView) {
            super(itemView);
            shape = itemView.findViewById(R.id.item_shape);
        }
    }
}
