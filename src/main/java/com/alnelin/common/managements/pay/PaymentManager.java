package com.alnelin.common.managements.pay;

import android.content.Context;

import com.alnelin.common.CommonApplication;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends payments to the registered pay actions and tells the callbacks the results.
 */
public class PaymentManager {

    private static final PaymentManager INSTANCE = new PaymentManager();

    private final CopyOnWriteArrayList<InitHook<PaymentManager>> mInitHooks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<PayAction> mPayActions = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IPayCallBack> mCallBacks = new CopyOnWriteArrayList<>();

    private Context mContext;

    public static PaymentManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Keeps the context and runs the init hooks, where the pay actions register themselves.
     */
    public void init(Context context) {
        // The context is set before the hooks run, so an action registering in onInit can already
        // read getContext().
        mContext = context;
        // Only hooks registered before this call run. The copy-on-write list iterates a snapshot,
        // so a hook added during init does not run, and a second init runs them all again.
        for (InitHook<PaymentManager> hook : mInitHooks) {
            hook.onInit(this);
        }
    }

    public void registerInitHook(InitHook<PaymentManager> hook) {
        // addIfAbsent: registering an equal object twice keeps one entry.
        mInitHooks.addIfAbsent(hook);
    }

    public void registerPayAction(PayAction action) {
        mPayActions.addIfAbsent(action);
    }

    public void registerPaymentCallBack(IPayCallBack callBack) {
        mCallBacks.addIfAbsent(callBack);
    }

    public void unregisterPaymentCallBack(IPayCallBack callBack) {
        mCallBacks.remove(callBack);
    }

    /**
     * Hands the request to the first pay action that handles the method.
     */
    public void sendPaymentRequest(PayRequest request, IPayCallBack.PayMethod payMethod) {
        for (PayAction action : mPayActions) {
            // The first action in registration order that returns true wins. If none handles the
            // method, nothing happens and no callback hears.
            if (action.pay(request, payMethod)) return;
        }
    }

    /**
     * Called by the pay actions with a payment's result; the callbacks hear it later on the main
     * thread, so a callback registered right after sending the request hears it too.
     */
    public void notifyPayResult(final IPayCallBack.PayMethod payMethod, final IPayCallBack.PayResult result) {
        // The callback list is read when the post runs, so one unregistered before then is not
        // told.
        CommonApplication.getMainHandler().post(() -> {
            for (IPayCallBack callBack : mCallBacks) {
                callBack.onPayResult(payMethod, result);
            }
        });
    }
}
