package com.prilavio.e.main.home.bean;

/**
 * Posted when the word-learning (BZC) page is closed.
 */
public class BZCPageClosedEvent {
}
