package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.aldevio.avid.library.core.deferred.DeferredSessionRecorder;
import com.aldevio.avid.library.core.deferred.ReadyEventRecorder;
import com.aldevio.avid.library.core.session.PartnerOptions;
import com.aldevio.avid.library.core.utils.ViewInfoUtils;
import com.aldevio.avid.library.u58f.u783.u58f.u58f.WebViewSession;
import com.aldevio.avid.library.u58f.ub9c.u620;

public abstract class AdSession<T extends View>
    implements WebViewSession.u58f_3
{
    static enum u58f_3
    {
        AD_STATE_IDLE, AD_STATE_VISIBLE, AD_STATE_HIDDEN;

        private u58f_3()
        {
        }
    }


    private com.aldevio.avid.library.u58f.u783.u58f.u58f.u781 ހ;
    private WebViewSession ؠ;
    private final u620_2 ֏;
    private final ub9c Ԛ = new ub9c();
    private u620<T> ށ;
    private double ऒ;
    private u58f_3 ஜ;
    private boolean ฒ;
    private DeferredSessionRecorder ނ;
    private boolean ໝ;
    private AdSessionListener ރ;

    public AdSession(Context context, String s, PartnerOptions configuration)
    {
        // Abstract methods are called from the constructor, so subclasses must not depend on their
        // own fields being set here.
        ֏ = new u620_2(context, s, ؠ().toString(), ֏().toString(), configuration);
        ؠ = new WebViewSession(֏);
        ؠ.֏(this);
        ހ = new com.aldevio.avid.library.u58f.u783.u58f.u58f.u781(֏, ؠ);
        ށ = new u620<>(null);
        // The monitor is created only when the configuration's flag is true; the session then
        // starts as not ready. Otherwise it starts ready and the monitor stays null.
        ໝ = configuration.isEnabled() ^ true;
        if (!ໝ)
        {
            ނ = new DeferredSessionRecorder(this, ؠ);
        }
        // Sets the threshold and the idle state, which the view setter also resets when the view
        // changes.
        ტ();
    }

    // Resets the visibility threshold and the ad state.
    private void ტ()
    {
        ऒ = com.aldevio.avid.library.u58f.uedd.u781.֏();
        ஜ = u58f_3.AD_STATE_IDLE;
    }

    protected void ǌ()
    {
        // Rebinds the bridge to whatever web view the subclass returns, which may be null.
        ހ.֏(Ԡ());
    }

    public abstract u51a ؠ();

    public ReadyEventRecorder getReadyEventRecorder()
    {
        return ނ;
    }

    public String getSessionId()
    {
        return ֏.֏();
    }

    public abstract u912 ֏();

    public T ށ()
    {
        return (T) ށ.֏();
    }

    public abstract WebView Ԡ();

    public ub9c getViewTracker()
    {
        return Ԛ;
    }

    public WebViewSession Ԛ()
    {
        return ؠ;
    }

    /**
     * Ending order: record the end event, stop the monitor, detach the web view, drop the bridge,
     * then recompute activity so listeners see inactive before the ended callback.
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
        ހ.ؠ();
        ໝ = false;
        ౡ();
        if (ރ != null)
        {
            ރ.onSessionEnded(this);
        }
    }


    public boolean ໝ()
    {
        return ฒ;
    }

    public boolean isReady()
    {
        return ໝ;
    }

    public boolean ރ()
    {
        return ށ.ؠ();
    }

    public void ؠ(String s, double d1)
    {
        // A second hidden report is ignored until another state is set.
        if (d1 > ऒ && ஜ != u58f_3.AD_STATE_HIDDEN)
        {
            ؠ.֏(s);
            ஜ = u58f_3.AD_STATE_HIDDEN;
        }
    }

    public void ֏(String s, double d1)
    {
        // Unlike the hidden report, a visible report is sent again each time it passes the
        // threshold.
        if (d1 > ऒ)
        {
            ؠ.֏(s);
            ஜ = u58f_3.AD_STATE_VISIBLE;
        }
    }

    public void initialize()
    {
    }

    public void ȡ()
    {
        ౡ();
    }

    protected void Ҵ()
    {
    }

    protected void ჯ()
    {
        // Events are sent only while the session is active.
        if (ໝ())
        {
            ؠ.ؠ(ViewInfoUtils.createViewInfo(0, 0, 0, 0).toString());
        }
    }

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

    public boolean ؠ(View view)
    {
        return ށ.ؠ(view);
    }

    // The session is active only while the web view is loaded, the session runs and a view is set.
    protected void ౡ()
    {
        boolean flag;
        flag = true;
        // Any one of the three conditions failing makes the session inactive.
        if (!ؠ.֏() || !ໝ || ރ())
        {
            flag = false;
        }
        // Listeners hear only real changes in the active state.
        if (ฒ != flag)
        {
            ؠ(flag);
        }
    }

    public void setAdView(T view)
    {
        // Setting the same view again does nothing; a new view resets the threshold and state
        // first.
        if (!ؠ(view))
        {
            ტ();
            ށ.֏(view);
            Ҵ();
            ౡ();
        }
    }

    public void notifyReady()
    {
        // Marks the session ready and may turn it active.
        ໝ = true;
        ౡ();
    }
}
