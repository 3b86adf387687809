/*
 * Lists picture-in-picture icon names, loading each one from the pipIcon folder in the app assets
 * through Universal Image Loader and drawing the selected row as activated. Taps make it a
 * single-choice list. The tapped row's name, kept as its tag, is looked up in the item list, the
 * mark moves from the previous row to it, and the listener gets the new position. Repeated taps on
 * the selected row are ignored.
 */
package com.oblenia.picturestudio.kongjian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alerbasit.picture.studio.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PipAdapter extends BaseAdapter {

    public PipAdapter(Context context) {
        super(context);
    }

    public PipHolder createHolder(ViewGroup parent, int position) {
        return new PipHolder(inflater.inflate(R.layout.item_pip_cover, parent, false));
    }

    public void bind(PipHolder holder, int position) {
        // Items must be file names relative to the pipIcon asset folder.
        bind(holder, position, (String) getItem(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bind((PipHolder) holder, i);
    }

    private void bind(PipHolder holder, int position, String cover) {
        ImageLoader.getInstance().displayImage("assets://pipIcon/" + cover, holder.cover);
        holder.checkStatus.setActivated(position == selectedPosition);
        // onClick recovers the position from this tag with indexOf, so duplicate names all resolve
        // to the first occurrence.
        holder.itemView.setTag(cover);
        holder.itemView.setOnClickListener(this);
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
            // Only a change of selection causes redraws and the callback.
            if (pos != selectedPosition) {
                int previousPosition = selectedPosition;
                selectedPosition = pos;
                notifyItemChanged(selectedPosition);

                if (previousPosition != -1) {
                    notifyItemChanged(previousPosition);
                }
                if (listener != null) {
                    listener.itemClick(this, pos);
                }
            }
        } catch (Exception e) {
            // Exceptions from the lookup, the redraws or the listener are printed and do not reach
            // the click dispatcher.
            e.printStackTrace();
        }
    }

    final static class PipHolder extends RecyclerView.ViewHolder {
        ImageView cover, checkStatus;

        public PipHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_cover);
            checkStatus = itemView.findViewById(R.id.item_check_status);
        }
    }
}
