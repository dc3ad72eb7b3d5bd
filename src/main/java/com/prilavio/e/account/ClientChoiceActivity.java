/*
 * Lets the user pick the student or teacher client. Either tap stores the choice on the
 * application singleton and then opens LoginActivity. Because the type is set before the launch,
 * it is already set when the login screen starts. The base bar styling is switched off by an empty
 * override, and nothing is restored from a saved Bundle.
 */
package com.prilavio.e.account;

import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.activities.BaseCommonActivity;
import com.tr.xwy.R;

public class ClientChoiceActivity extends BaseCommonActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_client_choice;
    }

    @Override
    protected void initViews() {
        // Binding here connects the two labelled views to the click methods below.
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
    }

    @OnClick(R.id.tv_activity_client_choice_student)
    void onStudentClientClicked() {
        // The client type is set before launching, so the next screen starts with this choice
        // already in place.
        CommonApplication.getInstance().setClientType(CommonApplication.ClientType.Student);
        launchActivity(LoginActivity.class);
    }

    @OnClick(R.id.tv_activity_client_choice_teacher)
    void onTeacherClientClicked() {
        CommonApplication.getInstance().setClientType(CommonApplication.ClientType.Teacher);
        launchActivity(LoginActivity.class);
    }

    // Intentionally empty: the base bar handling is not applied on this screen.
    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean translucentStatusBar, boolean translucentNavigationBar,
                                                          int statusBarColor, int navigationBarColor,
                                                          boolean lightStatusBar, boolean lightNavigationBar) {
    }

    /**
     * Both restore hooks are empty because this screen keeps no state of its own.
     */
    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle bundle) {
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle bundle) {
    }
}
