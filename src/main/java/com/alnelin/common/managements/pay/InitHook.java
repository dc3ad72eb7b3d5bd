package com.alnelin.common.managements.pay;

/**
 * Runs when the manager it is registered with is initialised.
 */
public interface InitHook<T> {

    /**
     * The hook gets the manager itself, so it can register with it, as pay actions do.
     */
    void onInit(T paymentManager);
}
