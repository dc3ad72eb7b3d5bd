/*
 * Shows a list of images full screen, one per swipe page, and closes on any tap. It reads the
 * image list and start position from the launch extras, builds a black ViewPager in code whose
 * adapter creates an ImageView for each page on demand and removes it when the pager drops that
 * page, then makes the pager the whole content view.
 */
package com.alnelin.common.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alnelin.common.beans.Img;
import com.alnelin.imageloader.ImageLoader;

import java.util.List;

/**
 * Shows images full screen, one a page; a tap closes it. Started by
 * {@link CommonActivity#showImgOnNewActivity(List, int)}.
 */
public class ImgDisplayActivity extends CommonActivity {

    /**
     * Keys shared with CommonActivity.showImgOnNewActivity, which puts an ArrayList of Img and the
     * start index under them.
     */
    static final String EXTRA_IMGS = "extra.imgs";
    static final String EXTRA_POSITION = "extra.position";

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<Img> imgs = (List<Img>) getIntent().getSerializableExtra(EXTRA_IMGS);
        ViewPager pager = new ViewPager(this);
        // An id lets the framework save and restore the pager's state.
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key is its own ImageView, returned by instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Img img = imgs.get(position);
                ImageView imageView = new ImageView(ImgDisplayActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A resource id of 0 means no placeholder; otherwise it shows until the loader
                // sets the image.
                if (img.getLoadingImgRes() != 0) imageView.setImageResource(img.getLoadingImgRes());
                ImageLoader.getInstance().display(imageView, img.getUri());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Called after setAdapter so there are pages to select; without the extra it opens on the
        // first image.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(pager);
    }
}
