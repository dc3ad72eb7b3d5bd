/*
 * Declares a WebActivity subclass whose onViewInitialized only defers to the parent.
 */
package com.prilavio.e.test.wqb.student;

import com.zalsara.roc.misc.WebActivity;

/**
 * 错题本 框 web
 */
public class WrongQuestionBoxWebActivity extends WebActivity {
    @Override
    protected void onViewInitialized() {
        super.onViewInitialized();
    }
}
