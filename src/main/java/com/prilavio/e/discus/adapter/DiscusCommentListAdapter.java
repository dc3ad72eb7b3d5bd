/*
 * Shows the replies under a discussion entry, one row each. Each row holds the replier's name,
 * optionally @ and the name being replied to, then a full-width colon and the reply text. Only the
 * name part is coloured.
 */
package com.prilavio.e.discus.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.prilavio.e.discus.bean.DiscusComment;
import com.tr.xwy.R;

import java.util.List;

public class DiscusCommentListAdapter extends ListAdapter<DiscusComment.ClassReplyList> {

    public DiscusCommentListAdapter(List<DiscusComment.ClassReplyList> list, Context context) {
        super(list, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup group) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_activity_discus_dynamic_comment_reply_item, group, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        DiscusComment.ClassReplyList item = getItem(position);

        // Isroot equal to 1 marks a top-level reply with no target; any other value adds the @
        // part.
        final boolean isRoot = item.getIsroot() == 1;
        final String pre;
        if (isRoot) {
            // A null name would appear as the text null, because string concatenation converts it.
            pre = item.getRUName() + "：";
        } else {
            pre = item.getRUName() + "@" + item.getReplyUName() + "：";
        }

        // The colour covers only the prefix. For a root reply by Ann the prefix is "Ann：", four
        // characters, so the span runs from 0 to 4; a reply by Ann to Bo gives "Ann@Bo：", seven
        // characters.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black_333));
        String content = String.format("%s%s", pre, item.getContent());
        holder.tvNameAndContent.setText(content);
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(content);
        // INCLUSIVE_INCLUSIVE extends the span to text later inserted at either end of the prefix.
        builder.setSpan(colorSpan, 0, pre.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.tvNameAndContent.setText(builder);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_view_activity_discus_dynamic_comment_reply_item_name_and_content)
        TextView tvNameAndContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
