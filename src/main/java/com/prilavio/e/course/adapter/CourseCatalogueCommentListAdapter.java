/*
 * Shows a list of catalogue comments, each row giving the poster's avatar, name and comment text.
 * createViewHolder inflates one row layout and wraps it in VH, and handleData then fills that
 * holder from the item at the given position. The base ListAdapter is relied on to pass back the
 * same holder it got from createViewHolder.
 */
package com.prilavio.e.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.course.bean.CourseCatalogueDetails;
import com.tr.xwy.R;

import java.util.List;

public class CourseCatalogueCommentListAdapter extends ListAdapter<CourseCatalogueDetails.Discusss> {


    public CourseCatalogueCommentListAdapter(List<CourseCatalogueDetails.Discusss> datas, Context context) {
        super(datas, context);
    }

    @Override
    public @NonNull
    BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // Passing false for attachToRoot makes the parent supply only layout params; the list
        // itself adds the row.
        return new VH(getLayoutInflater().inflate(R.layout.view_course_catalogue_comment_list_item,
                parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder baseViewHolder) {
        // The cast holds because createViewHolder returns only VH instances.
        VH vh = (VH) baseViewHolder;
        CourseCatalogueDetails.Discusss item = getItem(position);
        // Every field is set on every bind, because a reused holder would otherwise still show the
        // previous item's avatar, name or comment.
        ImageLoader.getInstance().display(vh.ivAvatar, item.getHeadImgAddress());
        vh.tvComment.setText(item.getContent());
        vh.tvName.setText(item.getUName());


    }

    /**
     * The fields stay package-private so the generated binding class in the same package can
     * assign and clear them.
     */
    public static class VH extends BaseViewHolder {
        @BindView(R.id.riv_view_course_catalogue_comment_list_item_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_view_course_catalogue_comment_list_item_comment)
        TextView tvComment;
        @BindView(R.id.tv_view_course_catalogue_comment_list_item_name)
        TextView tvName;

        VH(View view) {
            super(view);
        }
    }
}
