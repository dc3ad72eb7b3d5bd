/*
 * Builds the chat input bar from its layout, and init() wires its controls, so the bar reacts to
 * nothing until init() has run. One panel under the bar shows either the emoji menu or the "more"
 * menu. togglePanel switches between them or closes the panel, and hideExtendMenuContainer closes
 * it and resets the face icon. The mode button swaps the text box for the press-to-speak button
 * and back. Sending, typing and press-to-speak touches go to an optional ChatInputMenuListener,
 * and onBackPressed lets the screen close the panel before leaving.
 */
package com.alnelin.library.emoji.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnelin.common.utils.SimpleTextWatcher;
import com.alnelin.library.R;
import com.alnelin.library.emoji.bean.EaseDefaultEmojiconDatas;
import com.alnelin.library.emoji.bean.EaseEmojicon;
import com.alnelin.library.emoji.bean.EaseEmojiconGroupEntity;
import com.alnelin.library.util.EaseSmileUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The input bar of a chat: voice or keyboard, the text box, emojis, the "more" menu and send.
 * The emoji menu and the "more" menu open in a panel under the bar.
 */
public class EaseChatInputMenu extends LinearLayout {
    private final EditText etInput;
    private final View btnPressToSpeak;
    private final ImageView ivSetMode;
    private final ImageView ivFace;
    private final View flPanel;
    private final EaseEmojiconMenu emojiconMenu;
    private final EaseChatExtendMenu extendMenu;
    /**
     * May stay null; every callback checks it, and events are then dropped.
     */
    private ChatInputMenuListener mListener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.ease_widget_chat_input_menu, this);
        etInput = findViewById(R.id.et_ease_chat_input_menu_input);
        btnPressToSpeak = findViewById(R.id.tv_ease_chat_input_menu_press_to_speak);
        ivSetMode = findViewById(R.id.iv_ease_chat_input_menu_set_mode);
        ivFace = findViewById(R.id.iv_ease_chat_input_menu_face);
        flPanel = findViewById(R.id.fl_ease_chat_input_menu_panel);
        emojiconMenu = findViewById(R.id.eem_ease_chat_input_menu_emojicon);
        extendMenu = findViewById(R.id.ecem_ease_chat_input_menu_extend);
    }

    /**
     * Sets the menu up; null gives the default emojis.
     */
    public void init(List<EaseEmojiconGroupEntity> emojiconGroupList) {
        if (emojiconGroupList == null) {
            // The default is one group, tabbed with the first default emoji's picture, holding
            // every default emoji.
            emojiconGroupList = Collections.singletonList(new EaseEmojiconGroupEntity(R.drawable.ee_1,
                    Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        }
        emojiconMenu.init(emojiconGroupList);
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // The emoji's text, e.g. [:D], goes through EaseSmileUtils.getSmiledText before it
                // is appended, as message rows do.
                etInput.append(EaseSmileUtils.getSmiledText(getContext(), emojicon.getEmojiText()));
            }

            @Override
            public void onDeleteImageClicked() {
                if (!TextUtils.isEmpty(etInput.getText())) {
                    // Sends a delete key press to the text box, as the keyboard's backspace would;
                    // nothing is sent when the box is empty.
                    etInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            }
        });
        ivSetMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The press-to-speak button's visibility is the mode: when it is hidden the click
                // switches to voice, e.g. starting in text mode shows the button and hides the
                // text box.
                boolean toVoice = btnPressToSpeak.getVisibility() != View.VISIBLE;
                btnPressToSpeak.setVisibility(toVoice ? View.VISIBLE : View.GONE);
                etInput.setVisibility(toVoice ? View.GONE : View.VISIBLE);
                // In voice mode the button shows the keyboard icon to go back, in text mode the
                // voice icon.
                ivSetMode.setImageResource(toVoice ? R.drawable.msg_keyboard_selector : R.drawable.msg_voice_selector);
                hideExtendMenuContainer();
                hideKeyboard();
            }
        });
        ivFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(emojiconMenu);
            }
        });
        findViewById(R.id.tv_ease_chat_input_menu_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(extendMenu);
            }
        });
        findViewById(R.id.tv_ease_chat_input_menu_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etInput.getText().toString();
                // The text is read before clearing so the listener gets it, and empty text is
                // passed on too; clearing also fires onTyping through the text watcher.
                etInput.setText(null);
                if (mListener != null) mListener.onSendMessage(content);
            }
        });
        etInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text box closes the panel.
                hideExtendMenuContainer();
            }
        });
        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null) mListener.onTyping(s, start, before, count);
            }
        });
        btnPressToSpeak.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without a listener the touch is not consumed.
                return mListener != null && mListener.onPressToSpeakBtnTouch(v, event);
            }
        });
    }

    /**
     * Shows the menu in the panel, or closes the panel when it shows that menu already.
     */
    private void togglePanel(View menu) {
        // A second tap on the button of the menu already showing closes the panel; e.g. tapping
        // face twice opens and then closes the emoji menu.
        if (flPanel.getVisibility() == View.VISIBLE && menu.getVisibility() == View.VISIBLE) {
            hideExtendMenuContainer();
            return;
        }
        hideKeyboard();
        emojiconMenu.setVisibility(menu == emojiconMenu ? View.VISIBLE : View.GONE);
        extendMenu.setVisibility(menu == extendMenu ? View.VISIBLE : View.GONE);
        flPanel.setVisibility(View.VISIBLE);
        // The face button shows the keyboard icon while emojis are open, the face icon otherwise.
        ivFace.setImageResource(menu == emojiconMenu ? R.drawable.msg_keyboard_selector : R.drawable.msg_face_selector);
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        mListener = listener;
    }

    public void hideExtendMenuContainer() {
        flPanel.setVisibility(View.GONE);
        // The face icon is reset because togglePanel may have set the keyboard icon.
        ivFace.setImageResource(R.drawable.msg_face_selector);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    /**
     * Back closes the open panel first.
     *
     * @return true when the screen may handle back, false when back only closed the panel
     */
    public boolean onBackPressed() {
        if (flPanel.getVisibility() == View.VISIBLE) {
            hideExtendMenuContainer();
            // False means back was used up by closing the panel; e.g. with the panel open, one
            // back closes it and a second returns true.
            return false;
        }
        return true;
    }

    public interface ChatInputMenuListener {
        /**
         * The send button was clicked with this text.
         */
        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        /**
         * @return whether the touch was used
         */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onTyping(CharSequence s, int start, int before, int count);
    }
}
