package com.aldevio.avid.library.u58f.u783.u58f;

import android.view.View;

import com.aldevio.avid.library.u58f.ub9c.u620;

import java.util.ArrayList;

public class ub9c
{

    private final ArrayList<u620> ֏ = new ArrayList<>();

    public ub9c()
    {
    }

    public ArrayList<u620> ֏()
    {
        return ֏;
    }

    public void trackView(View view)
    {
        // Each added view is wrapped in a new holder; duplicates are not checked.
        ֏.add(new u620(view));
    }
}
