package com.aldevio.avid.library.u58f.u783.u58f;

public interface u780
{
    /**
     * Called when the session becomes active.
     */
    public void ؠ(u58f_2 adSession);
    /**
     * Called when the session becomes inactive.
     */
    public void ހ(u58f_2 adSession);
    /**
     * Called after the session has ended.
     */
    public void ֏(u58f_2 adSession);
}
