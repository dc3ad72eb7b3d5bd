/*
 * Hosts a WebView inside a fragment and loads either a URL or a raw HTML string, chosen by the
 * type argument set in newInstance. onWebViewCreated configures the view in a fixed order:
 * settings, page and chrome clients, the long-press touch catcher, the script bridge, then the
 * session-cookie listener and the initial load. Requests with the local scheme are answered from
 * the h5 folder in assets, and long-pressed images get a save/view popup at the touch point. File
 * chooser requests are parked under a request code until the activity reports a picked image.
 * Payment requests go out through ShopRequest, and their replies come back through
 * handleResponseMessage; the outcome reaches the page through the "paysuccess" bridge handler.
 */
package com.prilavio.e.util.hybrid;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.beans.Img;
import com.alnelin.common.managements.pay.IPayCallBack;
import com.alnelin.common.managements.pay.PayRequest;
import com.alnelin.common.managements.pay.PaymentManager;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.managements.user.UserChangedListener;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.Downloader;
import com.alnelin.common.utils.ExactPositionPopupMenu;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.TouchPointCatcher;
import com.alnelin.paymentlibrary.alipay.AliPayPayRequest;
import com.prilavio.e.shop.request.ShopRequest;
import com.prilavio.e.util.WebRouter;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.roc.misc.consts.URLConst;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import wendu.dsbridge.DWebView;

/**
 * 内置的H5显示页面
 */
public class WebFragment extends BaseWebFragment implements InnerWeb,CommonActivity.ImgSelectedListener {
     static {
        // Runs once when the class loads. Remote content debugging is turned on only when the
        // application's manifest flags mark it as debuggable.
        DWebView.setWebContentsDebuggingEnabled((CommonApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Folder inside assets that processRequest puts in front of every local path.
     */
    public static final String H5_ROOT_DIR = "h5";
    /**
     * URI scheme that processRequest maps onto asset files instead of the network.
     */
    public static final String SCHEME_LOCAL = "local";
    /**
     * Character set used both for loadData and for responses built from assets.
     */
    public static final String ENCODING = "UTF-8";

    protected static final String EXTRA_URL = "extra.web.url";
    private static final String TAG = "WebFragment";
    protected ViewGroup mEmptyContainer;
    protected ProgressWebView mProgressWebView;

     /**
      * Values for Message.what, used to tell payment replies apart in handleResponseMessage.
      */
     private static final int HANDLER_WHAT_PAYMENT = 1;
     private static final int HANDLER_WHAT_APPOINTMENT_PAYMENT = 2;
    private String mUrl;
    /**
     * Load mode read from the "extra.type" argument, 1 by default. 1 loads mUrl as an address; any
     * other value treats mUrl as HTML markup. Value 2 also stops page start and finish from
     * changing the content status.
     */
    private int mType;
    private ShopRequest mShopRequest;
    private UserChangedListener mUserChangedListener;
     /**
      * Pending file chooser callbacks keyed by the request code sent to the image picker. Entries
      * are removed in onImageSelected, which frees the code for reuse.
      */
     private final HashMap<Integer, ValueCallback<Uri[]>> mFileChooserCallback = new HashMap<>();


    /**
     * 创建一个 WebFragment 对象
     *
     * @param url 要显示的URL地址 或者H5 界面的 相对路径
     *
     * @return {@link WebFragment}
     */
    public static WebFragment newInstance(String url) {
        WebFragment instance = new WebFragment();
        Bundle e = new Bundle();
        e.putString(EXTRA_URL, url);
        instance.setArguments(e);
        return instance;
    }


     /**
      * Same as the one-argument factory, but it also stores the load mode: 1 treats url as an
      * address, any other value treats it as an HTML document string.
      */
     public static WebFragment newInstance(String url,int type){
          WebFragment instance = new WebFragment();
          Bundle e = new Bundle();
          e.putString(EXTRA_URL, url);
          e.putInt("extra.type", type);
          instance.setArguments(e);
          return instance;
     }


     @Override
     public void onActivityCreated(@Nullable Bundle savedInstanceState) {
          super.onActivityCreated(savedInstanceState);
          if(mActivity != null){
               // Registers with the host activity so picker results come back to onImageSelected.
               mActivity.addImgSelectedListener(this);
          }
     }

    @Override
    public void onDestroy() {
         // Unregisters both listeners added during setup so the activity and UserManager no longer
         // hold this fragment after it is destroyed.
         if(mActivity != null){
              mActivity.removeImgSelectedListener(this);
         }

        UserManager.getInstance().removeUserChangedListener(mUserChangedListener);
        super.onDestroy();
    }

    @Override
    public void onWebViewCreated() {
        // init web client and web chrome client
        WebView webView = getWebView();
        WebSettings webSettings = webView.getSettings();
        // Scripts are needed for the bridge, while script access from file URLs stays off; local
        // content is served through the custom scheme in processRequest instead.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Clients are installed before the bridge and before any load, so the first page already
        // goes through the interception and error handling.
        initWebViewClient(webView);
        initWebChromeClient(webView);
        initEventCatcher();
        initBridge(webView);
        Bundle args = getArguments();
        if (args != null) {
            mUrl = args.getString(EXTRA_URL);
            // On a user change, every cookie is dropped first. If someone is signed in and a URL
            // exists, the token is set as JSESSIONID on both the page URL and the service base
            // URL, so either host sees the same session.
            UserManager.getInstance().addUserChangedListener(mUserChangedListener = new UserChangedListener() {
                @Override
                public void onUserChanged(IUser newUser, IUser oldUser) {
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookie();
                    if(UserManager.getInstance().isSigned() && !TextUtils.isEmpty(mUrl)){
                        String cookie = String.format("JSESSIONID=%s", TokenManager.getInstance().getTokeValue());
                        cookieManager.setCookie(mUrl, cookie);
                        cookieManager.setCookie(URLConst.getInstance().getBaseURL(), cookie);
                    }
                    // flush writes the cookie store out at once; the method exists only from API
                    // 21.
                    if(Build.VERSION.SDK_INT >= 21){
                        cookieManager.flush();
                    }
                }
            }, true);

             mType = args.getInt("extra.type",1);
             if( mType == 1){
                  webView.loadUrl(mUrl);
             }else{
                  // In HTML mode, mUrl holds the markup itself, decoded with ENCODING.
                  webView.loadData(mUrl,"text/html", ENCODING);
             }

        }

        // Replies to this request object arrive through the fragment's handler and are dispatched
        // by handleResponseMessage.
        mShopRequest = new ShopRequest(getHandler());
    }

    public String getUrl(){
        return mUrl;
    }

    /**
     * 事件捕获器 用于在点击 长按等事件时显示菜单等
     */
    private TouchPointCatcher catcher;

    /**
     * The catcher records the last touch position on the web view, which handleImageLongClicked
     * uses to place its popup.
     */
    private void initEventCatcher() {
        catcher = TouchPointCatcher.wrap(getWebView());
        getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
             public boolean onLongClick(View v) {
                 WebView webView = (WebView) v;
                 WebView.HitTestResult result = webView.getHitTestResult();
                if (result == null) {
                    return false;
                }
                int type = result.getType();
                  // Returning false lets the default long-press handling run when nothing was hit.
                  if(type == WebView.HitTestResult.UNKNOWN_TYPE){
                       return false;
                  }
                  switch (type){
                      // 长按图片 显示菜单
                       case WebView.HitTestResult.IMAGE_TYPE:
                          return handleImageLongClicked(webView, result.getExtra());
                      default:
                          break;

                  }

                // Hits other than images are reported as handled, so no other long-press handler
                // reacts to them.
                return true;
            }
        });
    }

      /**
       * 处理在WebView上点击图片的事件
       *
       * @param srcPath 图片的路径
       */
      protected boolean handleImageLongClicked(WebView webView, final String srcPath) {

          // With no recorded touch point the menu cannot be placed, so the press is left
          // unhandled.
          final Point point = catcher.lastPoint();
          if (point == null) {
               return false;
          }
          // 长按图片
          ExactPositionPopupMenu menu = new ExactPositionPopupMenu(mActivity, webView, 1);
          menu.inflate(R.menu.menu_image_click);
          menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
               @Override
               public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                         // Saving starts a download of the image source and tells the user it is
                         // in progress.
                         case R.id.menu_item_save:
                              // save image
                              Downloader.downloadImage(mActivity, srcPath, null);
                              mActivity.showToast(R.string.downloading);
                              break;
                         case R.id.menu_item_view:
                              // view image
                              Img img = new Img(2, srcPath);
                              img.setFailureImgRes(CommonApplication.getInstance().getLoadingFailureResId());
                              img.setLoadingImgRes(CommonApplication.getInstance().getLoadingImgResId());
                              // The image viewer takes a list, so the single image becomes a
                              // one-item list opened at index 0.
                              List<Img> imgs = Collections.singletonList(img);
                              mActivity.showImgOnNewActivity(imgs, 0);
                              break;
                    }
                    return true;
               }
          });
          // Shows the menu at the coordinates from the touch catcher, which are the spot the user
          // pressed.
          menu.show(point.x, point.y);
          return true;

    }


    /**
     * 初始化JS 与本地 代码交互的桥梁
     *
     * @param webView webView 实例
     */
    protected void initBridge(WebView webView) {
        // Only a WVJBWebView gets a bridge; a plain WebView loads pages with no native API.
        if (!(webView instanceof WVJBWebView))
            return;
        WVJBWebView dWebView = (WVJBWebView) webView;
        // The host activity is cast to BaseCommonActivity, so a host of any other type throws
        // ClassCastException here.
        JsApi jsApi = new JsApi(((BaseCommonActivity) getActivity()), dWebView);
        jsApi.bind();
        // Besides bind, the same object is exposed to page scripts as the global "jsApi".
        webView.addJavascriptInterface(jsApi, "jsApi");
    }

    /**
     * 初始化 WebChromeClient
     *
     * @param webView 要为其初始化 WebChromeClient的 WebView实例
     */
    protected void initWebChromeClient(WebView webView) {
        webView.setWebChromeClient(new ProgressWebView.WebChromeClient(mProgressWebView) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles are passed to the host only in URL mode, and only when the activity
                // implements HostCallBack.
                if(mType == 1 && getActivity() instanceof HostCallBack){
                    ((HostCallBack) getActivity()).onReceivedTitle(WebFragment.this,title);
                }
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceId) {
                ALog.i(TAG,String.format(Locale.US,"h5.console.out [%d] [%s]",lineNumber,message));
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true means this fragment now owns filePathCallback and must eventually
                // deliver a value to it; the image dialog's result arrives in onImageSelected
                // under the same code.
                int chooseRequestCode = chooseRequestCode();
                mFileChooserCallback.put(chooseRequestCode, filePathCallback);
                mActivity.showChoiceImageDialog(chooseRequestCode, false);
                return true;
            }



            // Returns the lowest code from 100 upward that is not pending. With 100 and 101
            // waiting, it returns 102; once 100 is released it is handed out again. When every
            // code from 100 to 65534 is taken, it throws.
            private int chooseRequestCode(){
                 Set<Integer> integers = mFileChooserCallback.keySet();
                 for(int begin = 100; begin < 65535; begin++){
                     if(!integers.contains(begin)){
                          return begin;
                     }
                 }
                 throw new IllegalArgumentException("File choose request is too many.");
            }

             @Override
             public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                 super.onShowCustomView(view, callback);
                 ALog.i(TAG,"Show custom view  " + view);
             }

             @Override
             public void onHideCustomView() {
                 super.onHideCustomView();

                 ALog.i(TAG,"Hide custom view ");
             }
         });
    }

    /**
     * 初始化 WebViewClient
     *
     * @param webView 要为其初始化 WebViewClient的 WebView实例
     */
    protected void initWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Content passed as HTML (mode 2) never changes the loading or content status.
                if (mType == 2) {
                    return;
                }

                // A finished page switches the status to showing content, undoing the loading
                // state set in onPageStarted.
                onContentStatusChanged(PLEHelper.STATUS_CONTENT);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mType == 2) {
                    return;
                }
                onContentStatusChanged(PLEHelper.STATUS_LOADING);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                ALog.i(TAG, "Loaded resource " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                System.out.println("Loading failed " + failingUrl + " " + errorCode + " " + description);
                // The error page is loaded only when the inner view is a WVJBWebView; otherwise
                // the failure is only printed.
                if (mProgressWebView.getWebView() instanceof WVJBWebView) {
                    loadErrorPage(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // String-based navigation checks go through the overridable fragment method so
                // subclasses can extend the blocking rules.
                return WebFragment.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The default WebViewClient implementation forwards the request form to the string
                // overload above, so both paths reach the same blocking rule.
                return super.shouldOverrideUrlLoading(view, request);
            }

              @Nullable
              @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Any failure, such as a missing asset, is logged and null is returned, which lets
                // the WebView fetch the URL itself.
                WebResourceResponse response = null;
                try {
                    response = processRequest(view, url);
                } catch (Exception e) {
                    ALog.w(TAG, e);
                }

                return response;
            }
        });
    }

     /**
      * 黑名单，被此名单包含的URL不会被加载
      */
     private static final List blackList = Arrays.asList(
             "baiduboxapp");


     /**
      * 确定URL是否被重写
      *
      * @return 如果URL被重写为返回={@code true} 否则 = {@code false}
      */
      protected boolean shouldOverrideUrlLoading(WebView view, String url) {
           boolean intercept = false;
           Uri uri = Uri.parse(url);
           // A URL whose scheme is in blackList is claimed as handled, so the WebView does not
           // navigate to it. A URL with no scheme has a null scheme, is not in the list, and loads
           // normally.
           if (blackList.contains(uri.getScheme())) {
                return true;
           }
           return intercept;
      }

     /**
      * 加载错误页面
      */
    protected void loadErrorPage(WebView webView,int errCode,String desc,String failUrl){
        if(webView != null){
            // The error page URL comes from WebRouter's "error_page" entry, filled with the code,
            // the description and this fragment's original mUrl rather than the failing URL.
            String format = WebRouter.getInstance().obtainUrl("error_page",errCode,desc,mUrl);
            webView.loadUrl(format);
            webView.invalidate();
        }
    }

    /**
     * <p>处理 本地 {@link WebResourceResponse} 请求</p>
     * <p>本地资源的请求格式为 <code>local:/文件相对路径</code>,
     * 从 assets 下的 h5 目录中读取对应文件</p>
     *
     * @param webview     调用该{@code Webview}的 {@code WebViewClient.shouldInterceptRequest}
     * @param originalUri 要处理请求的 浏览器可能处理不了的URL
     *
     * @return {@link WebResourceResponse}
     */
    protected WebResourceResponse processRequest(WebView webview, String originalUri) throws Exception {
        WebResourceResponse response = null;

        Uri uri = Uri.parse(originalUri);
        // Needs the local scheme and at least one path segment. For "local:/js/app.js" the first
        // segment is "js", so the type becomes text/javascript, and the asset opened is
        // "h5/js/app.js".
        if (SCHEME_LOCAL.equals(uri.getScheme()) && uri.getPathSegments().size() > 0) { // 如果是本地资源
            // MIME type used for any first folder other than js or css.
            String pathSegment = "oct-stream/*";
            String firstSegment = uri.getPathSegments().get(0);
            if ("js".equals(firstSegment)) {
                pathSegment = "text/javascript";
            } else if ("css".equals(firstSegment)) {
                pathSegment = "text/stylesheet";
            }

            String localUrl = uri.getPath();

            // 拼接路径
            localUrl = H5_ROOT_DIR + localUrl;

            // Throws when the asset does not exist; shouldInterceptRequest catches it and falls
            // back to a normal load. The stream is handed to the WebResourceResponse, which the
            // WebView reads from.
            InputStream openFileInput = getContext().getAssets().open(localUrl);

            response = new WebResourceResponse(pathSegment, ENCODING, openFileInput);

        }
        return response;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields are set here, before onWebViewCreated runs, because the clients and
        // getWebView read them.
        View rootView = inflater.inflate(R.layout.fragment_web, container, false);
        mProgressWebView = rootView.findViewById(R.id.pwv_fragment_web_web_view);
        mEmptyContainer = rootView.findViewById(R.id.ll_fragment_web_empty_tip_container);
        return rootView;
    }

    @Override
    protected WebView getWebView(View root) {
        // The root argument is ignored; the view always comes from the ProgressWebView found in
        // createView.
        return mProgressWebView.getWebView();
    }


    /**
     * Refresh and load-more have no effect on this page.
     */
    @Override
    public void onBeginRefresh() {

    }

    @Override
    public void onBeginLoadMore() {

    }

     private void sendPaymentRequest(String orderNo,String payType,String cardNoId){
          // The progress circle stays up until handleResponseMessage gets the reply with
          // HANDLER_WHAT_PAYMENT.
          mActivity.showProgressCircle();
          mShopRequest.payment(orderNo,payType,cardNoId,HANDLER_WHAT_PAYMENT);
     }

     private void sendAppointmentPaymentRequest(String orderNo,String type){
          // The appointment form uses its own what code, but its reply goes through the same
          // handling as a normal payment.
          mActivity.showProgressCircle();
          mShopRequest.appointPayment(orderNo,type,HANDLER_WHAT_APPOINTMENT_PAYMENT);
     }


     @Override
     protected void handleResponseMessage(Message msg, Response response) {
          super.handleResponseMessage(msg, response);
          // Both payment codes share one path: the first request parameter is taken as the pay
          // type and the response body as the payment data. A failed request shows the message
          // that ROCCodeTable gives for the response.
          switch (msg.what){
               case HANDLER_WHAT_PAYMENT:
               case HANDLER_WHAT_APPOINTMENT_PAYMENT:
                    mActivity.dismissProgressCircle();
                    if(response.isSuccessful){
                         onPaymentResultObtained((String) response.parameters[0],(String)response.response());
                    }else{
                         mActivity.showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                    }
                    break;
          }
     }

     /**
      * Pay type "3" and "2" each register a callback, then send the server-signed data to
      * PaymentManager; "1" reports success at once; any other type does nothing. Every callback
      * ignores results for other methods, and unregisters itself on its own method, so it fires
      * once. It sends 1 to "paysuccess" on success and 0 otherwise.
      */
     private void onPaymentResultObtained(String payType,String result){
          if (!(getWebView() instanceof WVJBWebView)) {
               return;
          }
          WVJBWebView dWebView = (WVJBWebView) getWebView();
          boolean wechatPayment = "2".equals(payType);
          if("3".equals(payType)){
               // The callback is registered before the request is sent, so a result that arrives
               // straight away is not missed.
               PaymentManager.getInstance().registerPaymentCallBack(new IPayCallBack() {
                    @Override
                    public void onPayResult(PayMethod method, PayResult result) {
                         if(method == PayMethod.AliPayServerSign){
                              PaymentManager.getInstance().unregisterPaymentCallBack(this);
                              ALog.e("WebFragment","支付宝支付结果 " + result);
                              if(result == PayResult.Successful){
                                   dWebView.callHandler("paysuccess",1);
                              }else{
                                   dWebView.callHandler("paysuccess",0);
                              }
                         }
                    }
               });
               PaymentManager.getInstance().sendPaymentRequest(new AliPayPayRequest(mActivity,null,null,null,result),IPayCallBack.PayMethod.AliPayServerSign);
          }else if(wechatPayment){ // 微信支付
               PaymentManager.getInstance().registerPaymentCallBack(new IPayCallBack() {
                    @Override
                    public void onPayResult(PayMethod method, PayResult result) {
                         if(method == PayMethod.WeChatPayServerSign){
                              PaymentManager.getInstance().unregisterPaymentCallBack(this);
                              ALog.e("WebFragment","微信支付结果 " + result);
                              if(result == PayResult.Successful){
                                   dWebView.callHandler("paysuccess",1);
                              }else{
                                   dWebView.callHandler("paysuccess",0);
                              }
                         }
                    }
               });
               // The same signed string is passed as both PayRequest arguments.
               PaymentManager.getInstance().sendPaymentRequest(new PayRequest(result,result),IPayCallBack.PayMethod.WeChatPayServerSign);
          }else if("1".equals(payType)){
               // Type "1" needs no payment step here, so the page is told it succeeded right away.
               dWebView.callHandler("paysuccess",1);
          }

     }

     @Override
     public boolean onImageSelected(Uri imgUri, int requestCode) {
          // A request code with no pending chooser returns false, leaving the image for other
          // listeners.
          ValueCallback<Uri[]> valueCallback = mFileChooserCallback.get(requestCode);
          if(valueCallback != null){
               try {
                    valueCallback.onReceiveValue(new Uri[]{imgUri});
                    return true;
               }catch (Exception e){
                    ALog.e(TAG,e);
               }finally {
                    // The entry is removed whether delivery works or throws, so the code can be
                    // reused. After an exception the method returns false.
                    mFileChooserCallback.remove(requestCode);
               }

          }

          return false;
     }
     @Override
     protected ViewGroup getEmptyContainerView() {
          // Container shown in place of the page when the base fragment switches to its empty
          // state.
          return mEmptyContainer;
     }
}
