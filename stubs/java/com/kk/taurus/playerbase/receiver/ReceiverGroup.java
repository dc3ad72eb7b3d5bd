package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for PlayerBase: the covers shown over a video view, by key; a cover added under a key
 * already used replaces the earlier one.
 */
public class ReceiverGroup {
    private final Map<String, BaseCover> mCovers = new LinkedHashMap<>();

    public void addReceiver(String key, BaseCover cover) {
        mCovers.put(key, cover);
    }

    public List<BaseCover> getCovers() {
        return new ArrayList<>(mCovers.values());
    }
}
