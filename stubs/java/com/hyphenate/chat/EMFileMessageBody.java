package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK: a message whose content is a file. The file stays on this
 * device: it needs no download and has no remote address.
 */
public abstract class EMFileMessageBody extends EMMessageBody {

    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESSED, PENDING
    }

    private final String mLocalUrl;

    EMFileMessageBody(String localUrl) {
        mLocalUrl = localUrl;
    }

    public String getLocalUrl() {
        return mLocalUrl;
    }

    /**
     * @return null: the file was never uploaded
     */
    public String getRemoteUrl() {
        return null;
    }

    public EMDownloadStatus downloadStatus() {
        // Fixed here; the SDK reports the real download state.
        return EMDownloadStatus.SUCCESSED;
    }
}
