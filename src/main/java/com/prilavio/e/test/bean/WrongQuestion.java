package com.prilavio.e.test.bean;

/**
 * A group of wrong answers from one source (a word day, a homework or a test) in the wrong
 * question box.
 */
public class WrongQuestion {
    /**
     * Together with type, this names the group. ClassWrongQuestionBoxListFragment passes both to
     * the details screen.
     */
    private String sourceID;
    /**
     * 1 word learning, 2 after-school homework, 3 stage test.
     */
    private int type;
    private String name;
    /**
     * Number of wrong questions in the group.
     */
    private int count;
    /**
     * Shown by WrongBoxListAdapter through TimeUtils.formatYYYYMMdd().
     */
    private long createTime;

    public String getSourceID() {
        return sourceID;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }
}
