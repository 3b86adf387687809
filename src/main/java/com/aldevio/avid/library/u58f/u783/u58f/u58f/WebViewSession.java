package com.aldevio.avid.library.u58f.u783.u58f.u58f;

import android.text.TextUtils;
import android.webkit.WebView;

import com.aldevio.avid.library.u58f.u783.u58f.u620_2;
import com.aldevio.avid.library.u58f.ub9c.u780;

import java.util.ArrayList;

import org.json.JSONObject;

public class WebViewSession
{
    public static interface u58f_3
    {
        void ȡ();
    }

    private boolean ؠ;
    private boolean ށ;
    private final u620_2 ֏;
    private u780 ހ;
    private final ArrayList<u620> ރ = new ArrayList<>();
    private u58f_3 ނ;

    public WebViewSession(u620_2 sessionContext)
    {
        ֏ = sessionContext;
        ހ = new u780(null);
    }

    private void Ԛ()
    {
        // Replays queued calls in the order they were added, then empties the queue.
        for (u620 pendingCall : ރ)
        {
            ؠ(pendingCall.֏(), pendingCall.ؠ());
        }

        ރ.clear();
    }

    private void ؠ(String s, JSONObject jsonobject)
    {
        String data;
        if (jsonobject != null)
        {
            data = jsonobject.toString();
        } else
        {
            data = null;
        }
        // A null or empty payload is sent without a data argument.
        if (TextUtils.isEmpty(data))
        {
            s = com.aldevio.avid.library.u58f.uedd.u58f_2.ހ(s);
        } else
        {
            s = com.aldevio.avid.library.u58f.uedd.u58f_2.֏(s, data);
        }
        ֏(s);
    }

    private void ނ()
    {
        // Runs the setup only when a web view is attached.
        if (ހ.ؠ())
        {
            return;
        } else
        {
            // Marks the session loaded before replaying, so the replayed calls are sent at once
            // instead of queued again.
            ؠ = true;
            ހ.֏(com.aldevio.avid.library.u58f.u58f_2.ؠ());
            ໝ();
            ރ();
            Ԛ();
            ฒ();
            return;
        }
    }

    private void ໝ()
    {
        ֏(com.aldevio.avid.library.u58f.uedd.u58f_2.ށ(֏.ؠ().toString()));
    }

    private void ރ()
    {
        // The ready event is sent only once both loading and the ready call have happened.
        if (֏() && ށ)
        {
            ֏(com.aldevio.avid.library.u58f.uedd.u58f_2.֏());
        }
    }

    private void ฒ()
    {
        if (ނ != null)
        {
            ނ.ȡ();
        }
    }

    public void ހ()
    {
        ֏((WebView) null);
    }

    public void ֏(String s)
    {
        ހ.ؠ(s);
    }

    public boolean ֏()
    {
        return ؠ;
    }

    public void ؠ()
    {
        ނ();
    }

    public void markStarted()
    {
        ށ = true;
        ރ();
    }

    // Calls are queued until the web view has loaded.
    public void ֏(String s, JSONObject jsonobject)
    {
        if (֏())
        {
            ؠ(s, jsonobject);
            return;
        } else
        {
            // The number 1 is stored with each queued call but is never read back by the shown
            // code.
            ރ.add(new u620(1, s, jsonobject));
            return;
        }
    }

    public void ؠ(String s)
    {
        ֏(com.aldevio.avid.library.u58f.uedd.u58f_2.֏(s));
    }

    public void ހ(String s)
    {
        ֏(com.aldevio.avid.library.u58f.uedd.u58f_2.ؠ(s));
    }

    public void ֏(u58f_3 sessionlistener)
    {
        ނ = sessionlistener;
    }

    public void ֏(WebView webview)
    {
        // Setting the same web view again is ignored; a new one resets the loaded flag.
        if (ހ.֏() == webview)
        {
            return;
        }
        ހ.֏(webview);
        ؠ = false;
        // Setup starts at once only when the global check allows it; otherwise it waits for the
        // explicit load call.
        if (com.aldevio.avid.library.u58f.u58f_2.֏())
        {
            ނ();
        }
    }
}
