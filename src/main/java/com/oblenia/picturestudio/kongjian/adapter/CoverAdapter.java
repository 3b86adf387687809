/*
 * Shows cover images, each row drawing the shared coverBitmap under its own image, which Universal
 * Image Loader loads from the string in the item list. A tap finds the row's index by looking up
 * the item string stored as the view tag. It then moves the activated check mark from the old row
 * to the new one and tells the listener. Tapping the row that is already selected does nothing.
 */
package com.oblenia.picturestudio.kongjian.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alerbasit.picture.studio.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CoverAdapter extends BaseAdapter {
    FrameLayout.LayoutParams itemLayoutParams;
    Bitmap coverBitmap;

    public void setCoverBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
    }

    public CoverAdapter(Context context) {
        super(context);
        // Each row is half the screen width wide and 19/14 of that tall; on a 1080-pixel-wide
        // screen that is 540 wide, and the float product 732.86 is truncated to 732 tall.
        int size = displayMetrics.widthPixels / 2;
        itemLayoutParams = new FrameLayout.LayoutParams(size, (int) (size * 1.0f * 19 / 14));
    }

    public CoverHolder createHolder(ViewGroup parent, int position) {
        return new CoverHolder(inflater.inflate(R.layout.item_cover, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bind((CoverHolder) holder, i);
    }

    public void bind(CoverHolder holder, int position) {
        // Every row shows the same bitmap, set through setCoverBitmap; while it is null the image
        // view is cleared.
        holder.image.setImageBitmap(coverBitmap);
        // Items must be strings, because the raw adapter type makes getItem return Object and this
        // cast fails on anything else.
        bind(holder, position, (String) getItem(position));
    }
    private void bind(CoverHolder holder, int position, String cover) {
        ImageLoader.getInstance().displayImage(cover, holder.cover);
        holder.checkStatus.setActivated(selectedPosition == position);
        // The tag lets onClick map the view back to its position; equal strings map to the first
        // matching index.
        holder.itemView.setTag(cover);
        holder.itemView.setOnClickListener(this);
        // Applied at every bind so that recycled rows keep the fixed cover size.
        holder.itemView.setLayoutParams(itemLayoutParams);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            int pos = items.indexOf(v.getTag());
            if (pos != selectedPosition) {
                int previousPosition = selectedPosition;
                selectedPosition = pos;
                // Both the new row and the old row are redrawn so the activated mark moves; a
                // previous value of -1 means no row was marked.
                notifyItemChanged(selectedPosition);

                if (previousPosition != -1) {
                    notifyItemChanged(previousPosition);
                }
                if (listener != null) {
                    listener.itemClick(this, pos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final class CoverHolder extends RecyclerView.ViewHolder {
        ImageView cover, image;
        View checkStatus;

        public CoverHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
            cover = itemView.findViewById(R.id.item_cover);
            checkStatus = itemView.findViewById(R.id.item_check_status);
        }
    }
}
