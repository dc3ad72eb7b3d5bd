/*
 * Shows video comments, each row giving an avatar, name, text, relative time, a divider and a
 * nested list of replies. Before a reused row is rebound, handleData pushes the reply views still
 * in its nested list into the shared ViewPool under VIEW_TYPE_REPLY.
 * CourseCommentReplyListAdapter.createViewHolder takes views from that pool, so reply rows move
 * between comments rather than being inflated again. The order of steps (push the children, remove
 * them from the layout, then set the new adapter) lets the pooled views be reused.
 */
package com.prilavio.e.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.utils.FuzzyDateTimeFormatter;
import com.alnelin.common.viewcache.ViewPool;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.course.bean.VideoComment;
import com.tr.xwy.R;

import java.util.List;

public class CourseCommentListAdapter extends ListAdapter<VideoComment> {

    /**
     * Obtained once when the class loads; it is the shared key under which reply views are pooled
     * here and looked up by the reply adapter.
     */
    public static final int VIEW_TYPE_REPLY = ViewPool.findUniquenessViewType();

    public CourseCommentListAdapter(List<VideoComment> datas, Context context) {
        super(datas, context);
    }

    @Override
    public @NonNull
    BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_activity_course_player_comment_item,
                parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder baseViewHolder) {
        final ViewHolder vh = (ViewHolder) baseViewHolder;


        // The count is taken before the loop, and children are only read inside it, so the indexes
        // stay valid until the removal below.
        int count = vh.lvReplies.getChildCount();
        //view 回收
        for (int i = 0; i < count; i++) {
            View child = vh.lvReplies.getChildAt(i);
            ViewPool.pushViewToCachePool(new ViewPool.ViewWrapper(child, VIEW_TYPE_REPLY));
        }
        // Detaching the old reply views is needed before they are reused, since an Android view
        // can belong to only one parent at a time.
        vh.lvReplies.removeAllViewsInLayout();

        VideoComment item = getItem(position);

        // A null or empty reply list hides the nested list with GONE, so it takes no space in the
        // row.
        if (item.getReply() != null && !item.getReply().isEmpty()) {
            vh.lvReplies.setVisibility(View.VISIBLE);
        } else {
            vh.lvReplies.setVisibility(View.GONE);
        }

        vh.lvReplies.setAdapter(new CourseCommentReplyListAdapter(item.getReply(), mContext));

        ImageLoader.getInstance().display(vh.ivAvatar, item.getHeadImgAddress());
        vh.tvName.setText(item.getUName());
        vh.tvCommentContent.setText(item.getComment());
        // createTime is shown as a relative time against now, not as a fixed date.
        vh.tvTime.setText(FuzzyDateTimeFormatter.getTimeAgo(mContext, item.getCreateTime()));

        // Only the final row hides its divider; with 5 comments, position 4 gets GONE and
        // positions 0 to 3 get VISIBLE.
        boolean isLast = position == getCount() - 1;
        vh.vDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);

        // The click reports the position captured at bind time and re-reads the item at that
        // position when clicked.
        vh.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickedListener != null) {
                    mOnItemClickedListener.onClicked(position, getItem(position));
                }
            }
        });
    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.riv_view_activity_course_player_comment_item_avatar)
        ImageView ivAvatar;

        @BindView(R.id.tv_view_activity_course_player_comment_item_comment_content)
        TextView tvCommentContent;

        @BindView(R.id.tv_view_activity_course_player_comment_item_name)
        TextView tvName;

        @BindView(R.id.tv_view_activity_course_player_comment_item_time)
        TextView tvTime;

        @BindView(R.id.ehlv_view_activity_course_player_comment_item_replies)
        ListView lvReplies;

        @BindView(R.id.v_view_activity_course_player_comment_item_divider)
        View vDivider;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
