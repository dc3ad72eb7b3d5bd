/*
 * Chat screen for one Hyphenate conversation, whose peer id and type come from the arguments built
 * by makeArgs. Messages are shown through a ChatListAdapter whose row handlers are keyed by
 * message type. Text, voice and image messages come from the input menu, the recorder view, the
 * camera or the gallery and all go through sendMessage. Each send, incoming SDK event and the
 * first load call refreshMessageAndSeekToLast, which reloads the conversation on the UI thread and
 * scrolls to the end. The SDK listener is held from onStart to onStop; the activity listeners from
 * onViewInitialized to onDestroyView.
 */
package com.prilavio.e.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.PathUtil;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.ALog;
import com.alnelin.library.emoji.bean.EaseEmojicon;
import com.alnelin.library.emoji.widget.EaseChatExtendMenu;
import com.alnelin.library.emoji.widget.EaseChatInputMenu;
import com.alnelin.library.util.EaseCommonUtils;
import com.alnelin.library.util.EaseCompat;
import com.alnelin.library.widget.EaseVoiceRecorderView;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.base.PLEFragment;
import com.prilavio.e.chat.handler.BaseMsgHandler;
import com.prilavio.e.chat.handler.ImageMsgHandler;
import com.prilavio.e.chat.handler.TextMsgHandler;
import com.prilavio.e.chat.handler.VoiceMsgHandler;
import com.tr.xwy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天的fragment
 */
public class ChatFragment2 extends PLEFragment implements CanRefresh, BaseMsgHandler.ActionReportListener, CommonActivity.BackPressClickedListener, CommonActivity.ImgSelectedListener, EMMessageListener {

    /**
     * Argument keys written by makeArgs and read back in onViewInitialized; the two must stay the
     * same.
     */
    static final String EXTRA_USER_ID = "extra.user.id";
    static final String EXTRA_CHAT_TYPE = "extra.chat.type";



    @BindView(R.id.rv_fragment_chat_2_list)
    RecyclerView rvList;
    @BindView(R.id.eem_fragment_chat2_menu)
    EaseChatInputMenu mEmojIconMenu;
    @BindView(R.id.evrv_fragment_chat_2_recorder)
    EaseVoiceRecorderView rvrvRecordView;

    /**
     * Created in onViewInitialized, so every method that touches it needs the view to be
     * initialized first.
     */
    private ChatListAdapter mChatListAdapter;

    /**
     * Peer or group id taken from the arguments; used both to look up the conversation and as the
     * receiver of each new message.
     */
    private String mUserId;

    /**
     * May be null when the arguments carry no type; getConversation then falls back to a
     * one-to-one Chat.
     */
    private EMConversation.EMConversationType mChatType;

    /**
     * Message attribute keys that sendMessage writes and parseSenderName and parseSenderAvatar
     * read back.
     */
    public static final String ATTR_SENDER_NAME = "SenderName";
    public static final String ATTR_SENDER_AVATAR = "SenderAvatar";
    /**
     * Remembers the capture target between selectPicFromCamera and onActivityResult, which sends
     * it only if the file exists.
     */
    private File cameraFile;
    /**
     * The three item arrays run in parallel by index and must keep the same length, because
     * registerExtendMenuItem walks them using the length of itemStrings.
     */
    protected int[] itemStrings = {R.string.attach_take_pic, R.string.attach_picture};
    protected int[] itemdrawables = {R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector};
    protected int[] itemIds = {ITEM_TAKE_PICTURE, ITEM_PICTURE};

    /**
     * Number of older messages loaded from the local database per pull-to-refresh.
     */
    private static final int PAGE_MSG_COUNT = 15;



    /**
     * Request code passed with the RECORD_AUDIO permission request made when the speak button is
     * touched without that permission.
     */
    private static final int REQUEST_CODE_REQUEST_RECORD_AUDIO_PERMISSION = 16;

    /**
     * Matched in onActivityResult to pick up the camera photo.
     */
    private static final int REQUEST_CODE_CAMERA = 4;
    /**
     * Passed to the activity's gallery picker and matched again in onImageSelected.
     */
    public static final int REQUEST_CODE_CHOICE_PIC_FROM_GALLERY = 3;

    /**
     * Chat type is stored as a Serializable, so onViewInitialized must cast it back to
     * EMConversationType.
     */
    public static Bundle makeArgs(String chatUserId, EMConversation.EMConversationType chatType) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_USER_ID, chatUserId);
        bundle.putSerializable(EXTRA_CHAT_TYPE, chatType);
        return bundle;
    }

    /**
     * menu item click event listener
     */
    EaseChatExtendMenu.EaseChatExtendMenuItemClickListener MyItemClickListener = new EaseChatExtendMenu.EaseChatExtendMenuItemClickListener() {
        @Override
        public void onClick(int itemId, final View view) {
            // Item ids here are the ones registered through itemIds; any other id is ignored.
            switch (itemId) {
                case ITEM_TAKE_PICTURE:
                    selectPicFromCamera();
                    break;
                case ITEM_PICTURE:
                    mActivity.choiceImgFromGallery(REQUEST_CODE_CHOICE_PIC_FROM_GALLERY,false);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Without external storage it only shows a toast and starts no capture.
     */
    protected void selectPicFromCamera() {
        if (!EaseCommonUtils.isSdcardExist()) {
            mActivity.showToast(R.string.sd_card_does_not_exist);
            return;
        }

        // The name joins the current user id and the epoch milliseconds with no separator, e.g.
        // user u1 at 1700000000000 gives u11700000000000.jpg.
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        //noinspection ResultOfMethodCallIgnored
        cameraFile.getParentFile().mkdirs();
        // The photo goes to the URI from EaseCompat.getUriForFile for cameraFile, and the result
        // returns to onActivityResult with REQUEST_CODE_CAMERA.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        EaseCompat.getUriForFile(getContext(), cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_chat_2;
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return null;
    }

    @Override
    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {

    }

    @Override
    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Binding must happen after super.initViews so that mRootView exists; until then the three
        // @BindView fields are null.
        ButterKnife.bind(this, mRootView);
    }

    @Override
    public void onBeginLoadMore() {

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBeginRefresh() {
        // Each early return still calls refreshComplete so the refresh indicator is always
        // released.
        EMConversation conversation = getConversation();
        if (conversation == null) {
            refreshComplete();
            return;
        }

        // Anchor for paging: the oldest row shown (index 0) when the list has rows, else the
        // conversation's last message, else nothing to load.
        String startMsgId = null;
        if (mChatListAdapter.getCount() > 0) {
            startMsgId = mChatListAdapter.getItem(0).getMsgId();
        } else if (conversation.getLastMessage() != null) {
            startMsgId = conversation.getLastMessage().getMsgId();
        }
        if (startMsgId == null) {
            refreshComplete();
            return;
        }
        // Loads up to PAGE_MSG_COUNT messages from before the anchor and puts them ahead of the
        // rows already shown.
        List<EMMessage> list = EMClient.getInstance().chatManager().getConversation(mUserId).loadMoreMsgFromDB(startMsgId, PAGE_MSG_COUNT);
        mChatListAdapter.addDataToFirst(list);
        refreshComplete();
    }

    private EMConversation getConversation() {
        // The final true argument lets the SDK create the conversation when none exists yet.
        return EMClient.getInstance().chatManager().getConversation(mUserId, mChatType == null ? EMConversation.EMConversationType.Chat : mChatType, true);
    }

    protected void registerExtendMenuItem() {
        for (int i = 0; i < itemStrings.length; i++) {
            mEmojIconMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], MyItemClickListener);
        }

    }


    @Override
    public void onDestroyView() {
        // Removes the listeners added in onViewInitialized; the conversation is marked read again
        // on the way out so messages seen on screen count as read.
        mActivity.removeBackPressClickedListener(this);
        mActivity.removeImgSelectedListener(this);
        super.onDestroyView();
        markConversationReaded();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onViewInitialized() {
        // Arguments are read first because getConversation and markConversationReaded depend on
        // mUserId and mChatType.
        mUserId = getArguments().getString(EXTRA_USER_ID);
        mChatType = (EMConversation.EMConversationType) getArguments().getSerializable(EXTRA_CHAT_TYPE);
        markConversationReaded();
        mChatListAdapter = new ChatListAdapter(mActivity);
        // Handlers must be registered on the adapter before it is attached to the list.
        registerHandlers();
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.setAdapter(mChatListAdapter);
        registerExtendMenuItem();
        mEmojIconMenu.init(null);
        mEmojIconMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String content) {
                // Whitespace is trimmed and a blank result is dropped, e.g. "  hi " is sent as
                // "hi" and "   " sends nothing.
                content = content.trim();
                if (content.length() > 0) {
                    sendTextMessage(content);
                }
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {

            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // With RECORD_AUDIO granted the touch goes to the recorder view, whose callback
                // sends the finished voice file; without it permission is requested and the touch
                // is not consumed.
                if (PermissionChecker.checkCallingOrSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PermissionChecker.PERMISSION_GRANTED) {
                    return rvrvRecordView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {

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

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {

            }
        });

        // Touching the list closes the extend menu and keyboard; returning false lets the list
        // still scroll.
        rvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEmojIconMenu.hideExtendMenuContainer();
                mEmojIconMenu.hideKeyboard();
                return false;
            }
        });


        mActivity.addBackPressClickedListener(this);
        mActivity.addImgSelectedListener(this);


        // Initial load of all messages, posted to the UI thread.
        refreshMessageAndSeekToLast();
    }

    private void markConversationReaded() {
        EMConversation conversation = getConversation();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * Handlers are keyed by the ordinal of EMMessage.Type, so only text, voice and image messages
     * have a row handler here.
     */
    protected void registerHandlers() {
        mChatListAdapter.registerMsgHandler(EMMessage.Type.TXT.ordinal(), new TextMsgHandler(this));
        mChatListAdapter.registerMsgHandler(EMMessage.Type.VOICE.ordinal(), new VoiceMsgHandler(this));
        mChatListAdapter.registerMsgHandler(EMMessage.Type.IMAGE.ordinal(), new ImageMsgHandler(this, mActivity));
    }


    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is added on start and removed on stop, so SDK events only refresh the list
        // while the fragment is started.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }


    /**
     * If reading the conversation throws, the empty list is diffed in and the list is cleared.
     */
    protected void refreshMessages() {
        List<EMMessage> data = new ArrayList<>();
        try {
            data = EMClient.getInstance().chatManager().getConversation(mUserId).getAllMessages();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mChatListAdapter.setDataWithDiff(data);
    }

    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, mUserId);
        sendMessage(message);
    }

    protected void sendVoiceMessage(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, mUserId);
        sendMessage(message);
    }

    protected void sendImageMessage(String filePath) {
        EMMessage message = EMMessage.createImageSendMessage(filePath, false, mUserId);
        sendMessage(message);
    }


    /**
     * Group and chat room types are set on the message; any other type leaves the message's own
     * chat type as created.
     */
    protected void sendMessage(final EMMessage message) {
        if (message == null) {
            return;
        }
        if (mChatType == EMConversation.EMConversationType.GroupChat) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (mChatType == EMConversation.EMConversationType.ChatRoom) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        IUser currentUser = UserManager.getInstance().getCurrentUser();
        // Only a SimpleUser can send; with any other current user, or none, the login screen is
        // opened and nothing is sent.
        if (currentUser instanceof SimpleUser) {
            // attach the sender's nickname and avatar to the message
            SimpleUser user = (SimpleUser) currentUser;
            message.setAttribute(ATTR_SENDER_NAME, user.getNickName());
            message.setAttribute(ATTR_SENDER_AVATAR, user.getAvatar());
            // Success, progress and error all redraw only the row holding this message.
            message.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    ALog.i(TAG, "Message send success");
                    refreshMessageState();
                }

                @Override
                public void onProgress(int progress, String status) {
                    ALog.i(TAG, "Send " + progress + "%");
                    refreshMessageState();
                }

                @Override
                public void onError(int code, String error) {
                    ALog.i(TAG, "Message send failed with error " + error);
                    // Error code 201 makes UserManager notify listeners that the current user
                    // changed.
                    if (code == 201) {
                        UserManager.getInstance().notifyUserChanged(UserManager.getInstance().getCurrentUser());
                    }
                    refreshMessageState();
                }

                // The row update is posted with runOnUiThread because it is made from the send
                // callback; it is skipped when the message is not in the list or the activity is
                // gone.
                private void refreshMessageState() {
                    int pos = findPos(message);

                    if (pos != -1 && mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mChatListAdapter.notifyItemChanged(pos);
                            }
                        });
                    }
                }


                // Searches by identity from the end, since a message just sent sits near the
                // bottom; returns -1 if absent.
                private int findPos(EMMessage message) {
                    List<EMMessage> datas = mChatListAdapter.getDatas();
                    if (datas != null) {
                        for (int i = datas.size() - 1; i >= 0; i--) {
                            if (datas.get(i) == message) {
                                return i;
                            }
                        }
                    }
                    return -1;
                }

            });
            EMClient.getInstance().chatManager().sendMessage(message);
            // Reloads straight after sending so the new message appears and the list scrolls to
            // it.
            refreshMessageAndSeekToLast();
        } else {
            mActivity.launchLoginActivity();
        }
    }


    /**
     * Returns null when the message carries no sender name, e.g. one not sent through sendMessage.
     */
    public static String parseSenderName(EMMessage message) {
        return message.getStringAttribute(ATTR_SENDER_NAME, null);
    }

    public static String parseSenderAvatar(EMMessage message) {
        return message.getStringAttribute(ATTR_SENDER_AVATAR, null);
    }


    @Override
    public void onResendMessageRequired(final EMMessage chatMsg) {
        // Resends only after the user confirms the dialog.
        mActivity.showConfirmDialog(R.string.confirm_resend, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                resendMessage(chatMsg);
            }
        });

    }

    public void resendMessage(EMMessage chatMsg) {
        // resend
        chatMsg.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(chatMsg);
        List<EMMessage> datas = mChatListAdapter.getDatas();
        if (datas == null || datas.size() <= 0) return;
        // Finds the message by identity and redraws just its row.
        for (int i = 0; i < mChatListAdapter.getCount(); i++) {
            if (mChatListAdapter.getDatas().get(i) == chatMsg) {
                mChatListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    protected void scrollListToEnd() {
        rvList.getLayoutManager().scrollToPosition(mChatListAdapter.getCount() - 1);
    }

    @Override
    public boolean onBackPressed() {
        // Returns the opposite of the input menu's own back-press result.
        return !mEmojIconMenu.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE_CAMERA sends anything, and only if the captured file
        // exists.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) { // capture new image
                if (cameraFile != null && cameraFile.exists())
                    sendImageMessage(cameraFile.getAbsolutePath());
            }
        }
    }


    protected void sendPicByUri(Uri selectedImage) {
        // Resolves the picked URI to a file path through the media store's DATA column.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            String picturePath = null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex != -1) {
                    picturePath = cursor.getString(columnIndex);
                }
            }
            cursor.close();

            // Both a missing path and the literal text "null" count as not found.
            if (picturePath == null || picturePath.equals("null")) {
                mActivity.showToast(R.string.cant_find_pictures);
                return;
            }
            sendImageMessage(picturePath);
        } else {
            // When the resolver returns no cursor, the URI's own path is treated as a file path.
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                mActivity.showToast(R.string.cant_find_pictures);
                return;

            }
            sendImageMessage(file.getAbsolutePath());

        }
    }

    @Override
    public boolean onImageSelected(Uri path, int requestCode) {
        // Only gallery picks started by this fragment are sent, though true is returned for every
        // request code.
        if (requestCode == REQUEST_CODE_CHOICE_PIC_FROM_GALLERY) {
            // 发送图片消息
            sendPicByUri(path);
        }
        return true;
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        refreshMessageAndSeekToLast();
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
        refreshMessageAndSeekToLast();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
        refreshMessageAndSeekToLast();
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
        refreshMessageAndSeekToLast();
    }


    /**
     * Nothing happens once the fragment has no activity; otherwise the reload and scroll run
     * together on the UI thread, reload first.
     */
    private void refreshMessageAndSeekToLast() {
        if (mActivity==null)return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshMessages();
                scrollListToEnd();
            }
        });
    }

    /***************************
     *
     * EMS判定用常量
     *
     ***************************/
    /**
     * extend menu item position | 点击照相图标
     */
    static final int ITEM_TAKE_PICTURE = 1;
    /**
     * extend menu item position | 点击选择文件夹的图片
     */
    static final int ITEM_PICTURE = 2;
}
