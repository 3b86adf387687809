package com.aldevio.avid.library.u58f.u783.u58f.u58f;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.aldevio.avid.library.u58f.u783.u58f.u620_2;

public class u780
{
    public static interface u58f_2
    {
        void ֏();
    }

    // Notifies the callback once on the handler's thread, then drops it.
    class u620
        implements Runnable
    {

        public void run()
        {
            if (u780.this.ހ != null)
            {
                u780.this.ހ.֏();
                // Cleared so later calls from the page do not call back again.
                u780.this.ހ = null;
            }
        }
    }


    private final u620_2 ֏;
    /**
     * Built on the thread that creates the bridge, which must have a looper.
     */
    private final Handler ؠ = new Handler();
    private u58f_2 ހ;

    public u780(u620_2 sessionContext)
    {
        ֏ = sessionContext;
    }

    public void ֏(u58f_2 sessioncallback)
    {
        ހ = sessioncallback;
    }

    @JavascriptInterface
    public String getAvidAdSessionContext()
    {
        // Each time the page asks for the context, the load callback is posted; the first such
        // call fires it.
        ؠ.post(new u620());
        return ֏.ހ().toString();
    }
}
