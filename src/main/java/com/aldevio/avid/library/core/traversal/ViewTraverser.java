/*
 * Contract for traversers: measure a view into a JSON info object, and pass each of a view's
 * children to a visitor along with the traverser to use next and the parent's info.
 */
package com.aldevio.avid.library.core.traversal;

import android.view.View;

import org.json.JSONObject;

public interface ViewTraverser
{

    interface ViewVisitor
    {
        void visit(
                View view,
                ViewTraverser traverser,
                JSONObject viewInfo);
    }

    JSONObject getViewInfo(View view);

    void traverse(
            View view,
            JSONObject viewInfo,
            ViewVisitor visitor,
            boolean traverseAll);
}
