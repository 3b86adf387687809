/*
 * Keeps every view passed to trackView behind a weak holder, in the order tracked, so tracked
 * views can still be collected.
 */
package com.aldevio.avid.library.u58f.u783.u58f;

import android.view.View;

import com.aldevio.avid.library.u58f.ub9c.WeakViewHolder;

import java.util.ArrayList;

public class ViewTracker
{

    private final ArrayList<WeakViewHolder> views = new ArrayList<>();

    public ViewTracker()
    {
    }

    public ArrayList<WeakViewHolder> getViews()
    {
        // Returns the live list rather than a copy, so callers see later additions.
        return views;
    }

    public void trackView(View view)
    {
        // There is no duplicate check; tracking the same view twice adds two holders.
        views.add(new WeakViewHolder(view));
    }
}
