/*
 * Public display ad session whose start method takes a WebView as its ad view.
 */
package com.aldevio.avid.library.core.session;

import android.webkit.WebView;

public class AvidDisplaySession extends AvidSession<WebView> {
}
