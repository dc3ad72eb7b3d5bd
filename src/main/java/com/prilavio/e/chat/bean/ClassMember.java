/*
 * Declares an empty class with no fields or methods.
 */
package com.prilavio.e.chat.bean;

public class ClassMember {
}
