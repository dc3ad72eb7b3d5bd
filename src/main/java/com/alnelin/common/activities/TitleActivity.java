package com.alnelin.common.activities;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.R;
import com.alnelin.common.beans.Img;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with a title bar above its own layout. From top to bottom: the fit bar (as high as the
 * status bar when the page is laid out under it), the title container with the title bar of
 * {@link #addTitleHeader(ViewGroup)}, then the content with a container for the content tips
 * above it.
 */
public abstract class TitleActivity extends BaseCommonActivity {

    protected ViewGroup flTitleContainer;
    protected TextView tvTitle;
    protected ImageView ivBack;
    protected View viewDivider;

    private View mFitBar;
    private ViewGroup mEmptyContainer;
    private LinearLayout mLeftButtons;
    private LinearLayout mRightButtons;

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent; super.setContentView(root) then gives it match-parent layout
        // params.
        View root = getLayoutInflater().inflate(R.layout.common_title_activity, null);
        mFitBar = root.findViewById(R.id.v_common_title_activity_fit_bar);
        flTitleContainer = root.findViewById(R.id.fl_common_title_activity_title_container);
        mEmptyContainer = root.findViewById(R.id.fl_common_title_activity_empty_container);
        ViewGroup contentFrame = root.findViewById(R.id.fl_common_title_activity_content);
        // wrapContent runs before the layout is inflated, so a subclass can put its own frame in
        // between. The layout goes into whatever group it returns.
        getLayoutInflater().inflate(layoutResID, wrapContent(contentFrame), true);
        // The fit bar takes the top inset as its height. The insets are returned unconsumed, so
        // other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mFitBar, (v, insets) -> {
            v.getLayoutParams().height = insets.getSystemWindowInsetTop();
            v.requestLayout();
            return insets;
        });
        super.setContentView(root);
        // The title views exist only from here on. addRightBtn, addLeftButton and getTitleLayout
        // need setContentView to have run.
        addTitleHeader(flTitleContainer);
    }

    /**
     * Gives the group the screen's layout is inflated into; PLEActivity puts its pull-to-refresh
     * frame there.
     */
    protected ViewGroup wrapContent(ViewGroup contentFrame) {
        return contentFrame;
    }

    /**
     * Builds the title bar into the title container; screens with a title bar of their own
     * override this and set the title fields themselves.
     */
    protected void addTitleHeader(ViewGroup flTitleContainer) {
        getLayoutInflater().inflate(R.layout.common_title_bar, flTitleContainer, true);
        tvTitle = flTitleContainer.findViewById(R.id.tv_common_title_bar_title);
        ivBack = flTitleContainer.findViewById(R.id.iv_common_title_bar_back);
        viewDivider = flTitleContainer.findViewById(R.id.v_common_title_bar_divider);
        TitleClickedListener listener = new TitleClickedListener();
        tvTitle.setOnClickListener(listener);
        ivBack.setOnClickListener(listener);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // tvTitle is null before setContentView; then only the window title changes.
        if (tvTitle != null) tvTitle.setText(title);
    }

    /**
     * The back button of the title bar was clicked.
     */
    public void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The view above the title, as high as the status bar when the page is laid out under it.
     */
    public View getFitBar() {
        return mFitBar;
    }

    /**
     * The container that shows the content tips (loading, empty, failure); screens with a
     * container of their own in their layout return it.
     */
    protected ViewGroup getEmptyContainerView() {
        return mEmptyContainer;
    }

    public TextView addRightBtn(int textRes, int id) {
        return addRightBtn(getString(textRes), id);
    }

    /**
     * Adds a text button at the right end of the title, left of the ones added before.
     *
     * @param id the view id of the button
     */
    public TextView addRightBtn(String text, int id) {
        // The bar is made on the first button. Adding at index 0 puts each new button left of the
        // earlier ones.
        if (mRightButtons == null) mRightButtons = addButtonBar(Gravity.END);
        TextView button = createTitleButton(text, id);
        mRightButtons.addView(button, 0);
        return button;
    }

    /**
     * Adds a text button at the left end of the title, right of the ones added before.
     */
    public View addLeftButton(int textRes, int id) {
        if (mLeftButtons == null) mLeftButtons = addButtonBar(Gravity.START);
        TextView button = createTitleButton(getString(textRes), id);
        mLeftButtons.addView(button);
        return button;
    }

    private LinearLayout addButtonBar(int gravity) {
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Added after the title bar, so it lies on top of it in the container.
        flTitleContainer.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, gravity | Gravity.CENTER_VERTICAL));
        return bar;
    }

    private TextView createTitleButton(String text, int id) {
        TextView button = new TextView(this);
        button.setId(id);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(getColor(R.color.black_333, true));
        // getDimension already gives pixels, so the size is set in px to avoid scaling it twice.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.medium_text));
        int padding = getResources().getDimensionPixelSize(R.dimen.common_title_button_padding);
        button.setPadding(padding, 0, padding, 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    /**
     * Shows the images full screen, starting at position.
     *
     * @param type where the urls point, as in {@link Img}: 2 remote, 3 local files
     */
    public void showImgOnNewActivity(List<String> urls, int type, int position) {
        List<Img> imgs = new ArrayList<>(urls.size());
        for (String url : urls) {
            Img img = new Img(type, url);
            // Every image gets the application's placeholder and failure image.
            img.setLoadingImgRes(CommonApplication.getInstance().getLoadingImgResId());
            img.setFailureImgRes(CommonApplication.getInstance().getLoadingFailureResId());
            imgs.add(img);
        }
        showImgOnNewActivity(imgs, position);
    }

    /**
     * Listens to the views of the title bar: the back button goes back. Title bars of subclasses
     * extend it for their own views.
     */
    public class TitleClickedListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Only the back button acts. A click on the title does nothing unless a subclass
            // extends this listener.
            if (view == ivBack) onBackClicked(view);
        }
    }
}
