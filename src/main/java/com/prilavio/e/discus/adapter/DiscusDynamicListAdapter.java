/*
 * Binds a list of DiscusComment posts to item views in a RecyclerListAdapter. For each position,
 * handleData fills one ViewHolder with: a delete button on the current user's own posts, a nested
 * reply ListView fed by DiscusCommentListAdapter, an image grid fed by
 * DiscusDynamicImageListAdapter, the time, the praise line, the location, the privacy mark, the
 * name and the avatar. Clicks on praise, comment and delete go to the inherited
 * mViewClickedListener, while image clicks go to mGalleryClickedListener; both report the adapter
 * position. Before each rebind, old reply rows are handed to the shared ViewPool so that nested
 * lists can reuse them.
 */
package com.prilavio.e.discus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.CommonUtils;
import com.alnelin.common.utils.FuzzyDateTimeFormatter;
import com.alnelin.common.utils.ViewUtils;
import com.alnelin.common.viewcache.ViewPool;
import com.alnelin.imageloader.ImageLoader;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.discus.bean.DiscusComment;
import com.tr.xwy.R;
import com.zalsara.roc.misc.widgets.NineBoxLayout;

import java.util.List;

/**
 * 班级动态数据适配器
 */
public class DiscusDynamicListAdapter extends RecyclerListAdapter<DiscusComment> {

    /**
     * Shown unchanged in every item. One adapter instance serves the posts of a single class.
     */
    private final String mClassName;

    /**
     * A single view type, obtained from ViewPool when the class loads and shared by all instances.
     * It tags the reply rows this adapter pushes into the pool.
     */
    private static final int VIEW_TYPE_REPLY = ViewPool.findUniquenessViewType();

    /**
     * 设置图片点击事件监听回调
     *
     * @param listener {@link GalleryClickedListener}
     */
    public void setGalleryClickedListener(GalleryClickedListener listener) {
        // May be null or replaced at any time. The image click callback reads the field when the
        // click happens, not when the item was bound.
        mGalleryClickedListener = listener;
    }

    /**
     * 图片日志点击事件监听回调
     */
    private GalleryClickedListener mGalleryClickedListener;

    /**
     * @param data      班级动态
     * @param className 班级名
     * @param context   {@link Context}
     */
    public DiscusDynamicListAdapter(List<DiscusComment> data, String className, Context context) {
        super(data, context);
        mClassName = className;
    }


    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // Every viewType gets the same item layout. attachToRoot is false, which leaves adding the
        // view to the list itself.
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_activity_discus_dynamic_list_item, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull BaseRecyclerViewHolder holder) {

        // This cast holds because createViewHolder only ever returns this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        DiscusComment discusComment = getItem(position);

        //判断是否为自己的言论,是则显示是删除按钮
        IUser currentUser = UserManager.getInstance().getCurrentUser();
        // Compares the post author's id with the current user's uid. Holders are reused across
        // positions, so both branches must set the visibility explicitly.
        if (discusComment.getUId().equals(((SimpleUser) currentUser).getUid())) {
            viewHolder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDelete.setVisibility(View.GONE);
        }

        final DiscusCommentListAdapter adapter;
        // The reply ListView may still hold row views from the post previously bound to this
        // holder.
        int childCount = viewHolder.lvReplies.getChildCount();

        // Each old reply row goes back to the shared pool under VIEW_TYPE_REPLY, so it can be
        // reused instead of dropped.
        for (int i = 0; i < childCount; i++) {
            View child = viewHolder.lvReplies.getChildAt(i);
            //更新视图到缓存池
            ViewPool.pushViewToCachePool(new ViewPool.ViewWrapper(child, VIEW_TYPE_REPLY));
        }

        // Detaches the pooled rows without a layout pass. The pushes above must come first, or the
        // rows would be lost instead of cached.
        viewHolder.lvReplies.removeAllViewsInLayout();

        viewHolder.tvClassName.setText(mClassName);
        // A new reply adapter is built on every bind, over this post's reply list.
        viewHolder.lvReplies.setAdapter(adapter = new DiscusCommentListAdapter(discusComment.getClassReplyList(), mContext));//评论与回复的列表

        //图片适配器
        final DiscusDynamicImageListAdapter imageListAdapter = new DiscusDynamicImageListAdapter(discusComment.getClassDynImgList(), mContext);
        // A new image adapter is built on every bind. Its click listener is attached at the end of
        // handleData.
        viewHolder.boxGrid.setAdapter(imageListAdapter); //列表布局适配器

        //时间
        viewHolder.tvTime.setText(FuzzyDateTimeFormatter.getTimeAgo(mContext, discusComment.getCreateTime()));


        // Set to true by the praise branch. That branch measures itemView with AT_MOST bounds
        // taken from ViewUtils, so the containers have measured widths before layout. The location
        // branch reads this flag to avoid measuring a second time.
        boolean hasPraise;

        //点赞数据
        if (discusComment.getUpMap().getCount() > 0) {
            //测量尺寸
            viewHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(ViewUtils.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(ViewUtils.getHeight(), View.MeasureSpec.AT_MOST));
            //获取点赞人数名字的相应父容器布局大小
            int praiseContainerWidth = viewHolder.praiseContainer.getMeasuredWidth();

            //是否已经点过赞
            boolean isAlreadyPraise = isPraised(discusComment);

            //点赞或者取消点赞
            viewHolder.tvPraise.setText(isAlreadyPraise ? R.string.already_praised : R.string.praise);
            // The names and amount views are shown only when the praise count is positive. The
            // else branch hides them again, because a reused holder may still show the previous
            // post's praise.
            viewHolder.tvPraiseNames.setVisibility(View.VISIBLE);
            viewHolder.tvPraiseAmount.setVisibility(View.VISIBLE);

            //测量相应文字的大小
            String formatString = mContext.getString(R.string.format_praise_amount);
            // The same amountString is measured below and then displayed, so the width test
            // matches the text the user sees.
            String amountString = String.format(formatString, discusComment.getUpMap().getCount());

            //当前名字的作者",等x人赞"这个字符串宽度
            float amountTextWidth = viewHolder.tvPraiseAmount.getPaint()
                    .measureText(amountString);

            // The total width the names and amount text would need side by side. An empty or null
            // name is measured as "", so only the amount counts. For example, names of 180px plus
            // an amount of 60px gives 240; against a 200px container, that takes the weighted
            // branch.
            float textWidth = amountTextWidth + viewHolder.tvPraiseNames.getPaint().measureText(
                    TextUtils.isEmpty(discusComment.getUpMap().getUName()) ? "" : discusComment.getUpMap().getUName());
            if (textWidth > praiseContainerWidth) {
                // Width 0 with weight 1 limits the names view to the space left in the
                // LinearLayout. A long names text then cannot push the amount text out.
                viewHolder.tvPraiseNames.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            } else {
                // When both fit, the names wrap their content. This is set explicitly because the
                // holder may still carry the weighted params from an earlier post.
                viewHolder.tvPraiseNames.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            }
            viewHolder.tvPraiseNames.setText(discusComment.getUpMap().getUName());
            viewHolder.tvPraiseAmount.setText(amountString);

            hasPraise = true;
        } else {
            hasPraise = false;
            // Resets the label, because a reused holder may still read as already praised.
            viewHolder.tvPraise.setText(R.string.praise);
            viewHolder.tvPraiseNames.setVisibility(View.GONE);
            viewHolder.tvPraiseAmount.setVisibility(View.GONE);
        }

        //检测是否有评论\回复内容
        if (discusComment.getClassReplyList() == null || discusComment.getClassReplyList().isEmpty()) {
            // Hides the list when the reply list is null or empty. The adapter above was still set
            // with that list.
            viewHolder.lvReplies.setVisibility(View.GONE);
        } else {
            viewHolder.lvReplies.setVisibility(View.VISIBLE);
        }

        //文本内容
        viewHolder.tvContent.setText(discusComment.getContent());
        //地址
        if (discusComment.getIsCity() == 1 && !TextUtils.isEmpty(discusComment.getCity())) {
            // The location is shown only when isCity is exactly 1 and the city is non-empty. Any
            // other combination falls to the else branch and hides it.
            viewHolder.tvLocation.setVisibility(View.VISIBLE);
            viewHolder.tvLocation.setText(discusComment.getCity());
            //调整位置大小
            //测量
            if (!hasPraise) {
                // Measures only when the praise branch has not already measured itemView during
                // this bind.
                viewHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(ViewUtils.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(ViewUtils.getHeight(), View.MeasureSpec.AT_MOST));
            }

            // Despite the variable name, this holds the width of the row that carries the location
            // and the privacy mark.
            float praiseContainerWidth = viewHolder.locationAndPrivacyContainer.getMeasuredWidth();

            // Same rule as for the praise names. If the location and privacy widths together
            // exceed the row, the location gets width 0 and weight 1 so the privacy mark keeps its
            // place. Otherwise both wrap their content.
            if ((float) viewHolder.tvLocation.getMeasuredWidth() + viewHolder.tvPrivacy.getMeasuredWidth() > praiseContainerWidth) {
                viewHolder.tvLocation.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            } else {
                viewHolder.tvLocation.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            viewHolder.tvLocation.setVisibility(View.GONE);
        }

        //是否是只有自己才可见的数据
        viewHolder.tvPrivacy.setVisibility(discusComment.getIsprivate() == 1 ? View.VISIBLE : View.GONE);

        //头像,名字
        String realName = discusComment.getUser().getRealName();
        String uName = discusComment.getUser().getUName();
        // An uName of exactly 11 digits is masked with CommonUtils.getAsteriskString before it is
        // shown. Names containing non-digits, or of any other length, pass through unchanged.
        if (uName != null && TextUtils.isDigitsOnly(uName) && uName.length() == 11) {
            uName = CommonUtils.getAsteriskString(uName, 2, 9, 4); //该生成的手机号码是总11位需要处理
        }
        // A non-empty real name always wins. The uName, possibly masked, is only the fallback.
        viewHolder.tvName.setText(TextUtils.isEmpty(realName) ? uName : realName);

        ImageLoader.getInstance().display(viewHolder.ivAvatar, discusComment.getUser().getHeadImgAddress());

        // One listener serves praise, comment and delete, and the receiver tells them apart by the
        // clicked view v. The position is the final parameter, captured at bind time.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the host leave the item click listener unset.
                if (mViewClickedListener != null) {
                    mViewClickedListener.onViewClicked(position, v);
                }
            }
        };

        viewHolder.tvPraise.setOnClickListener(clickListener);//点赞
        viewHolder.tvComment.setOnClickListener(clickListener); //评论
        viewHolder.tvDelete.setOnClickListener(clickListener); //删除动态

        // Image clicks report both the post's position and the image's index within that post's
        // image list.
        imageListAdapter.setOnItemClickedListener(new ListAdapter.OnItemClickedListener<DiscusComment.ClassDynImg>() {
            @Override
            public void onClicked(int imgPosition, DiscusComment.ClassDynImg data) {
                if (mGalleryClickedListener != null) {
                    mGalleryClickedListener.onGalleryItemClicked(position, imgPosition);
                }
            }
        });
    }


    /**
     * 判断用户是否已经点赞了
     *
     * @param discusComment 当前点赞的班级动态数据
     * @return 是否已经点过赞
     */
    private boolean isPraised(DiscusComment discusComment) {
        // Any isUp value above 0 counts as praised by the current user. Zero or a negative value
        // means not praised.
        return discusComment.getUpMap().getIsUp() > 0;
    }


    static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.ehlv_view_activity_discus_dynamic_list_item_replies)
        ListView lvReplies; //评论与回复列表

        @BindView(R.id.tv_view_activity_discus_dynamic_list_item_is_privacy)
        TextView tvPrivacy; //是否只有自己可见

        @BindView(R.id.tv_view_activity_discus_dynamic_list_item_class_name)
        TextView tvClassName; //班级名称

        @BindView(R.id.tv_view_activity_discus_dynamic_list_item_location)
        TextView tvLocation; //定位

        @BindView(R.id.tv_view_activity_discus_dynamic_list_item_content)
        TextView tvContent; //文本内容

        @BindView(R.id.nbl_view_activity_discus_dynamic_list_item_grid)
        NineBoxLayout boxGrid; //图片布局

        @BindView(R.id.tv_view_activity_discus_dynamic_list_item_praise_name)
        TextView tvPraiseNames; //点赞用户名

        @BindView(R.id.tv_view_activity_discus_dynamic_list_item_praise_amount)
        TextView tvPraiseAmount; //点赞用户数量

        @BindView(R.id.riv_view_activity_discus_dynamic_list_item_avatar)
        ImageView ivAvatar; //头像

        @BindView(R.id.tv_view_activity_discus_dynamic_list_item_name)
        TextView tvName; //名字

        /**
         * Only its measured width is read, so the plain View type is enough.
         */
        @BindView(R.id.ll_view_activity_discus_dynamic_list_item_praise_container)
        View praiseContainer; //点赞布局

        @BindView(R.id.ll_view_activity_discus_dynamic_list_item_location_and_is_privacy)
        View locationAndPrivacyContainer; //位置与是否只有自己可见布局

        @BindView(R.id.tv_view_activity_discus_dynamic_list_item_comment)
        TextView tvComment; //评论
        @BindView(R.id.tv_view_activity_discus_dynamic_list_item_praise)
        TextView tvPraise; //点赞
        @BindView(R.id.tv_view_activity_discus_dynamic_list_item_publish_time)
        TextView tvTime; //时间

        @BindView(R.id.tv_view_activity_discus_dynamic_list_item_delete)
        TextView tvDelete; //删除帖子,如果为自己的话


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * 图片点击事件监听器
     */
    public interface GalleryClickedListener {

        /**
         * 图片点击
         *
         * @param postion 图片所属动态在列表中的位置
         * @param index   图片在当前图片点中的节点位置
         */
        void onGalleryItemClicked(int postion, int index);
    }
}
