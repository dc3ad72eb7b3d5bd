package com.prilavio.e.story.bean;

/**
 * v故事购买事件
 */
public class VStoryPurchasedEvent {
}
