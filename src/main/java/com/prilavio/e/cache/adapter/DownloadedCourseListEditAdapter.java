/*
 * Adapter for course rows in an edit list: it inflates the edit-item layout for each row, and
 * handleData writes no item data into it.
 */
package com.prilavio.e.cache.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.prilavio.e.base.cache.video.Course;
import com.tr.xwy.R;

import java.util.List;

public class DownloadedCourseListEditAdapter extends ListAdapter<Course> {


    public DownloadedCourseListEditAdapter(List<Course> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new DownloadedCourseListEditAdapter.ViewHolder(
                getLayoutInflater().inflate(R.layout.view_video_downloaded_course_list_edit_item, parent, false)
        );
    }

    /**
     * Leaves the row exactly as inflated; the Course at position i is never read.
     */
    @Override
    public void handleData(int i, @NonNull BaseViewHolder baseViewHolder) {

    }

    static class ViewHolder extends BaseViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
