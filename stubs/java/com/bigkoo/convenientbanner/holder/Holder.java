package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Replacement for ConvenientBanner's page holder: makes one page's view and fills it.
 *
 * @param <T> the type of a page's data
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
