package com.alnelin.imageloader.ils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type of this app's module; {@link GlideRequests} keeps its default options
 * in it.
 */
public final class GlideOptions extends RequestOptions {
}
