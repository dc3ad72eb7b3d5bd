package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK: the client's options. The stand-in has no server and logs
 * in only when asked, so these settings change nothing.
 */
public class EMOptions {

    public void setAutoLogin(boolean autoLogin) {
    }

    public void setUseHttps(boolean useHttps) {
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
    }
}
