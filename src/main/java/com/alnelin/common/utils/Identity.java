package com.alnelin.common.utils;

/**
 * Implementations return a string that identifies the object.
 */
public interface Identity {
    /**
     * 获取唯一标识
     *
     * @return id
     */
    String getUniqueID();
}
