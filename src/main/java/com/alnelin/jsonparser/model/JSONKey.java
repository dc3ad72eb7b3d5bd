package com.alnelin.jsonparser.model;

/**
 * JSON 的键, 其文本形式 ({@link Object#toString()}) 即写入 JSON 的键名
 */
public interface JSONKey {
}
