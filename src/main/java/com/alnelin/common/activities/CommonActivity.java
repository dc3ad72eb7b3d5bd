package com.alnelin.common.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alnelin.common.beans.Img;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The base of every activity: keeps {@link ActivityManager} up to date, styles the status and
 * navigation bars from {@link #getTint()}, and starts other activities with their extras.
 */
public class CommonActivity extends AppCompatActivity {

    /**
     * getClass() is the runtime class, so each subclass logs and asserts under its own simple
     * name.
     */
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.onCreated(this);
        // This runs inside a subclass's super.onCreate. Overrides of getTint() and
        // isLightStatusBar() therefore see the subclass before the rest of its onCreate has run.
        applyTranslationStatusBarAndNavigationBar(getTint());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.onResumed(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.onDestroyed(this);
    }

    /**
     * True for a light page under the status bar, which then gets dark icons.
     */
    protected boolean isLightStatusBar() {
        return false;
    }

    /**
     * How the bars look; subclasses may change the one this gives.
     */
    public Tint getTint() {
        Tint tint = new Tint();
        tint.mStatusBarColor = Color.TRANSPARENT;
        tint.mShowNavigationBar = true;
        tint.mLightStatusBar = isLightStatusBar();
        return tint;
    }

    /**
     * Applies the tint at start; override with an empty body to keep the system's bars.
     */
    public void applyTranslationStatusBarAndNavigationBar(Tint tint) {
        // A shown navigation bar is left as it is. Only a hidden one is laid under and made
        // transparent, with light icons off.
        applyTranslationStatusBarAndNavigationBar(true, !tint.mShowNavigationBar, tint.mStatusBarColor,
                Color.TRANSPARENT, tint.mLightStatusBar, false);
    }

    /**
     * Lays the content out under the status bar (and the navigation bar) and colours them.
     */
    public void applyTranslationStatusBarAndNavigationBar(boolean applyStatusBar, boolean applyNavigationBar,
                                                          int statusBarColor, int navigationBarColor,
                                                          boolean lightStatusBar, boolean lightNavigationBar) {
        Window window = getWindow();
        // Without this flag the window ignores the bar colours set below.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Starts from the current flags and only adds bits, so nothing set before is cleared.
        // lightStatusBar false does not undo an earlier light status bar.
        int flags = window.getDecorView().getSystemUiVisibility();
        if (applyStatusBar) {
            // LAYOUT_STABLE keeps the insets the same when the bars show or hide, so the layout
            // does not jump.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (lightStatusBar) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.setStatusBarColor(statusBarColor);
        }
        if (applyNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (lightNavigationBar) flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            window.setNavigationBarColor(navigationBarColor);
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Starts an activity; the arguments after the class are extras as key/value pairs, e.g.
     * {@code launchActivity(X.class, "extra.id", 5, "extra.name", name)}.
     */
    public void launchActivity(Class<?> clz, Object... keyValuePairs) {
        startActivity(putExtras(new Intent(this, clz), keyValuePairs));
    }

    /**
     * Starts an activity and, when finishSelf is true, closes this one.
     */
    public void launchActivity(Class<?> clz, boolean finishSelf) {
        startActivity(new Intent(this, clz));
        if (finishSelf) finish();
    }

    /**
     * Starts an activity for a result; extras as in {@link #launchActivity(Class, Object...)}.
     */
    public void launchActivityForResult(Class<?> clz, int requestCode, Object... keyValuePairs) {
        startActivityForResult(putExtras(new Intent(this, clz), keyValuePairs), requestCode);
    }

    /**
     * Shows the images full screen, starting at position.
     */
    public void showImgOnNewActivity(List<Img> imgs, int position) {
        // Copied into an ArrayList, which is Serializable. putExtras stores it in the Serializable
        // branch, and ImgDisplayActivity reads it back with getSerializableExtra.
        launchActivity(ImgDisplayActivity.class, ImgDisplayActivity.EXTRA_IMGS, new ArrayList<>(imgs),
                ImgDisplayActivity.EXTRA_POSITION, position);
    }

    /**
     * Puts the pairs into the intent by the type of each value; a key without value is left out.
     */
    private static Intent putExtras(Intent intent, Object[] keyValuePairs) {
        // Walks the array in pairs. i + 1 < length drops a trailing key with no value, and an
        // empty array leaves the intent as it was.
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
            // A null key becomes the key "null".
            String key = String.valueOf(keyValuePairs[i]);
            Object value = keyValuePairs[i + 1];
            // Order counts here. A value that is both Parcelable and Serializable goes as
            // Parcelable. Strings and boxed numbers are Serializable, so the CharSequence branch
            // only gets CharSequences that are neither.
            if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof CharSequence) {
                intent.putExtra(key, (CharSequence) value);
            } else if (value == null) {
                // A null value still puts the key, which reads back as null.
                intent.putExtra(key, (String) null);
            } else {
                // Any other type fails here, before anything is started.
                throw new IllegalArgumentException("Can't put " + value.getClass() + " as extra " + key);
            }
        }
        return intent;
    }

    /**
     * How the status and navigation bars look.
     */
    public static class Tint {
        /** Colour of the status bar, transparent by default so the page's own top shows. */
        public int mStatusBarColor;
        /** False lays the content out under the navigation bar too. */
        public boolean mShowNavigationBar;
        /** Dark status bar icons, for a light page. */
        public boolean mLightStatusBar;
    }

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface BackPressClickedListener {
        /**
         * @return true when the listener used the back press, so that the activity stays
         */
        boolean onBackPressed();
    }

    public interface ImgSelectedListener {
        /**
         * @return true when the listener took the image, so that no one else gets it
         */
        boolean onImageSelected(Uri imgUri, int requestCode);
    }
}
