/*
 * Checks that a traverser from ViewTraverserFactory, started from a null root, reaches the decor
 * view of an activity whose display session has started. It also checks that the traverser handed
 * to the visitor orders a group's children by Z when its last flag is true, keeping child order
 * among equal Z, and keeps plain child order when the flag is false.
 */
package com.aldevio.avid.library;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.aldevio.avid.library.core.session.AvidDisplaySession;
import com.aldevio.avid.library.core.session.AvidFactory;
import com.aldevio.avid.library.core.session.PartnerOptions;
import com.aldevio.avid.library.core.traversal.ViewTraverser;
import com.aldevio.avid.library.core.traversal.ViewTraverserFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewTraverserTest
{
    @Test
    public void visitsStartedActivitiesRootsAndChildrenInZOrder()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AvidDisplaySession s = AvidFactory.createDisplaySession(activity, new PartnerOptions("p", false));
        s.start(new WebView(activity), activity);
        List<View> seen = new ArrayList<>();
        List<ViewTraverser> inner = new ArrayList<>();
        // Records each visited view together with the traverser passed alongside it; the first
        // recorded traverser is reused below on a hand-built group.
        ViewTraverser.ViewVisitor visitor = (view, traverser, info) -> {
            seen.add(view);
            inner.add(traverser);
        };
        ViewTraverser registry = new ViewTraverserFactory().getTraverser();
        registry.traverse(null, registry.getViewInfo(null), visitor, true);
        assertTrue(seen.contains(activity.getWindow().getDecorView()));

        FrameLayout group = new FrameLayout(activity);
        View a = new View(activity), b = new View(activity), c = new View(activity);
        a.setZ(2);
        c.setZ(2);
        group.addView(a);
        group.addView(b);
        group.addView(c);
        seen.clear();
        inner.get(0).traverse(group, null, visitor, true);
        // b keeps the default Z of 0 while a and c both have 2, so b comes first, and a stays
        // ahead of c because it was added first.
        assertEquals(Arrays.asList(b, a, c), seen);
        seen.clear();
        inner.get(0).traverse(group, null, visitor, false);
        // With the flag false, Z is ignored and the children come back in the order addView gave
        // them.
        assertEquals(Arrays.asList(a, b, c), seen);
        s.end();
    }
}
