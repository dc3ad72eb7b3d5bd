/*
 * Callback through which an embedded page's title is reported to its host.
 */
package com.prilavio.e.util.hybrid;

public interface HostCallBack {
    void onReceivedTitle(InnerWeb web, String title);
}
