/*
 * Shows image chat messages, binding a local file for sent messages and a remote thumbnail for
 * received ones. The base class binds the shared parts first, then calls handleSendMsgData, so the
 * visibility set here overrides the base class's progress and status settings. Tapping a bubble
 * opens the full image in a new activity through the host CommonActivity.
 */
package com.prilavio.e.chat.handler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.beans.Img;
import com.alnelin.imageloader.ImageLoader;
import com.tr.xwy.R;

import java.util.Collections;
import java.util.Locale;

public class ImageMsgHandler extends BaseMsgHandler<SendDirectVH, ReceiveDirectVH> {

    private final CommonActivity mActivity;

    public ImageMsgHandler(ActionReportListener listener, CommonActivity activity) {
        super(listener);
        mActivity = activity;
    }

    public ImageMsgHandler(CommonActivity activity) {
        this(null, activity);
    }

    @Override
    protected int getMessageType() {
        // The ordinal of the SDK's IMAGE enum value is the type key that routes image messages to
        // this handler.
        return EMMessage.Type.IMAGE.ordinal();
    }

    @Override
    protected SendDirectVH createSendDirectViewHolder(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        return new SendDirectVH(inflate(parent, R.layout.ease_row_sent_picture));
    }

    @Override
    protected ReceiveDirectVH createReceiveDirectViewHolder(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        return new ReceiveDirectVH(inflate(parent, R.layout.ease_row_received_picture));
    }

    @Override
    protected void handleReceiveMsgData(ReceiveDirectVH holder, int position, EMMessage msg) {
        EMImageMessageBody body = (EMImageMessageBody) msg.getBody();
        // Received rows load only the thumbnail URL; the full remote URL is used only when the
        // bubble is tapped.
        ImageLoader.getInstance().display(holder.ivImage, body.getThumbnailUrl());

        //隐藏不需要的view
        holder.pbBar.setVisibility(View.GONE);
        // This runs after the base binding, so these views end up hidden on received rows.
        holder.percentageView.setVisibility(View.GONE);
    }

    @Override
    protected void handleSendMsgData(SendDirectVH holder, int position, EMMessage msg) {
        EMImageMessageBody body = (EMImageMessageBody) msg.getBody();
        ImageLoader.getInstance().display(holder.ivImage, "file://" + body.getLocalUrl());
        // Runs after the base class's switch on the same status, so these INVISIBLE settings keep
        // each view's space where the base class used GONE.
        switch (msg.status()) {
            case CREATE:
                onMessageCreate(holder);
                break;
            case SUCCESS:
                onMessageSuccess(holder);
                break;
            case FAIL:
                onMessageError(holder);
                break;
            case INPROGRESS:
                onMessageInProgress(holder, msg.progress());
                break;
        }
    }

    /**
     * A new message shows only the spinner; the percentage and status views are optional in the
     * layout, so each is checked for null.
     */
    private void onMessageCreate(SendDirectVH holder) {
        holder.pbBar.setVisibility(View.VISIBLE);
        if (holder.percentageView != null) {
            holder.percentageView.setVisibility(View.INVISIBLE);
        }
        if (holder.statusView != null) {
            holder.statusView.setVisibility(View.INVISIBLE);
        }
    }

    private void onMessageSuccess(SendDirectVH holder) {
        holder.pbBar.setVisibility(View.INVISIBLE);
        if (holder.percentageView != null) {
            holder.percentageView.setVisibility(View.INVISIBLE);
        }
        if (holder.statusView != null) {
            holder.statusView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the status view stays visible, so it can serve as the retry target set up by the base
     * class.
     */
    private void onMessageError(SendDirectVH holder) {
        holder.pbBar.setVisibility(View.INVISIBLE);
        if (holder.percentageView != null) {
            holder.percentageView.setVisibility(View.INVISIBLE);
        }
        if (holder.statusView != null) {
            holder.statusView.setVisibility(View.VISIBLE);
        }
    }

    private void onMessageInProgress(SendDirectVH holder, int progress) {
        holder.pbBar.setVisibility(View.VISIBLE);
        if (holder.percentageView != null) {
            holder.percentageView.setVisibility(View.VISIBLE);
            // A progress of 42 is shown as "42%"; Locale.US keeps the digits ASCII on any device
            // locale.
            holder.percentageView.setText(String.format(Locale.US, "%d%%", progress));
        }
        if (holder.statusView != null) {
            holder.statusView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onBubbleClick(BaseMsgHandler.BaseMsgVH holder, int position, EMMessage msg, boolean isSend) {
        EMImageMessageBody body = (EMImageMessageBody) msg.getBody();
        // Sent images open from the local path with Img code 3, and received ones from the remote
        // URL with code 2; both use the same placeholder for loading and failure.
        if (isSend) {
            String url = body.getLocalUrl();
            Img img = new Img(3, url);
            img.setLoadingImgRes(R.drawable.bg_default_img_square);
            img.setFailureImgRes(R.drawable.bg_default_img_square);
            mActivity.showImgOnNewActivity(Collections.singletonList(img), 0);
        } else {
            String url = body.getRemoteUrl();
            Img img = new Img(2, url);
            img.setLoadingImgRes(R.drawable.bg_default_img_square);
            img.setFailureImgRes(R.drawable.bg_default_img_square);
            mActivity.showImgOnNewActivity(Collections.singletonList(img), 0);
        }
    }
}
