package com.prilavio.e.base;

import android.net.Uri;

import com.alnelin.common.activities.CommonActivity;

/**
 * The app's PLEFragment; a fragment that registers itself with its activity gets chosen images
 * here.
 */
public abstract class PLEFragment extends com.alnelin.common.fragments.PLEFragment implements CommonActivity.ImgSelectedListener {

    /**
     * @return true when the fragment took the image
     */
    @Override
    public boolean onImageSelected(Uri path, int requestCode) {
        return false;
    }
}
