/*
 * Gives access to the WebView wrapped by an embedding object.
 */
package com.prilavio.e.util.hybrid;

import android.webkit.WebView;

public interface InnerWeb {

    WebView getWebView();
}
