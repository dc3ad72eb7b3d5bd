/*
 * Implements a one-to-one chat screen for the peer whose id comes in the fragment arguments, with
 * a message list, a text field, a push-to-talk recorder and an emoji panel. Views and listeners
 * are wired in initViews, and onViewInitialized creates the list adapter, registers with
 * MessageBox and starts the first history load. History pages are read from the Hyphenate
 * conversation on a background handler and posted back to this fragment's handler, which
 * repositions the list and completes the refresh. Outgoing text and voice messages both go through
 * sendMessage. The isVoiceMode and mFaceMenuExpand flags track the input mode and the emoji panel,
 * and they decide which icons the voice and face buttons show.
 */
package com.alnelin.library.chat;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.alnelin.common.CommonApplication;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.fragments.PLEFragment;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.fetcher.ASyncFetchManager;
import com.alnelin.library.R;
import com.alnelin.library.adapter.EaseMessageAdapter;
import com.alnelin.library.chatrow.MessageListItemClickListener;
import com.alnelin.library.emoji.bean.EaseDefaultEmojiconDatas;
import com.alnelin.library.emoji.bean.EaseEmojicon;
import com.alnelin.library.emoji.bean.EaseEmojiconGroupEntity;
import com.alnelin.library.emoji.widget.EaseEmojiconMenu;
import com.alnelin.library.emoji.widget.EaseEmojiconMenuBase;
import com.alnelin.library.msg.MessageBox;
import com.alnelin.library.util.EaseSmileUtils;
import com.alnelin.library.widget.EaseVoiceRecorderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 聊天详情 fragment
 * 可继承此 fragment 实现自己的聊天UI
 */
public class ChatFragment extends PLEFragment implements CanRefresh, CommonActivity.BackPressClickedListener, MessageBox.MessageChangeListener, MessageListItemClickListener {
    /**
     * Passed to requestPermissions when a push-to-talk touch finds RECORD_AUDIO not granted.
     */
    private static final int REQUEST_CODE_REQUEST_RECORD_AUDIO_PERMISSION = 18;
    /**
     * Argument key written by makeArgs and read in initViews; a missing or empty value makes
     * initViews throw.
     */
    public static final String EXTRA_USER_ID = "extra.user.id";

    ListView rvMsgList;
    private EaseMessageAdapter mChatMsgListAdapter;
    private EditText etInput;
    private TextView tvSend;
    private EaseVoiceRecorderView mRecorderView;
    private View pushTalk;
    private ImageView mVoiceOrKeyboard;
    /**
     * True while the push-to-talk view replaces the text field; it is flipped only at the end of
     * the voice button's click handler.
     */
    private boolean isVoiceMode;
    private ImageView ivFace;

    private KPSwitchPanelLinearLayout llMenuContainer;
    private EaseEmojiconMenu emmMenu;
    /**
     * True while the emoji panel is open without the keyboard; the face button sets it, list
     * touches and back presses clear it, and the keyboard listener recomputes it.
     */
    private boolean mFaceMenuExpand;

    private ASyncFetchManager.CallBack<String> mFetcherCallBack;
    private String mUserId;
    private LinearLayout llBottomBar;
    /**
     * Handler what-code carrying one page of history from the background thread to handleMessage.
     */
    private static final int HANDLER_WHAT_LOAD_MSG_FROM_DB = 256;
    /**
     * Largest number of messages read from the database per history page.
     */
    private static final int PAGE_COUNT = 30;

    public static Bundle makeArgs(String userId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_USER_ID, userId);
        return args;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {

    }

    @Override
    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {

    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rvMsgList = mRootView.findViewById(R.id.rvhaf_fragment_chat_msg_list);
        etInput = mRootView.findViewById(R.id.et_fragment_chat_input);
        mRecorderView = mRootView.findViewById(R.id.evrv_fragment_chat_recorder);
        pushTalk = mRootView.findViewById(R.id.tv_fragment_chat_push_talk);
        mVoiceOrKeyboard = mRootView.findViewById(R.id.iv_fragment_chat_voice);
        tvSend = mRootView.findViewById(R.id.tv_fragment_chat_send);
        emmMenu = mRootView.findViewById(R.id.eem_fragment_chat_menu);
        llMenuContainer = mRootView.findViewById(R.id.ll_fragment_chat_menu_bar_container);
        ivFace = mRootView.findViewById(R.id.iv_fragment_chat_face);
        llBottomBar = mRootView.findViewById(R.id.ll_fragment_chat_bottom_bar);
        Bundle args = getArguments();
        if (args != null) {
            mUserId = args.getString(EXTRA_USER_ID);
        }
        // TextUtils.isEmpty rejects both null and "", so later loading and sending always have a
        // peer id.
        if (TextUtils.isEmpty(mUserId)) throw new IllegalArgumentException("User id can't be null.");
        // Touching the list closes the panel and keyboard and resets the face icon; returning
        // false leaves the touch to the list so scrolling still works.
        rvMsgList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(llMenuContainer);
                mFaceMenuExpand = false;
                adjustFaceButton();
                return false;
            }
        });
        pushTalk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Permission is checked on every touch. If it is granted, the recorder view
                // handles the whole press gesture and its result decides whether the event is
                // consumed. If it is denied, permission is requested and the touch is dropped, so
                // the user must press again after granting.
                if (PermissionChecker.checkCallingOrSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                        == PermissionChecker.PERMISSION_GRANTED) {
                    return mRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                        @Override
                        public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                            sendVoiceMessage(voiceFilePath, voiceTimeLength);

                        }
                    });
                } else {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_REQUEST_RECORD_AUDIO_PERMISSION);
                }
                return false;
            }
        });

        mVoiceOrKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isVoiceMode still holds the state from before this click, because the flag is
                // flipped only after the branch has switched the views and the keyboard.
                if (isVoiceMode) {
                    mVoiceOrKeyboard.setImageResource(R.drawable.msg_voice_selector);
                    pushTalk.setVisibility(View.GONE);
                    etInput.setVisibility(View.VISIBLE);
                    KPSwitchConflictUtil.showKeyboard(llMenuContainer, etInput);
                } else {
                    mVoiceOrKeyboard.setImageResource(R.drawable.msg_keyboard_selector);
                    pushTalk.setVisibility(View.VISIBLE);
                    etInput.setVisibility(View.GONE);
                    KPSwitchConflictUtil.hidePanelAndKeyboard(llMenuContainer);
                }
                isVoiceMode = !isVoiceMode;
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared even when the trimmed text is empty, so whitespace-only
                // input is thrown away without sending; "  hi " is sent as "hi".
                String content = etInput.getText().toString().trim();
                etInput.setText(null);
                if (content.length() > 0) {
                    sendTextMessage(content);
                }
            }
        });

        ivFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the panel is open, this branch only shows the keyboard; the keyboard
                // listener then sees isShowing true, clears mFaceMenuExpand and resets the icon.
                // Otherwise the panel is shown, the keyboard hidden, and the flag and icon are set
                // here.
                if (mFaceMenuExpand) {
                    KeyboardUtil.showKeyboard(etInput);
                } else {
                    KPSwitchConflictUtil.showPanel(llMenuContainer);
                    KeyboardUtil.hideKeyboard(etInput);
                    mFaceMenuExpand = true;
                    adjustFaceButton();
                }
            }
        });
        // A single emoji group is built from the default emoji data, with ee_1 as the group's
        // drawable.
        List<EaseEmojiconGroupEntity> emojiconGroupEntities = new ArrayList<EaseEmojiconGroupEntity>();
        emojiconGroupEntities.add(new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        emmMenu.init(emojiconGroupEntities);
        emmMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // The emoji text is turned into a spannable and appended to the end of the field,
                // not inserted at the cursor.
                Spannable spannable = EaseSmileUtils.getSmiledText(mActivity, emojicon.getEmojiText());
                etInput.append(spannable);
            }

            @Override
            public void onDeleteImageClicked() {
                // A synthetic DEL key-down is dispatched so the field deletes as if backspace were
                // pressed; nothing is sent when the field is already empty.
                if (!TextUtils.isEmpty(etInput.getText())) {
                    KeyEvent event = new KeyEvent(0l, 0l, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
                    etInput.dispatchKeyEvent(event);
                }
            }
        });

        // Attaches the keyboard listener to the first child of the window's decor view. The flag
        // becomes true only when the keyboard is hidden and the panel is visible, and showing the
        // keyboard jumps the list to the last message.
        KeyboardUtil.attach(mActivity, (ViewGroup) ((ViewGroup) mActivity.getWindow().getDecorView()).getChildAt(0), llMenuContainer, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                ALog.i(TAG, "onKeyboardShowing");
                mFaceMenuExpand = !isShowing && llMenuContainer.getVisibility() == View.VISIBLE;
                adjustFaceButton();
                if (isShowing) refreshMsgSelectLast();

            }
        });
    }

    /**
     * The keyboard icon needs both the flag and a visible panel, so a stale flag with a hidden
     * panel still shows the face icon.
     */
    private void adjustFaceButton() {
        if (mFaceMenuExpand && llMenuContainer.getVisibility() == View.VISIBLE)
            ivFace.setImageResource(R.drawable.msg_keyboard_selector);
        else ivFace.setImageResource(R.drawable.msg_face_selector);
    }


    /**
     * Each time the fragment becomes visible, the list is refreshed without being forced to the
     * last message.
     */
    @Override
    public void onUserHintVisibleChanged(boolean isVisible, boolean isFirstTime) {
        super.onUserHintVisibleChanged(isVisible, isFirstTime);
        if (isVisible) {
            refreshMsg();
        }
    }

    @Override
    public void onBeginRefresh() {
        loadMsgFromDB();
    }

    @Override
    public void onBeginLoadMore() {
    }

    /**
     * Always returns null; the loaded page reaches handleMessage through the handler instead. The
     * background task reads mChatMsgListAdapter, so it relies on onViewInitialized having created
     * the adapter.
     */
    private List<EMMessage> loadMsgFromDB() {
        CommonApplication.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mUserId);
                // With no conversation for this user an empty result is posted, so handleMessage
                // still runs refreshComplete for this load.
                if (conversation != null) {
                    // The anchor is the id of adapter item 0 when the list has items, so each pull
                    // loads up to 30 messages older than the top one. With an empty list it is the
                    // conversation's last message id, or null when the conversation has no last
                    // message.
                    List<EMMessage> msgs = conversation.loadMoreMsgFromDB(mChatMsgListAdapter.getCount() > 0 ? mChatMsgListAdapter.getItem(0).getMsgId() : (conversation.getLastMessage() != null ? conversation.getLastMessage().getMsgId() : null), PAGE_COUNT);
                    Message.obtain(getHandler(), HANDLER_WHAT_LOAD_MSG_FROM_DB, msgs).sendToTarget();
                } else {
                    Message.obtain(getHandler(), HANDLER_WHAT_LOAD_MSG_FROM_DB, null).sendToTarget();
                }
            }
        });
        return null;
    }

    @Override
    protected void onViewInitialized() {
        // Registered so that onBackPressed can close the emoji panel before the activity handles
        // the back press.
        mActivity.addBackPressClickedListener(this);
        rvMsgList.setAdapter(mChatMsgListAdapter = new EaseMessageAdapter(getContext(), mUserId, 1, rvMsgList));
        // Registered with Integer.MAX_VALUE as the first argument; onDestroy removes the
        // registration.
        MessageBox.getInstance().registerMessageChangeListener(Integer.MAX_VALUE, this);
        loadMsgFromDB();
        if (null != mChatMsgListAdapter) {
            mChatMsgListAdapter.refreshSelectLast();
        }
        mChatMsgListAdapter.setItemClickListener(this);
    }


    @Override
    public boolean onMsgComing(MessageBox.Msg msg) {
        // Returns true only for type-1 messages whose sender equals mUserId. Type-1 sources are
        // cast to EMMessage, so any other source class would throw here.
        return msg.getMsgType() == 1 && ((EMMessage) msg.getSource()).getFrom().equals(mUserId);
    }

    @Override
    public void onMsgChanged(MessageBox.Msg msg) {
        // Every change notification refreshes the list and moves it to the last message.
        refreshMsgSelectLast();
    }

    @Override
    public void onConversationChanged(MessageBox.Conversation conversation) {

    }

    @Override
    public boolean onConversationCreated(MessageBox.Conversation conversation) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onViewInitialized, so MessageBox keeps no reference to a
        // destroyed fragment.
        MessageBox.getInstance().unregisterMessageChangeListener(this);
    }

    @Override
    public boolean onBackPressed() {
        // The back press is consumed only while the panel is open; returning false lets the
        // activity handle it normally.
        if (mFaceMenuExpand) {
            mFaceMenuExpand = false;
            KPSwitchConflictUtil.hidePanelAndKeyboard(llMenuContainer);
            adjustFaceButton();
            return true;
        }
        return false;
    }

    private void refreshMsgSelectLast() {
        if (null != mChatMsgListAdapter) {
            mChatMsgListAdapter.refreshSelectLast();
        }
    }

    private void refreshMsg() {
        if (mChatMsgListAdapter != null) mChatMsgListAdapter.refresh();
    }

    /**
     * Builds a text message addressed to mUserId.
     */
    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, mUserId));
    }

    /**
     * Builds a voice message addressed to mUserId from the recorder's file path and length.
     */
    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, mUserId));
    }

    protected void sendMessage(EMMessage msg) {
        // A null message is ignored. Otherwise it is handed to the chat manager and the list is
        // refreshed and moved to the last item.
        if (msg == null) return;
        EMClient.getInstance().chatManager().sendMessage(msg);
        if (mChatMsgListAdapter != null) {
            mChatMsgListAdapter.refreshSelectLast();
        }
    }

    public void resendMessage(EMMessage msg) {
        // The status is reset to CREATE before sending again. The list is refreshed without
        // jumping to the end, so it stays where the user tapped.
        msg.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(msg);
        refreshMsg();
    }

    @Override
    public void onResendClick(EMMessage message) {
        // Resend taps from a message row go straight to resendMessage.
        resendMessage(message);
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onBubbleLongClick(EMMessage message) {

    }

    @Override
    public void onUserAvatarClick(String username) {

    }

    @Override
    public void onUserAvatarLongClick(String username) {

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case HANDLER_WHAT_LOAD_MSG_FROM_DB:
                // obj is null when no conversation exists, and the list is only repositioned for a
                // non-empty page: a page of 30 seeks to index 29. refreshComplete runs in every
                // case, so the refresh always ends, even with no results.
                List<EMMessage> msgs = (List<EMMessage>) msg.obj;
                if (msgs != null && msgs.size() > 0) {
                    mChatMsgListAdapter.refreshSeekTo(msgs.size() - 1);
                }
                refreshComplete();
                break;
        }
    }
}
