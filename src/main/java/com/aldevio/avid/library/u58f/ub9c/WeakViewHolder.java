package com.aldevio.avid.library.u58f.ub9c;

import android.view.View;

import java.lang.ref.WeakReference;

// Holds a view weakly, so a held view can still be collected.
public class WeakViewHolder<T extends View>
{
    private WeakReference<T> viewRef;

    public WeakViewHolder(T view)
    {
        viewRef = new WeakReference<>(view);
    }

    public T get()
    {
        return viewRef.get();
    }

    public void set(T view)
    {
        // Replaces the reference rather than the holder, so callers keep the same holder object.
        viewRef = new WeakReference<>(view);
    }

    public boolean isEmpty()
    {
        return viewRef.get() == null;
    }

    public boolean holds(View view)
    {
        // Passing null returns true when the holder is empty or its view was collected.
        return viewRef.get() == view;
    }
}
