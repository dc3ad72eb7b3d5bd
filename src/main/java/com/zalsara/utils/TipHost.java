/*
 * Contract for a host that can show a tip of a given type with extra data.
 */
package com.zalsara.utils;

public interface TipHost {
	void showTip(int autoTipType, Object extraData);
}
