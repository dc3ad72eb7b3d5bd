/*
 * Shows online course categories in a recycler list, each row giving an icon and a name drawn in a
 * checked or a normal look. The constructor resolves the two text colors and two background
 * drawables once. handleData picks between them by isChecked on the item's cId. A row click
 * forwards the holder's current adapter position and the item to the base class's
 * mOnItemClickedListener, if one is set.
 */
package com.prilavio.e.course.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.utils.Scheme;
import com.alnelin.imageloader.ImageDisplayOptions;
import com.prilavio.e.course.bean.OnlineCourseCategory;
import com.tr.xwy.R;

import java.util.List;

public class CourseCategoryAdapter extends RecyclerListAdapter<OnlineCourseCategory> {

    private ImageDisplayOptions noCacheDisplayOptions = new ImageDisplayOptions.Builder().
            cacheInMemory(false).cacheInDisk(false).build();

    /**
     * Colors are resolved once from resources here, so binding does no resource lookups.
     */
    private int mNormalTextColor;
    private int mCheckedTextColor;

    /**
     * One instance of each drawable is shared by every row currently in that state.
     */
    private final Drawable mCheckedBackground;
    private final Drawable mNormalBackground;

    public CourseCategoryAdapter(List<OnlineCourseCategory> datas, Context context) {
        super(datas, context);
        mNormalTextColor = getContext().getResources().getColor(R.color.black_44_43_43);
        mCheckedTextColor = getContext().getResources().getColor(R.color.white);

        mCheckedBackground = getContext().getResources().getDrawable(R.drawable.bg_course_category_checked);
        mNormalBackground = getContext().getResources().getDrawable(R.drawable.bg_course_category_normal);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_course_category_list_item, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        final ViewHolder vh = (ViewHolder) baseRecyclerViewHolder;
        final OnlineCourseCategory item = getItem(position);
        //显示 icon
        vh.ivIcon.setImageResource(Integer.parseInt(Scheme.DRAWABLE.crop(item.getCourseImgAddress())));
        vh.tvName.setText(item.getCourseTypeName());
        // Both branches set background and text color, so a recycled row never keeps the other
        // state's look.
        if (isChecked(item.getcId())) {
            vh.vBackground.setBackgroundDrawable(mCheckedBackground);
            vh.tvName.setTextColor(mCheckedTextColor);
        } else {
            vh.vBackground.setBackgroundDrawable(mNormalBackground);
            vh.tvName.setTextColor(mNormalTextColor);
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickedListener != null) {
                    // index is the holder's position when clicked, while the item passed with it
                    // is looked up by the position captured when this row was bound.
                    int index = vh.getAdapterPosition();
                    mOnItemClickedListener.onClicked(index, getItem(position));
                }
            }
        });
    }

    /**
     * Fields are package-private for the generated binding class; vBackground is a plain View
     * since only its background is changed.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.ll_view_course_category_list_item_background)
        View vBackground;

        @BindView(R.id.iv_view_course_category_list_item_icon)
        ImageView ivIcon;

        @BindView(R.id.tv_view_course_category_list_item_name)
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
