/*
 * Reuses RankListActivity's screen for one after-school homework's ranking and changes only where
 * the list is fetched from. launchMe sets no entry point, which has no effect because requestList
 * is replaced.
 */
package com.prilavio.e.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.prilavio.e.main.home.request.SubjectRequest;

/**
 * The ranking of one after-school homework, laid out as RankListActivity.
 */
public class AfterClassTestRankListActivity extends RankListActivity {

    private static final String EXTRA_SOURCE_ID = "extra.source.id";

    private String mSourceId;

    /**
     * @param sourceId the homework's id (its question bank group)
     */
    public static void launchMe(Activity activity, String sourceId) {
        Intent intent = new Intent(activity, AfterClassTestRankListActivity.class);
        intent.putExtra(EXTRA_SOURCE_ID, sourceId);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        // super runs first so the base still reads its own extras before this one.
        mSourceId = extras.getString(EXTRA_SOURCE_ID);
    }

    @Override
    protected void requestList() {
        // Reusing the base's message code lets the base's handleResponseMessage bind the answer
        // unchanged.
        new SubjectRequest(getHandler()).getAfterClassTestRankList(mSourceId, HANDLER_WHAT_GET_RANK_LIST);
    }
}
