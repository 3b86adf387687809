/*
 * Lists stickers that may be file paths, asset names or drawable resource ids, and loads each one
 * with Universal Image Loader into the shape row layout. It never changes the selection. Every
 * tap, including repeated taps on the same sticker, sends that sticker's position to the listener.
 */
package com.oblenia.picturestudio.kongjian.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alerbasit.picture.studio.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class StickerAdapter extends BaseAdapter {

    public StickerAdapter(Context context) {
        super(context);
    }

    @NonNull
    public StickerHolder createHolder(ViewGroup parent, int position) {
        return new StickerHolder(inflater.inflate(R.layout.item_shape, parent, false));
    }

    public void bind(StickerHolder holder, int position) {
        Object item = getItem(position);
        // Absolute paths load from files, other names from the sticker assets, anything else as a drawable resource
        ImageLoader.getInstance().displayImage((item instanceof String ? ((String) item).startsWith("/") ? "file://" : "assets://stickers/" : "drawable://") + item, holder.shape);
        bind(holder, item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bind((StickerHolder) holder, i);
    }

    private void bind(StickerHolder holder, Object shape) {
        // The item itself is the tag, so onClick recovers the position by equality; equal items
        // report the first matching index.
        holder.shape.setTag(shape);
        holder.shape.setOnClickListener(this);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            // A tag that is not found in the list gives -1, which is passed to the listener as it
            // is.
            int pos = items.indexOf(v.getTag());
            if (listener != null) {
                listener.itemClick(this, pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final static class StickerHolder extends RecyclerView.ViewHolder {
        ImageView shape;

        public StickerHolder(View itemView) {
            super(itemView);
            shape = itemView.findViewById(R.id.item_shape);
        }
    }
}
