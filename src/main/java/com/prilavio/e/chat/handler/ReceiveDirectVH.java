/*
 * View holder for a received row with an image, a progress bar and a percentage label. The
 * matching ReceiveDirectVH_ViewBinding fills the @BindView fields, while init fills the base-class
 * avatar, nickname and bubble views by id.
 */
package com.prilavio.e.chat.handler;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.tr.xwy.R;

class ReceiveDirectVH extends BaseMsgHandler.BaseReceiveMsgVH {
    @BindView(R.id.image)
    ImageView ivImage;
    @BindView(R.id.progress_bar)
    ProgressBar pbBar;
    @BindView(R.id.percentage)
    TextView percentageView;

    ReceiveDirectVH(View itemView) {
        super(itemView);
    }

    @Override
    protected void init(View itemView) {
        ivAvatar = itemView.findViewById(R.id.iv_userhead);
        tvNickName = itemView.findViewById(R.id.tv_userid);
        bubbleView = itemView.findViewById(R.id.bubble);
    }
}
