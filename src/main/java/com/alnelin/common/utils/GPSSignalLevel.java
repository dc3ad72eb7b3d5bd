package com.alnelin.common.utils;

/**
 * The constructor argument is discarded, so the level numbers are never stored.
 */
public enum GPSSignalLevel {
    /**
     * 没有 gps 信号
     */
    non(-1),
    /**
     * gps 信号低
     */
    low(1),
    /**
     * gps 信号中
     */
    middle(2),
    /**
     * gps 信号高
     */
    high(3);

    /**
     * The argument is not stored.
     */
    GPSSignalLevel(int level) {
    }
}
