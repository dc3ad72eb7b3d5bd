/*
 * Hosts a ChatFragment for one user. launchMe starts the activity only for a signed-in user and
 * puts the id in the extras. onInitExtras stores that id in mUserId, and createFragmentInstance
 * passes it to the fragment through ChatFragment.makeArgs. packEaseName and unpackEaseName add and
 * remove the ROC prefix on client names.
 */
package com.alnelin.library.chat;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.image.picker.ImagePickerListActivity;
import com.alnelin.common.managements.user.UserManager;
import com.prilavio.roc.base.SingleFragmentActivity;

/**
 * 聊天界面的Activity
 */
public class BaseChatActivity extends SingleFragmentActivity<ChatFragment> {
    private String mUserId;
    public static final String ROC = "hzzb_";

    public String getUserId_2() {
        return mUserId;
    }

    /**
     * For example, "42" becomes "hzzb_42".
     */
    public static String packEaseName(String emClientId) {
        return ROC + emClientId;
    }

    /**
     * For example, "hzzb_42" gives "42", and a name without the prefix gives null; a null argument
     * throws a NullPointerException.
     */
    public static String unpackEaseName(String emClientId) {
        if (emClientId.startsWith(ROC)) {
            return emClientId.substring(ROC.length());
        }

        return null;
    }

    /**
     * @param activity
     * @param userId   用户id
     */
    public static void launchMe(CommonActivity activity, String userId) {
        // When the user is not signed in, the call does nothing and gives no feedback.
        if (UserManager.getInstance().isSigned()) {
            // The id is passed on unchanged; packEaseName is not applied here.
            String clientId = userId;

            Intent intent = new Intent(activity, BaseChatActivity.class);
            intent.putExtra("extra.user.id", clientId);
            activity.startActivity(intent);
        }
    }

    @Override
    public Class<ChatFragment> getFragmentClass() {
        return ChatFragment.class;
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        // The key must match the one written in launchMe, otherwise mUserId stays null.
        mUserId = extras.getString("extra.user.id");
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(null);
    }

    @Override
    public Fragment createFragmentInstance(Class<? extends Fragment> clz) {
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(ChatFragment.makeArgs(mUserId));
        return chatFragment;
    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(CommonActivity.Tint tint) {

    }


    @Override
    protected Class<? extends ImagePickerListActivity> getImgChoiceActivity() {
        try {
            // The picker class is loaded by name, so this compiles without a direct reference to
            // it; if loading fails, the method returns null.
            return (Class<? extends ImagePickerListActivity>) Class.forName("com.prilavio.roc.base.YLSImagePickerListActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
