/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.prilavio.e.course.bean;

public class CourseCommentEvent {
}
