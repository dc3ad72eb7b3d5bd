package com.alnelin.jsonparser.model;

/**
 * JSON 的值, 其文本形式 ({@link Object#toString()}) 即值的内容
 */
public interface JSONValue {
}
