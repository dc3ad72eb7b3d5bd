/*
 * Empty class with only a no-arg constructor; it holds no fields.
 */
package com.prilavio.e.course.bean;

public class RelativeCourse {

    public RelativeCourse() {
        super();
    }
}
