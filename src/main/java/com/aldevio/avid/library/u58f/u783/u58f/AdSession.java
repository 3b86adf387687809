/*
 * Ties one ad view to a web view session and a bridge manager, and decides when the session counts
 * as active. The constructor builds the shared SessionContext, then the WebViewSession with this
 * object as its load listener, then the BridgeManager; subclasses supply the type, the media type
 * and the web view. The active flag is recomputed by ౡ whenever the page finishes setup,
 * notifyReady runs, the ad view changes or the session ends, and the listener hears only real
 * changes. Visibility commands are held back unless their time is later than the last reset, which
 * happens on construction and on each new ad view.
 */
package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.aldevio.avid.library.core.deferred.DeferredSessionRecorder;
import com.aldevio.avid.library.core.deferred.ReadyEventRecorder;
import com.aldevio.avid.library.core.session.PartnerOptions;
import com.aldevio.avid.library.core.utils.ViewInfoUtils;
import com.aldevio.avid.library.u58f.u783.u58f.u58f.BridgeManager;
import com.aldevio.avid.library.u58f.u783.u58f.u58f.WebViewSession;
import com.aldevio.avid.library.u58f.ub9c.WeakViewHolder;
import com.aldevio.avid.library.u58f.uedd.TimeUtils;

public abstract class AdSession<T extends View>
    implements WebViewSession.LoadListener
{
    /**
     * Records the last visibility command sent; only HIDDEN is checked, and only to drop repeated
     * hidden commands.
     */
    static enum AdState
    {
        AD_STATE_IDLE, AD_STATE_VISIBLE, AD_STATE_HIDDEN;

        private AdState()
        {
        }
    }


    private BridgeManager bridgeManager;
    /**
     * Web view session shared with bridgeManager; it receives every injected command and reports
     * page setup back through onWebViewLoaded.
     */
    private WebViewSession ؠ;
    private final SessionContext sessionContext;
    private final ViewTracker Ԛ = new ViewTracker();
    private WeakViewHolder<T> adView;
    /**
     * Time of the last reset by ტ; both visibility methods drop commands stamped at or before it,
     * so events timed before the current ad view was set are not sent.
     */
    private double ऒ;
    private AdState adState;
    /**
     * Active flag, returned by the method ໝ() and changed only through ؠ(boolean).
     */
    private boolean ฒ;
    private DeferredSessionRecorder ނ;
    /**
     * Ready flag, returned by isReady; it is one of the three conditions that ౡ checks.
     */
    private boolean ໝ;
    /**
     * Listener for activation changes and for endSession; while null, nothing is notified.
     */
    private AdSessionListener ރ;

    public AdSession(Context context, String s, PartnerOptions configuration)
    {
        // getType and getMediaType run here, before any subclass constructor body, so overrides
        // must not read subclass fields; the ones shown return constants.
        sessionContext = new SessionContext(context, s, getType().toString(), getMediaType().toString(), configuration);
        ؠ = new WebViewSession(sessionContext);
        ؠ.setListener(this);
        bridgeManager = new BridgeManager(sessionContext, ؠ);
        adView = new WeakViewHolder<>(null);
        // The monitor is created only when the configuration's flag is true; the session then
        // starts as not ready. Otherwise it starts ready and the monitor stays null.
        ໝ = configuration.isEnabled() ^ true;
        if (!ໝ)
        {
            ނ = new DeferredSessionRecorder(this, ؠ);
        }
        ტ();
    }

    // Resets the visibility threshold and the ad state.
    private void ტ()
    {
        ऒ = TimeUtils.currentTime();
        adState = AdState.AD_STATE_IDLE;
    }

    protected void rebindBridge()
    {
        // Passes the subclass's current web view to the bridge manager, which ignores the same
        // view and rebuilds the bridge for a different one.
        bridgeManager.setWebView(getWebView());
    }

    public abstract AdSessionType getType();

    /**
     * Null when the configuration flag was off, because no recorder is created then.
     */
    public ReadyEventRecorder getReadyEventRecorder()
    {
        return ނ;
    }

    public String getSessionId()
    {
        return sessionContext.getSessionId();
    }

    public abstract MediaType getMediaType();

    public T getAdView()
    {
        return adView.get();
    }

    public abstract WebView getWebView();

    public ViewTracker getViewTracker()
    {
        return Ԛ;
    }

    public WebViewSession getWebViewSession()
    {
        return ؠ;
    }

    /**
     * Order matters: the zero-size view state goes out first, while the session may still be
     * active and the web view is still attached. Once ؠ.ހ() detaches the view, there is nothing to
     * inject into. Clearing the ready flag before ౡ makes the session inactive, so an active
     * listener gets onSessionDeactivated before onSessionEnded.
     */
    public void endSession()
    {
        ჯ();
        DeferredSessionRecorder monitor = ނ;
        if (monitor != null)
        {
            monitor.release();
        }
        ؠ.ހ();
        bridgeManager.release();
        ໝ = false;
        ౡ();
        if (ރ != null)
        {
            ރ.onSessionEnded(this);
        }
    }


    /**
     * Returns the active flag ฒ, not the ready field that shares this name.
     */
    public boolean ໝ()
    {
        return ฒ;
    }

    public boolean isReady()
    {
        return ໝ;
    }

    public boolean isAdViewEmpty()
    {
        return adView.isEmpty();
    }

    /**
     * Sends a hidden command only if d1 is after the last reset and the last state sent was not
     * hidden. For example, with a reset at 100, calls at 150 and 160 send only once.
     */
    public void ؠ(String s, double d1)
    {
        if (d1 > ऒ && adState != AdState.AD_STATE_HIDDEN)
        {
            ؠ.injectCommand(s);
            adState = AdState.AD_STATE_HIDDEN;
        }
    }

    /**
     * Unlike the hidden path, repeated visible commands are all sent, as long as d1 is after the
     * last reset.
     */
    public void ֏(String s, double d1)
    {
        if (d1 > ऒ)
        {
            ؠ.injectCommand(s);
            adState = AdState.AD_STATE_VISIBLE;
        }
    }

    public void initialize()
    {
    }

    /**
     * Called by the web view session after page setup, so the loaded condition may now hold.
     */
    public void onWebViewLoaded()
    {
        ౡ();
    }

    /**
     * Hook that setAdView runs after storing a new view and before recomputing the active flag.
     */
    protected void onAdViewChanged()
    {
    }

    /**
     * Reports a zero-size view state, and only while the session is active.
     */
    protected void ჯ()
    {
        if (ໝ())
        {
            ؠ.publishNativeViewState(ViewInfoUtils.createViewInfo(0, 0, 0, 0).toString());
        }
    }

    /**
     * Publishes the app state as "active" or "inactive"; nothing is sent while the session is not
     * active.
     */
    public void ֏(boolean flag)
    {
        if (ໝ())
        {
            String s;
            if (flag)
            {
                s = "active";
            } else
            {
                s = "inactive";
            }
            ؠ.ހ(s);
        }
    }

    public void setSessionListener(AdSessionListener listener)
    {
        ރ = listener;
    }

    /**
     * Stores the active flag and tells the listener; ౡ calls this only when the value changes.
     */
    protected void ؠ(boolean flag)
    {
        ฒ = flag;
        if (ރ != null)
        {
            if (flag)
            {
                ރ.onSessionActivated(this);
            } else
            {
                ރ.onSessionDeactivated(this);
            }
        }
    }

    public boolean isAdView(View view)
    {
        return adView.holds(view);
    }

    // The session is active only while the web view is loaded, the session runs and a view is set.
    protected void ౡ()
    {
        boolean flag;
        flag = true;
        // Example: the page is loaded and a view is set, but the configuration flag is on and
        // notifyReady has not run, so this gives false. A later notifyReady flips it to true and
        // fires onSessionActivated.
        if (!ؠ.isLoaded() || !ໝ || isAdViewEmpty())
        {
            flag = false;
        }
        // Comparing first keeps the listener from getting repeated activation or deactivation
        // events.
        if (ฒ != flag)
        {
            ؠ(flag);
        }
    }

    /**
     * Setting the held view again does nothing. Any other view resets the timestamp and state,
     * runs the hook, then recomputes the active flag.
     */
    public void setAdView(T view)
    {
        if (!isAdView(view))
        {
            ტ();
            adView.set(view);
            onAdViewChanged();
            ౡ();
        }
    }

    /**
     * When the configuration flag is on, this is the only path by which the ready flag becomes
     * true.
     */
    public void notifyReady()
    {
        ໝ = true;
        ౡ();
    }
}
