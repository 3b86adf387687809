package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;

import com.aldevio.avid.library.u58f.ue12.u620;

public class uedd extends u783
{
    private u620 ֏;

    public uedd(Context context, String s, com.aldevio.avid.library.u58f.u783.uedd configuration)
    {
        super(context, s, configuration);
        // Built after the super constructor, so it is null during calls made from that
        // constructor.
        ֏ = new u620(this, Ԛ());
    }

    public u620 Ѽ()
    {
        return ֏;
    }

    public u51a ؠ()
    {
        return u51a.VIDEO;
    }

    public u912 ֏()
    {
        return u912.MANAGED_VIDEO;
    }

    public void ௐ()
    {
        // The helper is shut down before the base end sequence runs.
        ֏.֏();
        super.ௐ();
    }
}
