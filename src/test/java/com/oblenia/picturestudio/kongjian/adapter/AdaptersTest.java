/*
 * Drives three list adapters by calling their click handler with a view whose tag names the item,
 * as a tapped row would. The two pickers report a tap only when it changes the selection, while
 * the sticker grid reports every tap. Each report appends its position to the clicks list.
 */
package com.oblenia.picturestudio.kongjian.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final List<Integer> clicks = new ArrayList<>();

    /**
     * The adapter finds the tapped item from the view's tag, so a tag that is not in the list acts
     * as a tap on nothing.
     */
    private void tap(BaseAdapter adapter, Object tag) {
        View item = new View(RuntimeEnvironment.getApplication());
        item.setTag(tag);
        adapter.onClick(item);
    }

    private BaseAdapter filled(BaseAdapter adapter) {
        adapter.add("a");
        adapter.add("b");
        adapter.setOnItemClickListener((a, position) -> clicks.add(position));
        return adapter;
    }

    @Test
    public void pickersReportOnlyAChangedSelection() {
        // Both pickers start on item a. Taps on a, then on b twice, report only 1, and the unknown
        // tag clears the selection and reports -1.
        for (BaseAdapter adapter : new BaseAdapter[]{new CoverAdapter(RuntimeEnvironment.getApplication()), new PipAdapter(RuntimeEnvironment.getApplication())}) {
            // One clicks list serves both adapters, so it is emptied before each one.
            clicks.clear();
            filled(adapter);
            assertEquals("a", adapter.getSelectedItem());
            tap(adapter, "a");
            tap(adapter, "b");
            tap(adapter, "b");
            assertEquals(1, adapter.getSelectedPosition());
            tap(adapter, "gone");
            assertEquals(null, adapter.getSelectedItem());
            assertEquals(Arrays.asList(1, -1), clicks);
        }
    }

    @Test
    public void stickerGridReportsEveryTap() {
        BaseAdapter adapter = filled(new StickerAdapter(RuntimeEnvironment.getApplication()));
        tap(adapter, "b");
        tap(adapter, "b");
        tap(adapter, "a");
        assertEquals(Arrays.asList(1, 1, 0), clicks);
        // After clear, position 0 gives null instead of an out-of-range error.
        adapter.clear();
        assertEquals(0, adapter.getItemCount());
        assertEquals(null, adapter.getItem(0));
    }
}
