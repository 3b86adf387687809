/*
 * Walks the direct children of a view group, handing each child to the visitor together with this
 * traverser so the visitor can recurse. It measures a view as its on-screen position and size.
 * Views that are not groups have no children and are skipped. When full traversal is requested on
 * API 21 or later, children are visited grouped by ascending Z; otherwise they go in child index
 * order.
 */
package com.aldevio.avid.library.core.traversal;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.aldevio.avid.library.core.utils.ViewInfoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ViewGroupTraverser implements ViewTraverser
{
    /**
     * One buffer reused by every getViewInfo call to receive the screen x and y.
     */
    private final int[] location = new int[2];

    @Override
    public JSONObject getViewInfo(View view)
    {
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(location);
        return ViewInfoUtils.createViewInfo(location[0], location[1], width, height);
    }

    @Override
    public void traverse(
            View view,
            JSONObject viewInfo,
            ViewVisitor viewVisitor,
            boolean traverseAll)
    {
        if (!(view instanceof ViewGroup))
        {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;

        // Z ordering needs View.getZ, which exists only from API 21, so older devices always use
        // index order.
        if (traverseAll && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            traverseSortedByZ(viewGroup, viewInfo, viewVisitor);
        }
        else
        {
            traverseChildren(viewGroup, viewInfo, viewVisitor);
        }
    }

    private void traverseChildren(
            ViewGroup viewGroup,
            JSONObject viewInfo,
            ViewVisitor viewVisitor)
    {
        for (int i = 0; i < viewGroup.getChildCount(); i++)
        {
            View childView = viewGroup.getChildAt(i);
            viewVisitor.visit(childView, this, viewInfo);
        }
    }

    // Visits the children grouped by their Z value, lowest first.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void traverseSortedByZ(
            ViewGroup viewGroup,
            JSONObject viewInfo,
            ViewVisitor viewVisitor)
    {
        // Example: children with Z values 4, 0, 4 in index order give the keys 0 and 4. The Z 0
        // child is visited first, then both Z 4 children in index order, because each list keeps
        // insertion order.
        Map<Float, ArrayList<View>> zOrdered = new HashMap<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++)
        {
            View childView = viewGroup.getChildAt(i);
            ArrayList<View> zSubset = zOrdered.get(childView.getZ());
            if (zSubset == null)
            {
                zSubset = new ArrayList<>();
                zOrdered.put(childView.getZ(), zSubset);
            }
            zSubset.add(childView);
        }
        List<Float> keys = new ArrayList<>(zOrdered.keySet());
        Collections.sort(keys);
        for (Float key : keys)
        {
            ArrayList<View> zSubset = zOrdered.get(key);
            for (View view : zSubset)
            {
                viewVisitor.visit(view, this, viewInfo);
            }
        }
    }
}
