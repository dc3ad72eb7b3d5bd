package com.prilavio.e.course.vcourse;

/**
 * One item of the video course list.
 */
public class VCourse {
}
