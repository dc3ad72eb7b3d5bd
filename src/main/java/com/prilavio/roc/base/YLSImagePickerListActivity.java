/*
 * Gives the library's image picker the app's own title bar. The header is inflated into the given
 * parent, and its title and divider views are stored in the picker's inherited fields. Its back
 * view is wired to the inherited back handling.
 */
package com.prilavio.roc.base;

import android.view.View;
import android.view.ViewGroup;

import com.alnelin.common.image.picker.ImagePickerListActivity;
import com.tr.xwy.R;

/**
 * The app's image picker: the library's picker under the app's default title.
 */
public class YLSImagePickerListActivity extends ImagePickerListActivity {

    @Override
    protected void addTitleHeader(ViewGroup parent) {
        // Passing true attaches the header to parent, so the lookups below search parent.
        getLayoutInflater().inflate(R.layout.roc_default_title_view, parent, true);
        tvTitle = parent.findViewById(R.id.tv_view_default_title);
        viewDivider = parent.findViewById(R.id.view_view_default_title_divider);
        parent.findViewById(R.id.tv_view_default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked(view);
            }
        });
    }
}
