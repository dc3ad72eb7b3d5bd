/*
 * Declares a class with no fields or methods, so it carries no data.
 */
package com.prilavio.e.discus.bean;

public class DiscusCommentReply {
}
