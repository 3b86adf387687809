/*
 * Public video ad session whose start method also takes a WebView as its ad view.
 */
package com.aldevio.avid.library.core.session;

import android.webkit.WebView;

public class AvidVideoSession extends AvidSession<WebView> {
}
