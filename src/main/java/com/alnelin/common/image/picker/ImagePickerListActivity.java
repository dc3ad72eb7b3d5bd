/*
 * Reads the file paths of the device's images from MediaStore, newest first, and shows them in a
 * grid. A tap either returns that image at once, or toggles it in a selection that the done button
 * returns. onInitExtras sets the mode and limit before initViews, which adds the done button only
 * in multiple mode. shouldLoadData fills mImages, and the adapter draws from mImages and mChosen.
 */
package com.alnelin.common.image.picker;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alnelin.common.R;
import com.alnelin.common.activities.TitleActivity;
import com.alnelin.imageloader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the images of the device to pick from. By default one image is picked and returned as
 * the result's data, a file uri. With the extra {@link #KEY_CHOICE_MODEL} =
 * {@link #CHOICE_MODEL_MULTIPLE} several are picked, up to {@link #KEY_MAX_CHOICE_LIMIT}, and
 * returned as a list of file paths in the extra {@link #RESULT_DATA}.
 */
public class ImagePickerListActivity extends TitleActivity implements AdapterView.OnItemClickListener {

    public static final String KEY_CHOICE_MODEL = "key.choice.model";
    public static final String CHOICE_MODEL_MULTIPLE = "choice.model.multiple";
    public static final String KEY_MAX_CHOICE_LIMIT = "max.img.choice.limit";
    public static final String RESULT_DATA = "data";
    private static final int DEFAULT_MAX_CHOICE = 9;

    private final List<String> mImages = new ArrayList<>();
    private final ArrayList<String> mChosen = new ArrayList<>();
    private boolean mMultiple;
    private int mMaxChoice;
    private ImageAdapter mAdapter;

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        // Any other value, or no value, means single choice.
        mMultiple = CHOICE_MODEL_MULTIPLE.equals(extras.getString(KEY_CHOICE_MODEL));
        // Without the extra, up to 9 images may be chosen.
        mMaxChoice = extras.getInt(KEY_MAX_CHOICE_LIMIT, DEFAULT_MAX_CHOICE);
    }

    @Override
    protected int getContentView() {
        return R.layout.common_image_picker_list;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.common_choose_image);
        GridView gridView = findViewById(R.id.gv_common_image_picker_list);
        gridView.setEmptyView(findViewById(R.id.tv_common_image_picker_list_empty));
        gridView.setAdapter(mAdapter = new ImageAdapter());
        gridView.setOnItemClickListener(this);
        if (mMultiple) {
            addRightBtn(R.string.common_done, R.id.tv_common_image_picker_list_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the chosen paths in the order they were tapped; the list is empty
                    // when nothing is chosen.
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, mChosen));
                    finish();
                }
            });
        }
    }

    @Override
    protected void shouldLoadData() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // The cursor is closed when the block ends. The query may return null, which the loop's
        // null check treats as no images.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Rows with no path are skipped, so grid positions index mImages directly.
                if (cursor.getString(0) != null) mImages.add(cursor.getString(0));
            }
        }
        // The grid is refreshed only after every row is read.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = mImages.get(position);
        if (!mMultiple) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
            finish();
        } else if (mChosen.remove(path)) {
            mAdapter.notifyDataSetChanged();
        } else if (mChosen.size() < mMaxChoice) {
            mChosen.add(path);
            mAdapter.notifyDataSetChanged();
        } else {
            showToast(getString(R.string.common_max_image_choice, mMaxChoice));
        }
    }

    /**
     * Every notifyDataSetChanged runs getView again, which is how a change in mChosen reaches the
     * dimming.
     */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public String getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are reused. Only ImageViews are ever created here, so the cast holds.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.common_image_picker_item_height)));
            }
            String path = getItem(position);
            // A chosen image is dimmed.
            imageView.setAlpha(mChosen.contains(path) ? 0.5f : 1f);
            // A reused view is given the new path, so the image it showed before is replaced.
            ImageLoader.getInstance().display(imageView, path);
            return imageView;
        }
    }
}
