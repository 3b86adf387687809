/*
 * Drives the page side of a session through a held web view. Setting up a page injects the bridge
 * script and the session context, sends the ready event if due, replays queued calls and then
 * tells the listener. Setup runs when a new web view is set while the bridge script is ready, or
 * on demand through ؠ(). Calls made before setup are queued and replayed in order. The ready event
 * is sent only once both setup and markStarted have happened, in either order.
 */
package com.aldevio.avid.library.u58f.u783.u58f.u58f;

import android.text.TextUtils;
import android.webkit.WebView;

import com.aldevio.avid.library.u58f.BridgeScript;
import com.aldevio.avid.library.u58f.u783.u58f.SessionContext;
import com.aldevio.avid.library.u58f.ub9c.WeakWebViewHolder;
import com.aldevio.avid.library.u58f.uedd.BridgeCommands;

import java.util.ArrayList;

import org.json.JSONObject;

public class WebViewSession
{
    public static interface LoadListener
    {
        void onWebViewLoaded();
    }

    /**
     * Loaded flag: set by setUpPage and cleared whenever the web view changes.
     */
    private boolean ؠ;
    /**
     * Started flag, set by markStarted and never cleared here.
     */
    private boolean ށ;
    private final SessionContext sessionContext;
    private WeakWebViewHolder webViewHolder;
    private final ArrayList<PendingCall> pendingCalls = new ArrayList<>();
    private LoadListener ނ;

    public WebViewSession(SessionContext sessionContext)
    {
        this.sessionContext = sessionContext;
        webViewHolder = new WeakWebViewHolder(null);
    }

    private void replayPendingCalls()
    {
        for (PendingCall pendingCall : pendingCalls)
        {
            sendCall(pendingCall.getMethod(), pendingCall.getData());
        }

        pendingCalls.clear();
    }

    private void sendCall(String s, JSONObject jsonobject)
    {
        String data;
        if (jsonobject != null)
        {
            data = jsonobject.toString();
        } else
        {
            data = null;
        }
        // An empty JSONObject serializes to "{}", which is not empty, so it is still passed as an
        // argument; only a null payload gives the no-argument form.
        if (TextUtils.isEmpty(data))
        {
            s = BridgeCommands.callFunction(s);
        } else
        {
            s = BridgeCommands.callFunction(s, data);
        }
        injectCommand(s);
    }

    private void setUpPage()
    {
        if (webViewHolder.isEmpty())
        {
            return;
        } else
        {
            // Set before the steps below because ރ() checks isLoaded and would otherwise skip the
            // ready event.
            ؠ = true;
            webViewHolder.injectScript(BridgeScript.getScript());
            ໝ();
            ރ();
            // Replay goes through sendCall rather than ֏, so queued calls are sent instead of
            // queued again; the list is cleared afterwards.
            replayPendingCalls();
            ฒ();
            return;
        }
    }

    private void ໝ()
    {
        injectCommand(BridgeCommands.setSessionContext(sessionContext.getFullContext().toString()));
    }

    private void ރ()
    {
        if (isLoaded() && ށ)
        {
            injectCommand(BridgeCommands.publishReadyEvent());
        }
    }

    private void ฒ()
    {
        if (ނ != null)
        {
            ނ.onWebViewLoaded();
        }
    }

    public void ހ()
    {
        setWebView(null);
    }

    public void injectCommand(String s)
    {
        webViewHolder.injectCommand(s);
    }

    public boolean isLoaded()
    {
        return ؠ;
    }

    /**
     * Runs page setup on demand; it does nothing while no web view is held.
     */
    public void ؠ()
    {
        setUpPage();
    }

    /**
     * Publishes the ready event now if the page is already set up; otherwise setUpPage sends it
     * later.
     */
    public void markStarted()
    {
        ށ = true;
        ރ();
    }

    // Calls are queued until the web view has loaded.
    public void ֏(String s, JSONObject jsonobject)
    {
        if (isLoaded())
        {
            sendCall(s, jsonobject);
            return;
        } else
        {
            pendingCalls.add(new PendingCall(1, s, jsonobject));
            return;
        }
    }

    public void publishNativeViewState(String s)
    {
        injectCommand(BridgeCommands.publishNativeViewState(s));
    }

    public void ހ(String s)
    {
        injectCommand(BridgeCommands.publishAppState(s));
    }

    public void setListener(LoadListener sessionlistener)
    {
        ނ = sessionlistener;
    }

    /**
     * Passing the held view returns early and keeps the loaded flag. A different view, null
     * included, clears the flag, and setup runs at once only if the bridge script is ready.
     */
    public void setWebView(WebView webview)
    {
        if (webViewHolder.get() == webview)
        {
            return;
        }
        webViewHolder.set(webview);
        ؠ = false;
        if (BridgeScript.isReady())
        {
            setUpPage();
        }
    }
}
