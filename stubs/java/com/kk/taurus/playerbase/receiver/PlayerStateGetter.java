package com.kk.taurus.playerbase.receiver;

/**
 * Stand-in for PlayerBase: lets covers read the state of their player.
 */
public interface PlayerStateGetter {
    /**
     * @return one of the {@code AVPlayer.STATE_*} values
     */
    int getState();
}
