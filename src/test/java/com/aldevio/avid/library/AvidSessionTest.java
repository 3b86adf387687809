/*
 * Robolectric tests for the session library. A recording WebView captures each URL loaded, and a
 * registry listener counts presence and active-state callbacks. Each test drives sessions through
 * the factory, start, the page load and end. Tear-down ends every registered session, so the
 * shared registry singleton is empty for the next test.
 */
package com.aldevio.avid.library;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.aldevio.avid.library.core.SessionManager;
import com.aldevio.avid.library.core.deferred.ReadyEventRecorder;
import com.aldevio.avid.library.core.registry.AdSessionRegistry;
import com.aldevio.avid.library.core.registry.RegistryListener;
import com.aldevio.avid.library.core.session.*;
import com.aldevio.avid.library.u58f.u783.u58f.AdSession;
import com.aldevio.avid.library.u58f.u783.u58f.u58f.JavascriptBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AvidSessionTest
{
    /**
     * This is exactly the command BridgeCommands.publishReadyEvent builds, and it is counted to
     * check that the ready event is sent only once.
     */
    static final String READY = "javascript: adBridge.publishReadyEvent()";
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Both options use partner name "p"; only the boolean differs, and it decides whether
     * getDeferredRecorder works, as deferredRecorderPublishesReadyOnce checks.
     */
    final PartnerOptions plain = new PartnerOptions("p", false), deferred = new PartnerOptions("p", true);
    final List<String> urls = new ArrayList<>();
    final WebView webView = recording();
    Activity activity;
    /**
     * JUnit creates a new instance for each test, so these counters start at zero every time.
     */
    int presence, active;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener is set on the singleton in each test, so the callbacks update this
        // instance's counters.
        AdSessionRegistry.getInstance().setListener(new RegistryListener()
        {
            public void onSessionsPresenceChanged(AdSessionRegistry r) { presence++; }
            public void onActiveStateChanged(AdSessionRegistry r) { active++; }
        });
    }

    @After
    public void tearDown()
    {
        // The collection is copied first because ending a session unregisters it, which would
        // change the collection during the loop.
        for (AdSession s : new ArrayList<>(AdSessionRegistry.getInstance().getAdSessions())) s.endSession();
    }

    WebView recording()
    {
        // loadUrl is overridden so nothing actually loads; scripts and commands are only recorded,
        // in order.
        return new WebView(ctx)
        {
            @Override
            public void loadUrl(String url)
            {
                urls.add(url);
            }
        };
    }

    static AdSession ad(AvidSession s)
    {
        return SessionManager.getInstance().findAdSession(s.getId());
    }

    // The page asks the "avid" interface for the session context; the bridge answers on the main looper.
    static JSONObject load(WebView webView) throws Exception
    {
        String context = ((JavascriptBridge) shadowOf(webView).getJavascriptInterface("avid")).getAvidAdSessionContext();
        // Running the queued main-looper tasks is what makes the injected scripts show up in urls.
        shadowOf(getMainLooper()).idle();
        return new JSONObject(context);
    }

    AvidDisplaySession started(PartnerOptions options, WebView view) throws Exception
    {
        AvidDisplaySession s = AvidFactory.createDisplaySession(ctx, options);
        s.start(view, activity);
        // Loading here means later assertions start with the bridge script and context already
        // sent.
        load(view);
        return s;
    }

    @Test
    public void factoryRegistersEachKind() throws Exception
    {
        AvidWebViewSession web = AvidFactory.createWebViewSession(ctx, plain);
        for (AvidSession s : Arrays.asList(AvidFactory.createDisplaySession(ctx, plain), AvidFactory.createVideoSession(ctx, plain), web))
        {
            assertEquals(s.getId(), ad(s).getSessionId());
        }
        // Three sessions were registered, but presence fired once, because it counts only the
        // change from none to some.
        assertEquals(1, presence);
        // The factory gives the web view session its own WebView, which is the one loaded here.
        JSONObject context = load(ad(web).getWebView());
        assertEquals("video", context.getString("type"));
        assertEquals("managed_video", context.getString("mediaType"));
    }

    @Test
    public void startInjectsScriptContextAndQueuedCommandsOnLoad() throws Exception
    {
        AvidDisplaySession s = AvidFactory.createDisplaySession(ctx, plain);
        AdSession a = ad(s);
        a.getWebViewSession().֏("early", null);
        s.start(webView, activity);
        // start on its own loads nothing; everything waits for the page load.
        assertTrue(urls.isEmpty());
        assertEquals(s.getId(), load(webView).getString("sessionId"));
        // Three URLs arrive in order: the bridge script, the session context, then the queued
        // calls.
        assertEquals(3, urls.size());
        assertEquals("javascript: " + com.aldevio.avid.library.u58f.BridgeScript.getScript(), urls.get(0));
        assertTrue(urls.get(1).startsWith("javascript: adBridge.setSessionContext({"));
        // The full context adds partnerName and bundleId after the page fields.
        assertTrue(urls.get(1).contains("\"partnerName\":\"p\",\"bundleId\":\"" + ctx.getPackageName()));
        // The "early" call made before start arrives last, after the script and the context.
        assertEquals("javascript: adBridge.early()", urls.get(2));
        assertTrue(a.ໝ());
        assertEquals(1, active);
        a.getWebViewSession().֏("late", new JSONObject("{\"k\":1}"));
        // After the load, new calls go out immediately, with the JSON argument serialized inline.
        assertEquals("javascript: adBridge.late({\"k\":1})", urls.get(3));
    }

    @Test
    public void deferredRecorderPublishesReadyOnce() throws Exception
    {
        AvidDisplaySession s = started(deferred, webView);
        AdSession a = ad(s);
        assertFalse(a.ໝ());
        ReadyEventRecorder recorder = s.getDeferredRecorder();
        recorder.recordReadyEvent();
        assertTrue(a.isReady());
        assertTrue(a.ໝ());
        // A second recording throws, and the ready command appears only once among all the loaded
        // URLs.
        assertThrows(IllegalStateException.class, recorder::recordReadyEvent);
        assertEquals(1, urls.stream().filter(READY::equals).count());
        s.end();
        // After end the recorder still throws, and a session built with the plain options has no
        // recorder at all.
        assertThrows(IllegalStateException.class, recorder::recordReadyEvent);
        assertThrows(IllegalStateException.class, AvidFactory.createVideoSession(ctx, plain)::getDeferredRecorder);
    }

    @Test
    public void setViewTracksTheView()
    {
        AvidVideoSession s = AvidFactory.createVideoSession(ctx, plain);
        View view = new View(ctx);
        s.setView(view);
        // holds compares by identity, so this proves the exact view was tracked.
        assertTrue(ad(s).getViewTracker().getViews().get(0).holds(view));
    }

    @Test
    public void sendEventGoesIntoTheSessionsOwnWebView()
    {
        AvidWebViewSession s = AvidFactory.createWebViewSession(ctx, plain);
        s.sendEvent("fire()");
        // sendEvent adds only the "javascript: " prefix; the event text is not wrapped in an
        // adBridge call.
        assertEquals("javascript: fire()", shadowOf(ad(s).getWebView()).getLastLoadedUrl());
    }

    @Test
    public void adSessionInfoLivesWithTheSession()
    {
        AvidWebViewSession s = AvidFactory.createWebViewSession(ctx, plain);
        assertNotNull(s.getAdSessionInfo());
        s.end();
        // After end the session no longer hands out any info object.
        assertNull(s.getAdSessionInfo());
    }

    @Test
    public void endPublishesEmptyStateOnlyIfActiveAndUnregisters() throws Exception
    {
        // This deferred session is loaded but never gets its ready event, so ending it sends
        // nothing.
        AvidDisplaySession idle = started(deferred, recording());
        AvidDisplaySession s = started(plain, webView);
        AdSession a = ad(s);
        int sent = urls.size();
        idle.end();
        s.end();
        // Only the plain session, which was active, sends a final zero-sized view state when it
        // ends.
        assertEquals(Arrays.asList("javascript: adBridge.publishNativeViewState({\"x\":0,\"y\":0,\"width\":0,\"height\":0})"),
                urls.subList(sent, urls.size()));
        assertFalse(a.ໝ());
        assertNull(ad(s));
        // Each counter fired twice: once when going to some and once when going back to none.
        assertEquals(2, active);
        assertEquals(2, presence);
    }

    @Test
    public void registryHearsOnlyBetweenNoneAndSome() throws Exception
    {
        AvidDisplaySession first = started(plain, webView), second = started(plain, recording());
        // The second session becoming active does not fire the active callback again.
        assertEquals(1, active);
        first.end();
        // Ending one of two sessions still leaves one registered and active, so neither counter
        // moves.
        assertEquals(1, active);
        assertEquals(1, presence);
        second.end();
        assertEquals(2, active);
        assertEquals(2, presence);
    }

    // Active needs the page loaded, the session ready and a view; the ready event waits for the load.
    @Test
    public void activeStateRules() throws Exception
    {
        AvidWebViewSession s = AvidFactory.createWebViewSession(ctx, deferred);
        AdSession a = ad(s);
        WebView own = a.getWebView();
        s.getDeferredRecorder().recordReadyEvent();
        // Before the load, the ready event is held back and nothing reaches the page.
        assertNull(shadowOf(own).getLastLoadedUrl());
        load(own);
        // Once loaded, the held ready event is the last command sent.
        assertEquals(READY, shadowOf(own).getLastLoadedUrl());
        assertFalse(a.ໝ());
        // start supplies the view; before this the session was loaded and ready but not active.
        s.start(new View(ctx), activity);
        assertTrue(a.ໝ());
        assertEquals(1, active);
    }

    @Test
    public void hiddenIsReportedOnceUntilAnotherState() throws Exception
    {
        AdSession a = ad(started(plain, webView));
        urls.clear();
        // later falls after the session was set up, while the last call's time of 0 falls before
        // it, and that report is dropped.
        double later = System.currentTimeMillis() + 1000;
        a.ؠ("hidden", later);
        a.ؠ("hidden", later);
        a.֏("visible", later);
        a.֏("visible", later);
        a.ؠ("hidden", later);
        a.֏("stale", 0);
        // A repeated "hidden" is sent once, a repeated "visible" is sent each time, a "hidden"
        // after a "visible" is sent again, and the time-0 report never appears.
        assertEquals(Arrays.asList("hidden", "visible", "visible", "hidden"), urls);
    }
}
