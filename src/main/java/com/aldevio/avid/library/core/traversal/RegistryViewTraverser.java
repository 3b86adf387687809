/*
 * Top-level traverser that does not walk a view tree. It hands each view from the view registry to
 * the visitor, paired with the wrapped traverser, so the visitor can continue below each
 * registered view with it.
 */
package com.aldevio.avid.library.core.traversal;

import android.view.View;

import com.aldevio.avid.library.core.utils.ViewInfoUtils;
import com.aldevio.avid.library.core.views.ViewRegistry;

import org.json.JSONObject;

public class RegistryViewTraverser implements ViewTraverser
{
    private final ViewTraverser traverser;

    public RegistryViewTraverser(ViewTraverser traverser)
    {
        this.traverser = traverser;
    }

    @Override
    public JSONObject getViewInfo(View view)
    {
        // Gives a zero rectangle at the origin, whatever view is passed.
        return ViewInfoUtils.createViewInfo(0, 0, 0, 0);
    }

    // Visits every registered view with the wrapped traverser, ignoring the passed view.
    @Override
    public void traverse(
            View ignored,
            JSONObject registryInfo,
            ViewVisitor visitor,
            boolean unused)
    {
        for (View view : ViewRegistry.getInstance().getViews())
        {
            visitor.visit(view, traverser, registryInfo);
        }
    }
}
