package com.crazysunj.cardslideview;

import android.content.Context;
import android.view.View;

/**
 * Replacement for CardSlideView's card handler: makes the view of one card.
 *
 * @param <T> the type of a card's data
 */
public interface CardHandler<T> {

    /**
     * @param cardWidth the card's width in pixels: the pager's width less its card padding
     */
    View onBind(Context context, T data, int position, int cardWidth);
}
