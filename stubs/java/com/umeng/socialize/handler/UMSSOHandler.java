package com.umeng.socialize.handler;

/**
 * Stand-in for Umeng share: the base of a platform's handler.
 */
public abstract class UMSSOHandler {
}
