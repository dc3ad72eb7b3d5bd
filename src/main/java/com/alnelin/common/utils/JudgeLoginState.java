/*
 * Getter and setter pair for a boolean login-judging flag.
 */
package com.alnelin.common.utils;

public interface JudgeLoginState {

    boolean isNeedLoginJudge();

    void setNeedLoginJudge(boolean isNeedLoginJudge);
}
