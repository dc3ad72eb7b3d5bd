package com.tr.xwy.server;

/**
 * A stand-in server action's refusal: the envelope's code and msg, and its data where the app reads
 * one.
 */
final class Fail extends RuntimeException {

    final int code;
    final Object data;

    Fail(int code, String msg) {
        this(code, msg, null);
    }

    Fail(int code, String msg, Object data) {
        super(msg, null, false, false);
        this.code = code;
        this.data = data;
    }
}
