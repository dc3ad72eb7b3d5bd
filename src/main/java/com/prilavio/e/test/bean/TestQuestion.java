/*
 * Declares an empty bean type with no fields or methods.
 */
package com.prilavio.e.test.bean;

public class TestQuestion {
}
