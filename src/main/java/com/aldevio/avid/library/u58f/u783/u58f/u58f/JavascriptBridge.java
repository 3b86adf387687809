/*
 * Object exposed to page JavaScript. Each read of the session context returns the page context
 * string and posts a notification to the callback, which fires at most once per callback set.
 */
package com.aldevio.avid.library.u58f.u783.u58f.u58f;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.aldevio.avid.library.u58f.u783.u58f.SessionContext;

public class JavascriptBridge
{
    public static interface Callback
    {
        void onContextRead();
    }

    // Notifies the callback once on the handler's thread, then drops it.
    class CallbackTask
        implements Runnable
    {

        public void run()
        {
            if (callback != null)
            {
                callback.onContextRead();
                callback = null;
            }
        }
    }


    private final SessionContext sessionContext;
    /**
     * Bound to the looper of the thread that builds the bridge, which is where CallbackTask runs.
     */
    private final Handler handler = new Handler();
    private Callback callback;

    public JavascriptBridge(SessionContext sessionContext)
    {
        this.sessionContext = sessionContext;
    }

    public void ֏(Callback sessioncallback)
    {
        callback = sessioncallback;
    }

    @JavascriptInterface
    public String getAvidAdSessionContext()
    {
        // JavaScript interface methods run off the main thread, so the callback is posted instead
        // of called here; repeated reads post again, but only the first finds a callback.
        handler.post(new CallbackTask());
        return sessionContext.getPageContext().toString();
    }
}
