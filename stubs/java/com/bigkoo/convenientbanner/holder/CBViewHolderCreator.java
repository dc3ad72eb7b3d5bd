package com.bigkoo.convenientbanner.holder;

/**
 * Replacement for ConvenientBanner's holder factory: gives a new holder for each page.
 *
 * @param <H> the holder type
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
