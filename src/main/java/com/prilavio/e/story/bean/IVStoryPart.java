package com.prilavio.e.story.bean;

/**
 * 标示一个 VStory的组成部分
 */
public interface IVStoryPart {
}
