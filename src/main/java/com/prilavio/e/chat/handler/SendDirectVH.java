/*
 * View holder for a sent row showing an image and a percentage label, which
 * SendDirectVH_ViewBinding fills. init fills the base-class avatar, progress bar, status and
 * bubble views by id.
 */
package com.prilavio.e.chat.handler;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.tr.xwy.R;

class SendDirectVH extends BaseMsgHandler.BaseSendMsgVH {
    @BindView(R.id.image)
    ImageView ivImage;
    @BindView(R.id.percentage)
    TextView percentageView;

    SendDirectVH(View itemView) {
        super(itemView);
    }

    @Override
    protected void init(View itemView) {
        ivAvatar = itemView.findViewById(R.id.iv_userhead);
        pbBar = itemView.findViewById(R.id.progress_bar);
        statusView = itemView.findViewById(R.id.msg_status);
        bubbleView = itemView.findViewById(R.id.bubble);
    }
}
