package com.prilavio.e.member.bean;

/**
 * 积分兑换成功事件
 */
public class PointConvertedEvent {
}
