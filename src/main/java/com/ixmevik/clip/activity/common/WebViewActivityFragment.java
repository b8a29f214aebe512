/*
 * Hosts a pull-to-refresh web view that shows the page from the "url" argument under an action bar
 * titled by the "title" argument. onCreateView binds the views and configures settings, then calls
 * findViews, bindListeners and bindData in that order, so JavaScript and the "android" bridge are
 * set up before the page loads. Links within the starting page's host stay in the web view, links
 * to other hosts go to an external app, and load, HTTP and SSL errors replace the page with a
 * local error asset. Page script can use the bridge to open goods detail or edit screens after
 * fetching the goods record, start a chat or finish the screen.
 */
package com.ixmevik.clip.activity.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.home.GoodsDetailActivity;
import com.ixmevik.clip.activity.publish.PublishActivity;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.GoodsDetail;
import com.ixmevik.clip.bean.GoodsDetailResponse;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.bean.local.PublishGoodImageBean;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.netease.nim.demo.session.SessionHelper;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * Create it through getInstance so that the arguments bundle carries the "title" and "url" keys
 * read in onCreateView.
 */
public class WebViewActivityFragment extends FragmentBase {

    View fragView;
    @BindView(R.id.webview)
    PullToRefreshWebView ptrWebView;
    @BindView(R.id.actionbar_title)
    TextView mTitleView;
    @BindView(R.id.actionbar_root)
    View mTitleRoot;
    /**
     * Inner WebView of ptrWebView, set in onCreateView; every listener and lifecycle method below
     * uses it, so none of them may run before that.
     */
    WebView webView;
    String title;
    /**
     * Starting address: its host decides in shouldOverrideUrlLoading which links stay inside, and
     * it is appended to the error page address.
     */
    String url;

    public static WebViewActivityFragment getInstance(Bundle b) {
        WebViewActivityFragment fragment = new WebViewActivityFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_web_view, container, false);
        ButterKnife.bind(this, fragView);
        // A fragment built without arguments gets null from getArguments, and this call then
        // throws NullPointerException.
        title = getArguments().getString("title");
        url = getArguments().getString("url");
        webView = ptrWebView.getRefreshableView();
        //获取地理位置
        WebSettings webSettings = webView.getSettings();
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // API 16 is Jelly Bean; these two setters do not exist on earlier versions.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets pages start audio or video playback without a tap.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // KitKat and later use the page's wide viewport; older versions fall back to single-column
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setUseWideViewPort(true);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        ptrWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onRefresh(PullToRefreshBase<WebView> refreshView) {
                // onRefreshComplete runs as soon as the reload starts, so the pull indicator hides
                // without waiting for the page to finish.
                webView.reload();
                ptrWebView.onRefreshComplete();
            }
        });
        // findViews runs after the settings above and overrides some of them: built-in zoom
        // controls end up off, and the layout algorithm ends up SINGLE_COLUMN on every version.
        findViews();
        bindListeners();
        bindData();
        return fragView;
    }

    public void findViews() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Web contents debugging is switched on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled(
                    (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        WebSettings setting = webView.getSettings();
        setting.setBuiltInZoomControls(false);
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setAppCacheEnabled(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Exposes JavaScriptObject to page script as window.android; only its @JavascriptInterface
        // methods can be called from the page.
        webView.addJavascriptInterface(new JavaScriptObject(getActivity()), "android");
    }

    public void bindListeners() {
        // JavaScript 消息提示框监听
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                LogUtils.w("--> onJsPrompt() message = " + message);
                if (result != null) {
                    result.cancel(); // 一定要加上这句 否则会阻塞其他处理流程
                }
                // Returning true tells WebView that the prompt is handled, so no dialog appears
                // and the page's prompt() call gets no text back.
                return true;
            }
        });

        // 加载监听
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {

                    // Shows the web view whenever a page finishes, including the local error page.
                    webView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The older callback for main-page load errors. Here url is the fragment's
                // starting address, not failingUrl, so the error page always gets the starting
                // page as its query.
                view.loadUrl("file:///android_asset/nonetwork.html" + "?url=" + url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // super keeps the platform default, which for main-frame errors forwards to the
                // older overload above.
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only a failed main-page response swaps in the error page; failures of images,
                // scripts or subframes are left alone.
                if (request.isForMainFrame()) {
                    view.loadUrl("file:///android_asset/nonetwork.html" + "?url=" + url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // super cancels the request, so the page with the certificate problem does not
                // load, and the error asset is shown instead.
                view.loadUrl("file:///android_asset/nonetwork.html" + "?url=" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the site this screen was opened on may call the app (JavaScriptObject): a
                // link to another site opens in the browser.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebViewActivityFragment.this.url).getHost())) {
                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (browse.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(browse);
                    }
                    return true;
                }
                // Same-host links load in this web view, and returning true stops WebView from
                // loading them a second time itself.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 统一数据处理和UI
     */
    public void bindData() {
        // An empty or null title leaves the layout's default title text in place.
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }
        webView.loadUrl(url);
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick() {
        // Back walks the web view history first, and finish is called only when no history is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers affects every WebView in the process and is paired with resumeTimers in
        // onResume.
        webView.pauseTimers();
        if (getActivity() != null && getActivity().isFinishing()) {
            // When the activity is finishing, loading about:blank stops the current page and
            // anything it is still playing.
            webView.loadUrl("about:blank");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
    }

    public class JavaScriptObject {
        /**
         * Context given at creation; it is used as the Intent context for the edit screen.
         */
        Context mContxt;

        public JavaScriptObject(Context mContxt) {
            this.mContxt = mContxt;
        }

        @JavascriptInterface
        public void gotoDetail(String id) {
            LogUtils.i("gotoDetail--->" + id);
            if (!TextUtils.isEmpty(id)) {
                getGoodsDetail(id, 1);
            }
        }

        @JavascriptInterface
        public void gotoedit(String id) {
            LogUtils.i("gotoedit--->" + id);
            if (!TextUtils.isEmpty(id)) {
                getGoodsDetail(id, 2);
            }
        }

        @JavascriptInterface
        public void callimchat(String targetID) {
            SessionHelper.startP2PSession(getActivity(), targetID);
        }

        @JavascriptInterface
        public void gotoBack() {
            // Lets the page finish the screen directly, without the history check that the back
            // button does.
            WebViewActivityFragment.this.finish();
        }

        /**
         * editType chooses the screen after a code 0 response: 1 opens GoodsDetailActivity with
         * the GoodsBean, and 2 opens PublishActivity with the record's images and details; any
         * other value does nothing. A non-zero code shows the server's msg as a toast, or a fixed
         * message when msg is empty.
         */
        public void getGoodsDetail(final String goods_id, final int editType) {
            AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        String ret = new String(responseBody, "UTF-8");
                        LogUtils.i("getGoodsDetail--->" + ret);
                        // Gson returns null for an empty body, which leads to the error toast
                        // below; malformed JSON throws and is caught by the outer handler.
                        GoodsDetailResponse response = new Gson().fromJson(ret, GoodsDetailResponse.class);
                        if (response != null) {
                            if (response.code == 0) {
                                GoodsListResponse.GoodsBean bean = response.getInfo();
                                if (editType == 1) {
                                    Intent mIntent = new Intent(getActivity(), GoodsDetailActivity.class);
                                    mIntent.putExtra(GoodsListResponse.GoodsBean.class.getSimpleName(), bean);
                                    startActivity(mIntent);
                                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                } else if (editType == 2) {
                                    ArrayList<PublishGoodImageBean> SELECTED_PICS = new ArrayList<>();
                                    // Each server image becomes a PublishGoodImageBean whose local
                                    // url and remote url are both the image url; a null image list
                                    // gives an empty selection.
                                    if (response.getInfo().getGoods_images() != null) {
                                        for (GoodsListResponse.GoodsBean.GoodsImagesBean p : response.getInfo().getGoods_images()) {
                                            PublishGoodImageBean bean1 = new PublishGoodImageBean();
                                            bean1.setLocalurl(p.imageurl);
                                            bean1.imageurl = p.imageurl;
                                            bean1.thumburl = p.thumburl;
                                            SELECTED_PICS.add(bean1);
                                        }
                                    }
                                    Gson gson = new Gson();
                                    // Round-trips the bean through JSON to copy its matching
                                    // fields into a GoodsDetail; fields that GoodsDetail lacks are
                                    // dropped.
                                    GoodsDetail goodsDetail = gson.fromJson(gson.toJson(bean), GoodsDetail.class);
                                    Intent mIntent = PublishActivity.getPublishActivityIntent(mContxt, bean.goods_id, SELECTED_PICS, goodsDetail);
                                    startActivity(mIntent);
                                }
                            } else {
                                String msg = response.msg;
                                if (TextUtils.isEmpty(msg)) {
                                    showShortToast("获取商品详情发生错误");
                                } else {
                                    showShortToast("" + msg);
                                }

                            }
                        } else {
                            showShortToast("获取商品详情发生错误");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("获取商品详情发生错误");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Failed requests and error status codes both end here and show the timeout
                    // message.
                    showShortToast("获取商品详情超时");
                }
            };
            // The request runs asynchronously, and the handler callbacks above fire only once the
            // response arrives.
            ShopApi api = new ShopApi(getActivity(), handler);
            api.getGoodsDetail(goods_id);
        }
    }
}
