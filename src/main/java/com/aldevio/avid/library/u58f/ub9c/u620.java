package com.aldevio.avid.library.u58f.ub9c;

import android.view.View;

import java.lang.ref.WeakReference;

// Holds a view weakly, so a held view can still be collected.
public class u620<T extends View>
{
    private WeakReference<T> ֏;

    public u620(T view)
    {
        ֏ = new WeakReference<>(view);
    }

    public T ֏()
    {
        return ֏.get();
    }

    public void ֏(T view)
    {
        ֏ = new WeakReference<>(view);
    }

    public boolean ؠ()
    {
        return ֏.get() == null;
    }

    public boolean ؠ(View view)
    {
        return ֏.get() == view;
    }
}
