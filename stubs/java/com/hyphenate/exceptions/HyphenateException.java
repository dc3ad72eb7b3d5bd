package com.hyphenate.exceptions;

/**
 * Stand-in for the Hyphenate chat SDK: the failure of a call that would reach the chat server.
 */
public class HyphenateException extends Exception {
}
