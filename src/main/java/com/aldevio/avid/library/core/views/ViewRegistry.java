package com.aldevio.avid.library.core.views;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds the activities that sessions were started in, weakly, so a collected activity drops out.
 */
public class ViewRegistry
{
    private static ViewRegistry instance = new ViewRegistry();
    /**
     * Adding the same activity twice keeps one entry, and entries vanish once the activity is
     * collected, with no removal call.
     */
    private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    public static ViewRegistry getInstance()
    {
        return instance;
    }

    public void addActivity(Activity activity)
    {
        activities.add(activity);
    }

    // The root views of the registered activities still alive.
    public List<View> getViews()
    {
        List<View> views = new ArrayList<>();
        for (Activity activity : activities)
        {
            // Each live entry yields its window's decor view, the top of that activity's view
            // tree.
            views.add(activity.getWindow().getDecorView());
        }
        return views;
    }
}
