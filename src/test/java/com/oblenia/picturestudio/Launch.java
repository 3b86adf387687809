package com.oblenia.picturestudio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblenia.picturestudio.art.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app's launcher activity under Robolectric and prints what its screen holds. Not a
 * test (its name does not end in Test): `mvn -q test-compile exec:java`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    public static void main(String[] args) {
        // Runs this class's own test through JUnit, so exec:java gets the Robolectric runner.
        org.junit.runner.Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Robolectric leaves non-daemon threads behind that exec:java would wait for.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // android.R.id.content holds the activity's own layout.
        dump(activity.findViewById(android.R.id.content), "");
    }

    private static void dump(View view, String indent) {
        // An id set in code rather than from resources makes getResourceEntryName throw
        // NotFoundException.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level indents by two more spaces.
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
