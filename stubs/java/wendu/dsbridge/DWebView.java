package wendu.dsbridge;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for DSBridge's web view: a plain WebView. The app bridges JavaScript through its own
 * web view and uses this class only for WebView's static settings.
 */
public class DWebView extends WebView {

    public DWebView(Context context) {
        // Unlike DSBridge's DWebView, this constructor neither enables JavaScript nor installs a
        // bridge.
        super(context);
    }
}
