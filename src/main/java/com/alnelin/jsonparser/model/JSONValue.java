package com.alnelin.jsonparser.model;

/**
 * A JSON value; its toString() is the value.
 */
public interface JSONValue {
}
