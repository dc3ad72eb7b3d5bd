/*
 * Shows story groups as a sectioned grid. Each VStoryGroup becomes one section, whose sticky
 * header shows the group's types and whose cells are its VStory entries. The adapter keeps its own
 * list of groups, and every change to it calls notifyAllSectionsDataSetChanged. Cell widths are
 * computed from the screen width, the span count and the spacing, so these must match the grid and
 * decoration used by the hosting list.
 */
package com.prilavio.e.course.vcourse;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.alnelin.common.utils.DataSource;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.story.bean.VStoryGroup;
import com.tr.xwy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VStoryGroupListAdapter extends StickyHeaderGridAdapter implements DataSource<VStoryGroup> {
    private final Context mContext;
    /**
     * Incoming lists are copied into this list, so later changes to the caller's list do not reach
     * the adapter.
     */
    private final List<VStoryGroup> mData = new ArrayList<>();
    /**
     * Created from the first context that asks and reused for every later inflation.
     */
    private LayoutInflater mLayoutInflater;

    private final int mSpanCount;
    private final int mSpacing;

    public VStoryGroupListAdapter(List<VStoryGroup> data, Context context, int spanCount, int spacing) {
        if (data != null) {
            mData.addAll(data);
        }
        mContext = context;
        mSpanCount = spanCount;
        mSpacing = spacing;
    }

    @Override
    public void setData(List<VStoryGroup> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // Every mutation refreshes all sections, because adding or removing a group shifts every
        // later section.
        notifyAllSectionsDataSetChanged();
    }

    @Override
    public boolean delete(VStoryGroup item) {
        boolean isOk = mData.remove(item);
        if (isOk) {
            notifyAllSectionsDataSetChanged();
        }
        return isOk;
    }

    @Override
    public void clear() {
        mData.clear();
        notifyAllSectionsDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        return mData.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        List<VStoryGroup.VStory> datas = mData.get(section).getDatas();
        // A group with null datas counts as an empty section, so no item in it is ever bound.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getCount() {
        // Counts groups, not stories, and getItem indexes groups the same way.
        return mData.size();
    }

    @Override
    public VStoryGroup getItem(int position) {
        return mData.get(position);
    }

    @Override
    public void addDataToFirst(List<VStoryGroup> data) {
        // New groups go before the existing ones and keep their own order.
        mData.addAll(0, data);
        notifyAllSectionsDataSetChanged();
    }

    @Override
    public void addDataToLast(List<VStoryGroup> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyAllSectionsDataSetChanged();
    }

    @Override
    public void addDataToLast(VStoryGroup data) {
        mData.add(data);
        notifyAllSectionsDataSetChanged();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View header = getLayoutInflater(parent.getContext()).inflate(R.layout.view_vstory_list_list_item_header, parent, false);
        return new VHHeader(header);
    }

    private LayoutInflater getLayoutInflater(Context context) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(context);
        }
        return mLayoutInflater;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        Context context = parent.getContext();
        View item = getLayoutInflater(context).inflate(R.layout.view_v_story_list_adapter_item, parent, false);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int measuredWidth = metrics.widthPixels;

        int spacing = mSpacing;
        // Example: with a 1080 px wide screen, spacing 30 and 3 spans, the width is (1080 - 30*4)
        // / 3 = 320. Integer division drops any remainder.
        int childWidth = (measuredWidth - spacing * (mSpanCount + 1)) / mSpanCount;
        ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
        layoutParams.width = childWidth;
        item.setLayoutParams(layoutParams);
        return new VH(item);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int section) {
        VHHeader taskCHeaderViewHolder = (VHHeader) viewholder;
        taskCHeaderViewHolder.tvTitle.setText(mData.get(section).getTypes());
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder vholder, int section, int offset) {
        VH taskCViewholder = (VH) vholder;
        // The offset indexes the group's datas directly. This is valid because getSectionItemCount
        // reports zero items when datas is null.
        VStoryGroup.VStory vStory = mData.get(section).getDatas().get(offset);
        ImageLoader.getInstance().display(taskCViewholder.ivCover, vStory.getImg());
        taskCViewholder.tvStoryName.setText(vStory.getTitle());

        // The price string holds cents. For example "1990" is parsed to 1990 and shown as 19.9
        // through the format_rmb_yuan pattern. Locale.US keeps the decimal point a dot, and a
        // non-numeric price makes Long.parseLong throw NumberFormatException.
        taskCViewholder.tvPrice.setText(String.format(Locale.US,
                mContext.getString(R.string.format_rmb_yuan), ((double) Long.parseLong(vStory.getPrice())) / 100.0d));
    }

    public static class VH extends ItemViewHolder {
        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.sriv_view_v_story_list_adapter_item_img)
        ImageView ivCover;

        @BindView(R.id.tv_view_v_story_list_adapter_item_story_name)
        TextView tvStoryName;

        @BindView(R.id.tv_view_v_story_list_adapter_item_price)
        TextView tvPrice;
    }

    static class VHHeader extends HeaderViewHolder {
        @BindView(R.id.tv_view_vstory_list_list_item_header_title)
        TextView tvTitle;

        public VHHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the live list, not a copy. The fragment reads clicked stories from it.
     */
    public List<VStoryGroup> getData() {
        return mData;
    }
}
