package com.hyphenate.util;

/**
 * Stand-in for the Hyphenate chat SDK: the base of the app's image helpers, which add all they
 * use themselves.
 */
public class ImageUtils {
}
