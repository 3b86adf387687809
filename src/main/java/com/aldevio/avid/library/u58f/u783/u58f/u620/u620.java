package com.aldevio.avid.library.u58f.u783.u58f.u620;

import android.webkit.WebView;

import com.aldevio.avid.library.u58f.ub9c.u780;

import java.util.ArrayList;

public class u620
    implements u58f_2
{
    private final u780 ֏;
    private final ArrayList<String> ؠ = new ArrayList<>();
    private boolean ހ;

    public u620(WebView webview)
    {
        ֏ = new u780(webview);
    }

    // Events wait until the dispatcher is started, then go straight into the page.
    public void dispatchEvent(String s)
    {
        if (ހ)
        {
            ֏.֏(s);
        } else
        {
            ؠ.add(s);
        }
    }

    public void ֏()
    {
        ހ = true;
        for (String s : ؠ)
        {
            ֏.֏(s);
        }

        ؠ.clear();
    }
}
