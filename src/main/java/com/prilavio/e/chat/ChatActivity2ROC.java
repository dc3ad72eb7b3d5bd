/*
 * Hosts a single chat fragment in an activity: the user id and conversation type are read from the
 * launch extras and handed to the fragment as its arguments. This class fills the base class's
 * hooks, returning the fragment class and building the fragment. It also makes the bar white,
 * clears the title and adds a "more" button that calls onMoreClicked, which does nothing here and
 * can be overridden by subclasses.
 */
package com.prilavio.e.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMConversation;
import com.prilavio.e.base.ROCSingleFragmentActivity;
import com.tr.xwy.R;

public abstract class ChatActivity2ROC  extends ROCSingleFragmentActivity<ChatFragment2> {
    public static final String ROC = "hzzb_";
    private String mUserId;

    private EMConversation.EMConversationType mChatType;

    public String getUserId_2() {
        return mUserId;
    }

    public EMConversation.EMConversationType getChatType() {
        return mChatType;
    }

    @Override
    public Class getFragmentClass() {
        return ChatFragment2.class;
    }

    @Override
    public Fragment createFragmentInstance(Class fragmentClass) {
        ChatFragment2 fragment = new ChatFragment2();
        // Uses the values set in onInitExtras, so the extras must be read before the fragment is
        // created; otherwise a null id and type are passed.
        fragment.setArguments(ChatFragment2.makeArgs(mUserId,mChatType));
        return fragment;
    }

    @Override
    protected void addTitleHeader(ViewGroup titleContainer) {
        super.addTitleHeader(titleContainer);

    }
    @Override
    protected void initViews() {
        super.initViews();
        getFitBar().setBackgroundColor(Color.WHITE);
        setTitle(null);

        TextView rightBtn = addRightBtn(R.string.more, R.id.activity_single_chat_more);
        rightBtn.setTextColor(getColor(R.color.black_333, true));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               onMoreClicked();

            }
        });
    }

    @Override
    protected void onViewInitialized() {
        super.onViewInitialized();
        }


    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mUserId = extras.getString("extra.user.id");
        // Yields null if the extra is missing; a value of another serializable type makes the cast
        // throw ClassCastException.
        mChatType = (EMConversation.EMConversationType) extras.getSerializable("extra.chat.type");
    }

    public void onMoreClicked() {
    }


    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean applyStatusBarPaddingEnable, boolean hideNavigationBarEnable, int stateBarColor, int navigationBarColor, boolean colorfulStatusBarIconEnable, boolean colorfulNavigationBarIconEnable) {
        //禁止设置状态栏样式
    }

}
