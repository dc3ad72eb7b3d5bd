package com.alnelin.jsonparser.model;

/**
 * A JSON key; its toString() is the key written.
 */
public interface JSONKey {
}
