/*
 * Checks that the magazine and picture-in-picture buttons on the main screen each start their own
 * editor activity.
 */
package com.oblenia.picturestudio.art;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alerbasit.picture.studio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsItsEditor() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.magazine).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // intent started by the pip button.
        assertEquals(MzineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.pip).performClick();
        assertEquals(PCIPCActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
