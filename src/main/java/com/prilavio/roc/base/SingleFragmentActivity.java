package com.prilavio.roc.base;

import com.alnelin.common.image.picker.ImagePickerListActivity;

/**
 * The app's single-fragment screen, with the app's image picker.
 *
 * @param <T> the fragment's type
 */
public abstract class SingleFragmentActivity<T> extends com.alnelin.common.activities.SingleFragmentActivity<T> {

    /**
     * Image picks from this screen open the app's picker, which carries the app's default title.
     */
    @Override
    protected Class<? extends ImagePickerListActivity> getImgChoiceActivity() {
        return YLSImagePickerListActivity.class;
    }
}
