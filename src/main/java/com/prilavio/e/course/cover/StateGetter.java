/*
 * Exposes a PlayerStateGetter so callers can read the player's state.
 */
package com.prilavio.e.course.cover;

import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

public interface StateGetter {
    /**
     * 获取播放器的状态
     */
    PlayerStateGetter getPlayerStateGetter();
}
