/*
 * Opens a web page or HTML content inside a titled screen and hosts it in a web fragment. The
 * static launchers can expand a short URL with query arguments, require a signed-in user when
 * needSign is set, and pack URL, type, UI options and fragment class into the intent through
 * packArguments. onInitExtras reads these back, onViewInitialized builds the fragment, and
 * initViews and addTitleHeader shape the title bar from the UI options, including extra buttons
 * that route through WebRouter. Page titles, back navigation through web history and share point
 * requests after a share result are handled as they arrive.
 */
package com.zalsara.roc.misc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.ViewUtils;
import com.alnelin.imageloader.ImageLoader;
import com.alnelin.library.benas.Platform;
import com.prilavio.e.misc.MiscRequest;
import com.prilavio.e.util.ResourcesUtils;
import com.prilavio.e.util.WebRouter;
import com.prilavio.e.util.hybrid.BaseWebFragment;
import com.prilavio.e.util.hybrid.HostCallBack;
import com.prilavio.e.util.hybrid.InnerWeb;
import com.prilavio.e.util.hybrid.UIOptions;
import com.prilavio.e.util.hybrid.WebFragment;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.URLConst;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 不需要对分享和跳转进行定制化的web
 */
public class WebActivity extends TitleActivity implements HostCallBack {

    /**
     * Public intent keys for the page address, content type and UI options bundle.
     */
    public static final String EXTRA_URL = "extra.routeKey";
    public static final String EXTRA_TYPE = "extra.type";
    public static final String EXTRA_UI_OPTIONS = "extra.ui.options";

    /**
     * Content types stored under EXTRA_TYPE; packArguments turns any value below 1 into TYPE_URL.
     */
    public static final int TYPE_URL = 1;
    public static final int TYPE_HTML = 2;

    /**
     * Carries the fragment class as a Serializable so onInitExtras can read it back.
     */
    private static final String EXTRA_WEB_IMPL = "extra.web.impl";
    /**
     * Message code passed to addSharePoint when a share earns points.
     */
    private static final int HANDLER_WHAT_ADD_SHARE_POINT = 0x1032;
    private static final String TAG = "WebActivity";
    protected InnerWeb mWeb;
    protected String mURL;
    @SuppressWarnings("all")
    private Class<WebFragment> mImplClass;
    /**
     * Created in onViewInitialized with the activity handler and used only for share point
     * requests.
     */
    private MiscRequest mMiscRequest;
    UIOptions mUIOptions;
    /**
     * Content type handed to the fragment, TYPE_URL unless the intent says otherwise.
     */
    private int mType;

    /**
     * Short form that fills in default UI options and uses WebActivity with WebFragment.
     */
    public static void launchMe(BaseCommonActivity activity, int type, String url, boolean needSign) {
        launchMe(activity, type, url, UIOptions.newBuilder().build(), needSign);
    }

    public static void launchMe(BaseCommonActivity activity, String url, boolean needSign) {
        launchMe(activity, url, UIOptions.newBuilder().build(), needSign);
    }

    /**
     * Expands the short path with URLConst, appends the args as query pairs and logs the final
     * address before launching.
     */
    public static void launchMeWithShortUrl(BaseCommonActivity activity, int type, String shortUrl, boolean needSign, Object... args) {
        String url = URLConst.getInstance().concatAction(shortUrl);
        ALog.i(TAG, String.format("Url [%s] args %s ", url, Arrays.toString(args)));
        launchMe(activity, type, WebFragment.recombinationUrl(url, wrapArgs(args)), UIOptions.newBuilder().build(), needSign);
    }

    public static void launchMeWithShortUrl(
            BaseCommonActivity activity,
            String shortUrl,
            boolean needSign,
            Object... args) {
        String url = URLConst.getInstance().concatAction(shortUrl);
        ALog.i(TAG, String.format("Url [%s] args %s ", url, Arrays.toString(args)));
        launchMe(activity, TYPE_URL, WebFragment.recombinationUrl(url, wrapArgs(args)), UIOptions.newBuilder().build(), needSign);
    }

    @SafeVarargs
    public static void launchMeWithShortUrl(
            BaseCommonActivity activity,
            int type,
            String shortUrl,
            boolean needSign,
            Class<? extends WebActivity> impl,
            Class<? extends WebFragment> implWebFragment,
            Object... args) {
        String url = URLConst.getInstance().concatAction(shortUrl);
        ALog.i(TAG, String.format("Url [%s] args %s ", url, Arrays.toString(args)));
        launchMe(activity, type, WebFragment.recombinationUrl(url, wrapArgs(args)), UIOptions.newBuilder().build(), needSign, impl, implWebFragment);
    }

    /**
     * Turns the varargs into key and value pairs: ("id", 5, "tab", "a") gives {id=5, tab=a}. Both
     * pass through String.valueOf, so null becomes "null", and a repeated key keeps its last
     * value. An odd count or a null array drops every argument and returns an empty map.
     */
    private static Map<String, String> wrapArgs(Object[] args) {
        Map<String, String> data = new HashMap<>();
        if (args == null || args.length % 2 != 0) {
            return data;
        }
        for (int i = 0; i < args.length; i += 2) {
            data.put(String.valueOf(args[i]), String.valueOf(args[i + 1]));
        }
        return data;
    }

    public static void launchMe(BaseCommonActivity activity, int type, String url, UIOptions uiOptions, boolean needSign) {
        launchMe(activity, type, url, uiOptions, needSign, WebActivity.class, WebFragment.class);
    }

    public static void launchMe(BaseCommonActivity activity, String url, UIOptions uiOptions, boolean needSign) {
        launchMe(activity, TYPE_URL, url, uiOptions, needSign, WebActivity.class, WebFragment.class);
    }

    public static void launchMe(
            BaseCommonActivity activity,
            int type,
            String url,
            UIOptions uiOptions,
            boolean needSign,
            Class<? extends WebActivity> impl,
            Class<? extends WebFragment> implWebFragment) {
        // The intent targets impl, so a subclass can be launched with the same extras.
        Intent intent = new Intent(activity, impl);
        // packArguments returns true when it sent the user to login instead, and then nothing is
        // started.
        if (packArguments(activity, type, url, uiOptions, needSign, implWebFragment, intent)) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Started for result, so the caller's onActivityResult receives this screen's reply under
     * requestCode.
     */
    public static void launchMeForResult(BaseCommonActivity activity, int type, String url, boolean needSign, int requestCode) {
        launchMeForResult(activity, type, url, UIOptions.newBuilder().build(), needSign, WebActivity.class, WebFragment.class, requestCode);
    }

    public static void launchMeForResult(BaseCommonActivity activity, String url, boolean needSign, int requestCode) {
        launchMeForResult(activity, TYPE_URL, url, UIOptions.newBuilder().build(), needSign, WebActivity.class, WebFragment.class, requestCode);
    }

    public static void launchMeWithShortUrlForResult(BaseCommonActivity activity, int type, String shortUrl, boolean needSign, int requestCode, Object... args) {
        String url = URLConst.getInstance().concatAction(shortUrl);
        ALog.i(TAG, String.format("Url [%s] args %s ", url, Arrays.toString(args)));
        launchMeForResult(activity, type, WebFragment.recombinationUrl(url, wrapArgs(args)), UIOptions.newBuilder().build(), needSign, WebActivity.class, WebFragment.class, requestCode);
    }

    public static void launchMeWithShortUrlForResult(BaseCommonActivity activity, String shortUrl, boolean needSign, int requestCode, Object... args) {
        String url = URLConst.getInstance().concatAction(shortUrl);
        ALog.i(TAG, String.format("Url [%s] args %s ", url, Arrays.toString(args)));
        launchMeForResult(activity, TYPE_URL, WebFragment.recombinationUrl(url, wrapArgs(args)), UIOptions.newBuilder().build(), needSign, WebActivity.class, WebFragment.class, requestCode);
    }

    @SafeVarargs
    public static void launchMeWithShortUrlForResult(BaseCommonActivity activity, int type, String shortUrl, boolean needSign, Class<? extends WebActivity> impl, Class<? extends WebFragment> implWebFragment, int requestCode, Object... args) {
        String url = URLConst.getInstance().concatAction(shortUrl);
        ALog.i(TAG, String.format("Url [%s] args %s ", url, Arrays.toString(args)));
        launchMeForResult(activity, type, WebFragment.recombinationUrl(url, wrapArgs(args)), UIOptions.newBuilder().build(), needSign, impl, implWebFragment, requestCode);
    }

    @SafeVarargs
    public static void launchMeWithShortUrlForResult(BaseCommonActivity activity, String shortUrl, boolean needSign, Class<? extends WebActivity> impl, Class<? extends WebFragment> implWebFragment, int requestCode, Object... args) {
        String url = URLConst.getInstance().concatAction(shortUrl);
        ALog.i(TAG, String.format("Url [%s] args %s ", url, Arrays.toString(args)));
        launchMeForResult(activity, TYPE_URL, WebFragment.recombinationUrl(url, wrapArgs(args)), UIOptions.newBuilder().build(), needSign, impl, implWebFragment, requestCode);
    }

    public static void launchMeForResult(BaseCommonActivity activity, int type, String url, UIOptions uiOptions, boolean needSign, int requestCode) {
        launchMeForResult(activity, type, url, uiOptions, needSign, WebActivity.class, WebFragment.class, requestCode);
    }

    public static void launchMeForResult(BaseCommonActivity activity,
            int type,
            String url,
            UIOptions uiOptions,
            boolean needSign,
            Class<? extends WebActivity> impl,
            Class<? extends WebFragment> implWebFragment,
            int requestCode) {
        Intent intent = new Intent(activity, impl);
        if (packArguments(activity, type, url, uiOptions, needSign, implWebFragment, intent)) return;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fills the intent and returns false, or returns true after launching the login screen when
     * needSign is set and no user is signed in. For signed users the URL runs once more through
     * BaseWebFragment.recombinationUrl with no extra pairs before it is stored. uiOptions must not
     * be null, since its bundle is written in every case.
     */
    protected static boolean packArguments(BaseCommonActivity activity, int type, String url, UIOptions uiOptions, boolean needSign, Class<? extends WebFragment> implWebFragment, Intent intent) {
        if (needSign) {
            if (!UserManager.getInstance().isSigned()) {
                activity.launchLoginActivity();
                return true;
            }
            url = BaseWebFragment.recombinationUrl(url, null);
        }

        intent.putExtra(EXTRA_URL, url);
        // Type 0 or a negative value becomes TYPE_URL; 2 stays 2, and values above 2 pass through
        // unchanged.
        intent.putExtra(EXTRA_TYPE, type < 1 ? WebActivity.TYPE_URL : type);
        intent.putExtra(EXTRA_UI_OPTIONS, uiOptions.toBundle());
        intent.putExtra(EXTRA_WEB_IMPL, implWebFragment);
        return false;
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mURL = extras.getString(EXTRA_URL);
        mType = extras.getInt(EXTRA_TYPE, TYPE_URL);
        //noinspection unchecked
        mImplClass = (Class<WebFragment>) extras.getSerializable(EXTRA_WEB_IMPL);
        // A missing class extra falls back to the plain WebFragment.
        if (mImplClass == null) {
            mImplClass = WebFragment.class;
        }
        // mUIOptions is used by initViews, addTitleHeader and onReceivedTitle, so these extras
        // must be read before any of them run.
        mUIOptions = UIOptions.parseFromBundle(extras.getBundle(EXTRA_UI_OPTIONS));
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web;
    }

    @Override
    protected void onViewInitialized() {
        mMiscRequest = new MiscRequest(getHandler());

        WebFragment instance;
        try {
            // getMethod also finds public inherited methods, so a subclass without its own static
            // newInstance(String, int) resolves to WebFragment's and yields a plain WebFragment.
            Method declaredMethod = mImplClass.getMethod("newInstance", String.class, int.class);
            instance = (WebFragment) declaredMethod.invoke(null, mURL, mType);
        } catch (Exception e) {
            instance = WebFragment.newInstance(mURL, mType);
        }
        // Kept as the InnerWeb so getWebView can reach the page for back navigation.
        mWeb = instance;
        // Commits synchronously so the fragment is attached before this method returns, and does
        // not throw if the state has already been saved.
        getSupportFragmentManager()
                .beginTransaction() // 开始一个事务
                .add(R.id.fl_activity_web_container, instance)
                .commitNowAllowingStateLoss();
    }

    @Override
    protected void initViews() {
        //设置标题栏颜色为白色
        getFitBar().setBackgroundColor(Color.WHITE);
        //设置是否显示标题
        if (!mUIOptions.isShowTitle()) {
            // Hides the title when the options turn it off.
            hiddenTitle();
        }

        // 若有前置标题则显示前置标题
        setTitle(TextUtils.isEmpty(mUIOptions.getPreTitle()) ? getString(R.string.loading_short) : mUIOptions.getPreTitle());

        // The binding looks up the close view inflated by addTitleHeader and throws if it is
        // absent, so the title header must already be in place.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; only at the first page does it leave the activity.
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_roc_web_title_view_close)
    void onCloseClicked() {
        finish();
    }

    @Override
    protected void addTitleHeader(ViewGroup vgTitleContainer) {
        // Clears whatever the container already holds before the web title layout is inflated.
        vgTitleContainer.removeAllViews();

        getLayoutInflater().inflate(R.layout.roc_web_title_view, this.flTitleContainer, true);
        this.tvTitle = this.flTitleContainer.findViewById(R.id.tv_view_default_title);
        this.ivBack = this.flTitleContainer.findViewById(R.id.iv_view_default_title_back);
        this.viewDivider = this.flTitleContainer.findViewById(R.id.view_view_default_title_divider);

        View vClose = this.flTitleContainer.findViewById(R.id.iv_roc_web_title_view_close);
        View vClosePlaceHolder = this.flTitleContainer.findViewById(R.id.iv_roc_web_title_view_close_place_holder);
        View vBackBtnPlaceHolder = this.flTitleContainer.findViewById(R.id.iv_roc_web_title_view_back_place_holder);
        LinearLayout llButtons = this.flTitleContainer.findViewById(R.id.ll_roc_web_title_view_bar);

        // 若不展示关闭按钮
        if (!mUIOptions.isShowCloseBtn()) {
            // The placeholder is hidden together with the close button.
            vClose.setVisibility(View.GONE);
            vClosePlaceHolder.setVisibility(View.GONE);
        }

        List<UIOptions.Button> buttons = mUIOptions.getButtons();
        // With no buttons the layout stays as inflated; with any button the back placeholder is
        // hidden.
        if (buttons == null || buttons.isEmpty()) {
        } else {

            vBackBtnPlaceHolder.setVisibility(View.GONE); //带按钮时隐藏占位符

            // 10 dp converted to pixels and used on all four sides of each button.
            int padding = ViewUtils.dp2pxF(10); // 四边 padding 10
            for (final UIOptions.Button button : buttons) {

                View vContainer = null;
                if (button.isImageButton()) {
                    ImageView ivButton = new ImageView(this);
                    vContainer = ivButton;
                    String icon_res = button.getIconRes();
                    if (icon_res.startsWith("drawable://")) {
                        int drawableId = ResourcesUtils.getDrawableId(mActivity, icon_res.substring("drawable://".length()));
                        ivButton.setImageResource(drawableId);
                    } else {
                        ImageLoader.getInstance().display(ivButton, icon_res);
                    }

                } else if (button.isTextButton()) {

                    TextView tvButton = new TextView(this);
                    tvButton.setText(button.getText());
                    tvButton.setTextColor(getColor(R.color.black_666, true));
                    tvButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    tvButton.setGravity(Gravity.CENTER);
                    vContainer = tvButton;
                }

                // A button that is neither an image nor a text button is skipped.
                if (vContainer != null) {
                    vContainer.setPadding(padding, padding, padding, padding);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    llButtons.addView(vContainer, layoutParams);
                    vContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap hands the button's route key to WebRouter with this
                            // activity as context.
                            WebRouter.getInstance().route(
                                    WebActivity.this,
                                    button.getRouteKey()
                            );
                        }
                    });
                }
            }
        }


        // Title and back share one listener.
        TitleClickedListener clickedListener = new TitleClickedListener();
        tvTitle.setOnClickListener(clickedListener);
        ivBack.setOnClickListener(clickedListener);
        vgTitleContainer.setBackgroundColor(getColor(R.color.white, true/*主动染色*/));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to request 0x130 that name a share platform are counted.
        if (data != null && requestCode == 0x130
                && data.hasExtra("result.extra.share.platform")) {
            Platform platform = data.getParcelableExtra("result.extra.share.platform");
            // Platform ids 3 and 4 earn points only with RESULT_OK; ids 1 and 2 earn points
            // whatever the result code; any other id earns none.
            if (platform.id.equals("3") || platform.id.equals("4")) {
                // 这些平台当result是OK的时候才加分
                if (resultCode == RESULT_OK) {
                    mMiscRequest.addSharePoint(HANDLER_WHAT_ADD_SHARE_POINT);
                }
            } else if (platform.id.equals("2") || platform.id.equals("1")) {
                // 这些平台直接加分
                mMiscRequest.addSharePoint(HANDLER_WHAT_ADD_SHARE_POINT);
            }
        }
    }

    private WebView getWebView() {
        // Null when no fragment is attached yet or it has no web view, so callers test a single
        // value.
        return mWeb != null && mWeb.getWebView() != null ? mWeb.getWebView() : null;
    }

    @Override
    public void onReceivedTitle(InnerWeb web, String title) {
        // The page title replaces the pre-title or loading text unless embedded titles are
        // disabled in the options.
        if (!mUIOptions.isDisableEmbedTitle()) {
            this.setTitle(title);
        }
    }

}
