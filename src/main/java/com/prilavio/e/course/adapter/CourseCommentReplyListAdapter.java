/*
 * Shows replies to one comment, each as a single text line made of the replier's name, a
 * full-width colon and the reply, with the name and colon colored. createViewHolder first takes a
 * reply view from the shared ViewPool that CourseCommentListAdapter fills. It inflates a new row
 * only when that pool has none of this type.
 */
package com.prilavio.e.course.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.viewcache.ViewPool;
import com.prilavio.e.course.bean.CourseCommentReply;
import com.tr.xwy.R;

import java.util.List;

public class CourseCommentReplyListAdapter extends ListAdapter<CourseCommentReply> {

    public CourseCommentReplyListAdapter(List<CourseCommentReply> datas, Context context) {
        super(datas, context);
    }

    @Override
    public @NonNull
    BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // The lookup is keyed by the comment adapter's VIEW_TYPE_REPLY; a null result means no
        // pooled reply view is available.
        ViewPool.ViewWrapper viewWrapper = ViewPool.findRecycledViewInCachePool(CourseCommentListAdapter.VIEW_TYPE_REPLY);
        if (viewWrapper == null) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.view_activity_course_player_comment_reply_item,
                    parent, false));
        }
        // Views pooled under this type are children of nested reply lists, whose rows this method
        // creates, so they carry the reply layout that the holder binds.
        return new ViewHolder(viewWrapper.view);
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder baseViewHolder) {
        final ViewHolder vh = (ViewHolder) baseViewHolder;
        CourseCommentReply item = getItem(position);
        // Java string concatenation turns a null name into the text "null" rather than throwing.
        String name = item.getUName()+"\uff1a";
        String content = name+item.getComment();
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black_333));
        // The span runs from 0 to name.length(), covering the name and colon; for a name "ab" the
        // prefix is 3 characters, so characters 0 to 2 take the color. INCLUSIVE_EXCLUSIVE would
        // extend the color to text inserted at the start, not at the end.
        spannableString.setSpan(foregroundColorSpan,0,name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        vh.tvContent.setText(spannableString);

    }

    /**
     * tvContent is package-private so the generated binding can assign it, whether the root view
     * was inflated or taken from the pool.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_view_activity_course_player_comment_reply_item_content)
        TextView tvContent;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
