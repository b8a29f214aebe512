/*
 * Shows one goods item and the actions around it: image banner, price and original price, seller
 * avatar and name, tags, like count, a comment list, cart, order, chat, comment entry and sharing
 * to WeChat. newInstance stores a GoodsBean in the arguments. onCreateView reads it into bean,
 * fills the views through bindInitInfo, then requests the comments and a fresh detail. A
 * successful detail response replaces bean and runs bindInitInfo again. The bean field is shared
 * by nearly every action, which reads goods_id, user_id and other values from it at click time.
 * Sharing downloads the first image, recompresses it on a worker thread and sends the result
 * through a Handler.
 */
package com.ixmevik.clip.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.adorkable.iosdialog.ActionSheetDialog;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.ixmevik.clip.R;
import com.ixmevik.clip.aMapLocationService.MarkerActivity;
import com.ixmevik.clip.activity.common.ImagePreviewActivity;
import com.ixmevik.clip.activity.order.OrderConfirmActivity;
import com.ixmevik.clip.adapter.BaseHeaderRecyclerAdapter;
import com.ixmevik.clip.adapter.CommentRecyclerAdapter;
import com.ixmevik.clip.adapter.RemoteGoodsImageHolderView;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommentListResponse;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.CreateOrderResponse;
import com.ixmevik.clip.bean.GoodsDetailResponse;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.bean.ZanResponse;
import com.ixmevik.clip.bean.local.ImageInfo;
import com.ixmevik.clip.constant.Constant;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.constant.WebUrlConstant;
import com.ixmevik.clip.constant.WebUrlUtils;
import com.ixmevik.clip.utils.CloudBitmapUtils;
import com.ixmevik.clip.utils.DeviceUtils;
import com.ixmevik.clip.utils.WXUtil;
import com.ixmevik.clip.widget.ScrollForeverTextView;
import com.ixmevik.clip.widget.SquareLayout;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.netease.nim.demo.session.SessionHelper;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class GoodsDetailActivityFragment extends FragmentBase {


    @BindView(R.id.material_ptr)
    MaterialRefreshLayout mRefreshLayout;
    @BindView(R.id.actionbar_back)
    View mBack;
    @BindView(R.id.convenientBannerRoot)
    SquareLayout mConvenientBannerRoot;
    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.money_tip)
    TextView mMoneyTip;
    @BindView(R.id.o_money)
    TextView mOMoney;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.name)
    ScrollForeverTextView mName;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.zan_count)
    TextView mZanCount;
    @BindView(R.id.comment_count)
    TextView mCommentCount;
    @BindView(R.id.pinlun_count)
    TextView mPinlunCount;
    @BindView(R.id.jubao)
    TextView mJubao;
    @BindView(R.id.msgCountTV)
    TextView mMsgCountTV;
    @BindView(R.id.titleshengyu)
    TextView titleshengyu;
    @BindView(R.id.tagContainerLayout)
    TagContainerLayout mTagContainerLayout;

    @BindView(R.id.editEmoji)
    EditText mEditEmoji;
    @BindView(R.id.comment_send)
    TextView mCommentSend;
    @BindView(R.id.comment_root)
    LinearLayout mCommentRoot;
    @BindView(R.id.bottonControlRoot)
    LinearLayout mBottonControlRoot;
    @BindView(R.id.emptyView)
    LinearLayout mEmptyView;
    @BindView(R.id.commentRecyclerView)
    RecyclerView mCommentRecyclerView;
    @BindView(R.id.loading_message_empty)
    TextView mEmptyTextView;
    /**
     * Created in onCreateView. getCommentList replaces its whole contents on each successful
     * response.
     */
    CommentRecyclerAdapter mCommentAdapter;

    /**
     * 32 * 1024 * 1024 / 1024 evaluates to 32768. The compressed share thumbnail must not exceed
     * this many bytes.
     */
    public static final int IMAGE_SIZE = 32 * 1024 * 1024 / 1024;//32k
    /**
     * Created and registered lazily by the first share call, then reused for the fragment's
     * lifetime.
     */
    private IWXAPI weiChatApi;
    /**
     * Current goods data. It is replaced whenever getGoodsDetail succeeds, and listeners read it
     * when they fire, not when they are attached.
     */
    GoodsListResponse.GoodsBean bean;
    /**
     * Reply target for the next comment. Empty strings mean a plain comment on the goods. A tap on
     * an existing comment fills both fields, and the leave-message button clears them.
     */
    String toUserid = "";
    String toUserName = "";


    /**
     * The bean is stored under its class's simple name, and onCreateView reads it back with that
     * same key.
     */
    public static GoodsDetailActivityFragment newInstance(GoodsListResponse.GoodsBean bean) {
        GoodsDetailActivityFragment fragment = new GoodsDetailActivityFragment();
        Bundle b = new Bundle();
        b.putSerializable(GoodsListResponse.GoodsBean.class.getSimpleName(), bean);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_detail, container, false);
        // Binding must happen before any field below is used, because every @BindView field is
        // null until this call.
        ButterKnife.bind(this, view);
        mEmptyTextView.setText("没有留言");
        hideKeyboard();
        // bean has to be read before bindInitInfo and the two requests, since all of them
        // dereference it.
        bean = (GoodsListResponse.GoodsBean) getArguments().getSerializable(GoodsListResponse.GoodsBean.class.getSimpleName());
        // When the soft keyboard closes, the comment bar is reset: the draft text is emptied,
        // focus moves to the back button and the bar ends up hidden. It is set visible for a
        // moment in between, but GONE is the final state.
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen) {
                    LogUtils.i("king--a->" + mCommentRoot.isShown());
                    mCommentRoot.setVisibility(View.VISIBLE);
                    LogUtils.i("king--b->" + mCommentRoot.isShown());
                    mEditEmoji.setText("");
                    mBack.requestFocus();
                    mBack.requestFocusFromTouch();
                    mCommentRoot.setVisibility(View.GONE);
                    LogUtils.i("king--c-->" + mCommentRoot.isShown());
                }
            }
        });
        // The views are first filled from the bean passed in, so the screen shows data before the
        // network detail arrives.
        bindInitInfo();
        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh reloads both parts. Only the detail request calls finishRefresh,
                // so the spinner stops when that response (or its failure) arrives.
                getCommentList();
                getGoodsDetail();
            }
        });
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCommentAdapter = new CommentRecyclerAdapter(getActivity());
        mCommentRecyclerView.setAdapter(mCommentAdapter);
        // Tapping a comment turns the next send into a reply: the author's id and name are kept
        // for sendComment, the hint becomes "@name", and the comment bar opens with focus and
        // keyboard.
        mCommentAdapter.setOnItemClickListener(new BaseHeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                toUserid = ((CommentListResponse.CommentBean) data).user_id;
                toUserName = ((CommentListResponse.CommentBean) data).user_name;
                mEditEmoji.setHint("@" + toUserName);
                mCommentRoot.setVisibility(View.VISIBLE);
                mEditEmoji.requestFocus();
                mEditEmoji.requestFocusFromTouch();
                showKeyboardDelayed(mEditEmoji);
            }
        });
        // The empty-state view doubles as a retry button and reloads both the comments and the
        // detail.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("触发错误view的点击");
                getCommentList();
                getGoodsDetail();
            }
        });

        // Initial load. The two requests run in parallel and their responses may arrive in either
        // order.
        getCommentList();
        getGoodsDetail();

        return view;
    }

    /**
     * Fills every view from the current bean and re-attaches the view listeners. It runs on create
     * and again after each successful detail load. Click handlers read the bean field when they
     * fire, so after a refresh they use the newest data.
     */
    public void bindInitInfo() {
        //初始化轮播图
        mConvenientBanner.setPages(new CBViewHolderCreator<RemoteGoodsImageHolderView>() {
            @Override
            public RemoteGoodsImageHolderView createHolder() {
                return new RemoteGoodsImageHolderView();
            }
        }, bean != null ? bean.getGoods_images() : new ArrayList<GoodsListResponse.GoodsBean.GoodsImagesBean>(), new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // map3 turns the goods images into ImageInfo entries. The preview opens at
                // CURRENT_ITEM, and the 0,0 transition disables the activity animation.
                List<ImageInfo> list = ImagePreviewActivity.map3(bean.getGoods_images());
                Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IMAGE_INFO", (Serializable) list);
                bundle.putInt("CURRENT_ITEM", position);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
            }
        }).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}).setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
        //处理banner的显示与隐藏
        if (bean.getGoods_images().size() == 0) {
            // With no images, the whole square banner container is hidden, not just the banner.
            mConvenientBannerRoot.setVisibility(View.GONE);
        } else {
            mConvenientBannerRoot.setVisibility(View.VISIBLE);
        }
        //头像
        Glide.with(getContext())
                .load(bean.user_headimg + "")
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .override(100, 100)
                .centerCrop()
                .animate(R.anim.fade_in)
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .into(mAvatar);
        // The avatar above loads as a 100x100 circle-cropped image, with the default avatar for
        // both placeholder and error. Tapping it opens the seller's shop by user_id.
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebUrlUtils.gotoTouserShop(getContext(), bean.user_id);
            }
        });
        // Appending "" turns a null field into the text "null" instead of throwing. The same
        // pattern is used for the other text fields below.
        mName.setText(bean.user_name + "");
        mMoney.setText(bean.price + "");
        // Stock is shown in parentheses beside the title.
        titleshengyu.setText("(库存:" + bean.balance + ")");
        try {
            // Double.valueOf runs before the emptiness test, so null or "" throws and lands in the
            // catch, which blanks the view. For example, "59.9" shows a struck-through original
            // price, while "0" or "0.00" parse to 0 and leave the text empty.
            double oPriceDouble = Double.valueOf(bean.org_price);
            if (!TextUtils.isEmpty(bean.org_price) && 0 != oPriceDouble) {
                mOMoney.setText("原价￥" + bean.org_price);
                mOMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mOMoney.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mOMoney.setText("");
        }
        mTitle.setText(bean.goods_name + "");
        mContent.setText(bean.description + "");
        // Emptiness is tested on addressfull, but the text shown is addressshort.
        if (TextUtils.isEmpty(bean.addressfull)) {
            mLocation.setText("");
        } else {
            mLocation.setText(bean.addressshort + "");
        }
        mZanCount.setText("赞(" + bean.total_good + ")");

        // isgood "1" means the current user already liked this item, and the counter is tinted
        // pink. Any other value shows grey.
        if ("1".equals(bean.isgood)) {
            mZanCount.setTextColor(getResources().getColor(R.color.pink_main));
        } else {
            mZanCount.setTextColor(getResources().getColor(R.color.mid_grey));
        }

        mCommentCount.setText("留言(" + bean.total_comment + ")");
        // The like button passes the current state so setFavAction can word its toast. The server
        // decides the new state.
        mZanCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFavAction(bean.isgood);
            }
        });
        // The map opens only when both coordinates are non-empty. Text that does not parse as a
        // double is caught, and then nothing opens.
        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.lat) && !TextUtils.isEmpty(bean.lng)) {
                    Intent mIntent = new Intent(getActivity(), MarkerActivity.class);
                    try {
                        mIntent.putExtra("lat", Double.valueOf(bean.lat));
                        mIntent.putExtra("lng", Double.valueOf(bean.lng));
                        startActivity(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        mJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebUrlUtils.gotoJubao_Goods(getContext(), bean.goods_id);
            }
        });
        // Tags are cleared and rebuilt from bean on each bind, so a refresh does not duplicate
        // them.
        mTagContainerLayout.removeAllTags();
        List<String> tags = new ArrayList<String>();
        for (GoodsListResponse.GoodsBean.GoodsTagBean goodsTagBean : bean.getGoodsTags()) {
            tags.add(goodsTagBean.tag_name);
        }
        mTagContainerLayout.setTags(tags);
    }

    /**
     * One handler for all header and bottom-bar buttons, dispatched on the clicked view's id.
     */
    @OnClick({R.id.actionbar_back, R.id.add2Shopcart, R.id.contactSeller, R.id.changeNow, R.id.callLeaveMsg, R.id.comment_send,R.id.actionbar_myshopcart,R.id.actionbar_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_myshopcart:
                WebUrlUtils.startWebView(getActivity(), WebUrlConstant.SHOPCART);
                break;
            case R.id.actionbar_share:
                // The share link gets device, version and user parameters. The first image's
                // thumbnail becomes the share picture. With no images, firstImage stays "", and
                // the share methods then use the bundled logo.
                String realUrl=genRealShareURL(bean.goods_url);
                String firstImage="";
                if(bean.getGoods_images().size()>0){
                    firstImage=bean.getGoods_images().get(0).thumburl;
                }
                showShareDialog(bean.goods_name + "", bean.description + "",
                       realUrl,firstImage);
                break;
            case R.id.add2Shopcart:
                add2Shopcart();
                break;
            case R.id.contactSeller:
                // A user cannot start a chat with themselves. bean.user_id must be non-null here,
                // because equals is called on it.
                String targetID = bean.user_id;
                String localID = LocalPreferences.getUID();
                if (targetID.equals(localID)) {
                    showShortToast("您自己就是卖家哦");
                    return;
                }
                String  s="与" + bean.user_name + "的聊天";
                // Opens a one-to-one chat with the seller and passes the goods URL along.
                SessionHelper.startP2PSession(getActivity(), targetID,  bean.goods_url);

                break;
            case R.id.changeNow:
                createOrder();
                break;
            case R.id.callLeaveMsg:
                // Clearing the reply target makes the next send a plain comment on the goods, with
                // the default hint.
                toUserid = "";
                toUserName = "";
                mEditEmoji.setHint(R.string.input_comment_content);
                mCommentRoot.setVisibility(View.VISIBLE);
                mEditEmoji.requestFocus();
                mEditEmoji.requestFocusFromTouch();
                showKeyboardDelayed(mEditEmoji);
                break;
            case R.id.comment_send:
                // Sends with whatever reply target was set last, either by a comment tap or
                // cleared here.
                sendComment(toUserid, toUserName);
                break;
        }
    }




    //分享
    public void showShareDialog(final String name,final  String desc, final  String shareUrl, final String imagePath) {
        // Offers two targets: the first item shares to a WeChat chat, the second to Moments. Both
        // receive the same title, description, link and image path.
        new ActionSheetDialog(getActivity()).builder().setTitle("请选择分享到").setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem("微信好友", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                shareAndSendWechat(name,desc,shareUrl,imagePath);
                            }
                        }).addSheetItem("微信朋友圈", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        shareAndSendWechatMoment(name,desc,shareUrl,imagePath);
                    }
                }).show();
    }
    /**
     * Adds parameters with "&", so the goods URL must already carry a query string. For example,
     * "goods?id=5" becomes "goods?id=5&device=ANDROID&version=<app version>&userid=<uid>".
     */
    public String genRealShareURL(String url){
        String device="ANDROID";
        String version=DeviceUtils.getAppVersion(getActivity());
        String userid=LocalPreferences.getUID();
        return url+"&device="+device+"&version="+version+"&userid="+ userid;
    }
    /**
     * Creates and registers the WeChat API on first use; shareAndSendWechatMoment shares this
     * instance. If WeChat is not installed, the user gets a toast and nothing is sent.
     */
    public void shareAndSendWechat(String title,String desc,String url,String imagePath) {
        if (weiChatApi == null) {
            weiChatApi = WXAPIFactory.createWXAPI(getActivity(), Constant.getWECHAT_APP_ID(getActivity()), true);
            weiChatApi.registerApp(Constant.getWECHAT_APP_ID(getActivity()));
        }
        if (!weiChatApi.isWXAppInstalled()) {
            Toast.makeText(getContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = desc;
            // Without an image URL, the bundled logo is encoded and sent at once. Otherwise the
            // send waits for the download and compression, and scene 0 selects a chat.
            if(TextUtils.isEmpty(imagePath)){
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.clip_app_logo_forshare);
                msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
                sendToSession(msg);
            }else {
                downloadPic(imagePath, msg,0);//0代表微信 1代表朋友圈
            }

        }
    }

    /**
     * The current time in milliseconds serves as the request's transaction id. The scene routes
     * the message to a chat.
     */
    public void sendToSession(WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        weiChatApi.sendReq(req);
    }
    /**
     * Same flow as shareAndSendWechat, except that scene 1 routes the final send to Moments.
     */
    public void shareAndSendWechatMoment(String title,String desc,String url,String imagePath) {
        if (weiChatApi == null) {
            weiChatApi = WXAPIFactory.createWXAPI(getActivity(), Constant.getWECHAT_APP_ID(getActivity()), true);
            weiChatApi.registerApp(Constant.getWECHAT_APP_ID(getActivity()));
        }
        if (!weiChatApi.isWXAppInstalled()) {
            Toast.makeText(getContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = desc;
            if(TextUtils.isEmpty(imagePath)){
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.clip_app_logo_forshare);
                msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
                sendToTimeline(msg);
            }else {
                downloadPic(imagePath, msg,1);//0代表微信 1代表朋友圈
            }
        }
    }
    /**
     * Same as sendToSession, but the request targets the Moments timeline.
     */
    public void sendToTimeline(WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        weiChatApi.sendReq(req);
    }

    /**
     * Saves the image under a millisecond-timestamp name in the app's download cache. The message
     * is completed and sent only from the success callback.
     */
    public void downloadPic(String imgPath, final WXMediaMessage  msg, final int scene) {
        HttpUtils hu = new HttpUtils();
        String savePath = mainApp.getDownloadCachePath();
        final File myCaptureFile = new File(savePath + File.separator + System.currentTimeMillis() + ".png");
        hu.download(imgPath, myCaptureFile.getAbsolutePath(), true, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // compressPhoto rewrites the downloaded file in place and returns a bitmap. That
                // bitmap is JPEG-encoded on a CompressThread. The Handler created here belongs to
                // this callback's thread, and handleMessage runs there once the thread posts the
                // finished message.
                File file = responseInfo.result;
                LogUtils.i("文件路径->" + file.getAbsolutePath());
                Bitmap bitmap = CloudBitmapUtils.compressPhoto(file.getAbsolutePath(), file.getAbsolutePath(), Bitmap.CompressFormat.PNG);
                new CompressThread(bitmap, new Handler() {
                    @Override
                    public void handleMessage(Message message) {
                        WXMediaMessage msg = (WXMediaMessage) message.obj;
                        byte[] bytes = msg.thumbData;
                        // If the best compression is still over 32768 bytes, the share is dropped
                        // with a toast. Otherwise the scene captured from the parameter picks
                        // Moments (1) or chat (anything else).
                        if (bytes.length > IMAGE_SIZE) {
                            showShortToast("图片尺寸太大");
                        } else {
                            System.out.println("图片长度：" + bytes.length);
                            if (scene == 1) {
                                sendToTimeline(msg);
                            } else {
                                sendToSession(msg);
                            }
                        }
                    }
                },msg,scene).start();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed download only logs and shows a toast, and no share is sent.
                LogUtils.i(s + "  " + e.getMessage());
                showShortToast("分享图片下载失败");
            }
        });
    }

    /**
     * Encodes the bitmap to JPEG off the calling thread, stores the bytes as the message thumbnail
     * and posts the message to the handler.
     */
    private class CompressThread extends Thread {
        private Bitmap bitmap;
        private Handler handler;
        WXMediaMessage msg;
        private int scene;
        public CompressThread(Bitmap bitmap, Handler handler,WXMediaMessage msg ,int scene) {
            this.bitmap = bitmap;
            this.handler = handler;
            this.msg=msg;
            this.scene=scene;
        }

        @Override
        public void run() {
            try {
                // The first encode is at quality 100, and the loop then retries at 100, 90, …, 20
                // while the output stays over 32768 bytes. For example, if only quality 40 fits,
                // the loop stops there. When options reaches 10 the loop ends even if the result
                // is still too large, and the handler then rejects it.
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                int options = 100;
                while (output.toByteArray().length > IMAGE_SIZE && options != 10) {
                    output.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
                    options -= 10;
                }
                // The bitmap is recycled after its last encode and cannot be used again.
                bitmap.recycle();
                byte[] result = output.toByteArray();
                output.close();
                // Writes into the same message object the caller passed, so the handler receives
                // it with the thumbnail filled in.
                msg.thumbData = result;

                Message message = handler.obtainMessage();
                message.obj = msg;
                message.what = scene;
                message.sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //获得商品详情
    public void getGoodsDetail() {
        // finishRefresh runs on both success and failure. Code 0 replaces bean with the server's
        // info and rebinds all views. Any other code shows the server message, or a default text
        // when that message is empty. A parsing error also shows the default.
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    mRefreshLayout.finishRefresh();
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getGoodsDetail--->" + ret);
                    GoodsDetailResponse response = new Gson().fromJson(ret, GoodsDetailResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            bean = response.getInfo();
                            bindInitInfo();
                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取商品详情发生错误");
                            } else {
                                showShortToast(msg + "");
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
                mRefreshLayout.finishRefresh();
                showShortToast("获取商品详情超时");
            }
        });
        // Uses the goods_id of the current bean. The response arrives asynchronously through the
        // handler above.
        api.getGoodsDetail(bean.goods_id);
    }

    public void hideCommentRootUIByHandler() {
        // mHandler runs the reset 1500 ms later. Posting twice schedules it twice.
        mHandler.postDelayed(hideCommentRunnable, 1500);
    }

    /**
     * Resets the comment bar like the keyboard-close listener does, and also clears focus from the
     * input before hiding the bar.
     */
    Runnable hideCommentRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.i("2-2--a->" + mCommentRoot.isShown());
            mCommentRoot.setVisibility(View.VISIBLE);
            LogUtils.i("2-2--b->" + mCommentRoot.isShown());
            mEditEmoji.setText("");
            mEditEmoji.clearFocus();
            mBack.requestFocus();
            mBack.requestFocusFromTouch();
            mCommentRoot.setVisibility(View.GONE);
            LogUtils.i("2--a-->" + mCommentRoot.isShown());
        }
    };

    /**
     * 发送评论
     */
    public void sendComment(String touserid, String tousername) {
        // Empty input only shows a toast, and no request is made.
        String commentText = mEditEmoji.getText().toString();
        if (TextUtils.isEmpty(commentText)) {
            showShortToast("请先填写评论内容");
        } else {
            ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        CommonResponse response = new Gson().fromJson(new String(responseBody, "UTF-8"), CommonResponse.class);
                        if (response != null) {
                            String msg = response.msg;
                            if (response.code == 0) {
                                // On success the keyboard is hidden, the draft is emptied, the bar
                                // is hidden and the list is reloaded, so the new comment and count
                                // appear.
                                hideKeyboard();
                                mEditEmoji.setText("");
                                if (TextUtils.isEmpty(msg)) {
                                    showShortToast("发送评论成功");
                                } else {
                                    showShortToast(msg + "");
                                }
                                mCommentRoot.setVisibility(View.GONE);
                                getCommentList();
                            } else {
                                if (TextUtils.isEmpty(msg)) {
                                    showShortToast("发送评论失败");
                                } else {
                                    showShortToast(msg + "");
                                }
                            }
                        } else {
                            showShortToast("发送评论失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("发送评论失败");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    try {
                        showShortToast("发送评论超时");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // touserid and tousername are empty strings for a plain comment, or the tapped
            // author's values for a reply.
            api.sendCommment(bean.goods_id, commentText, touserid, tousername);
        }

    }

    /**
     * 获得评论列表
     */
    public void getCommentList() {
        // A successful response replaces the adapter's data completely. The count label shows the
        // adapter size after the replacement.
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    CommentListResponse response = new Gson().fromJson(new String(responseBody, "UTF-8"), CommentListResponse.class);
                    if (response != null) {
                        String msg = response.msg;
                        if (response.code == 0) {
                            mCommentAdapter.clear();
                            mCommentAdapter.addDatas(response.getInfo());
                            mCommentAdapter.notifyDataSetChanged();
                            mMsgCountTV.setText("留言(" + mCommentAdapter.size() + ")");
                        } else {
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取评论失败");
                            } else {
                                showShortToast(msg + "");
                            }
                        }
                    } else {
                        showShortToast("获取评论失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取评论失败");
                }
                // This runs after every success callback, including error codes and parse
                // failures, and checks whatever the adapter holds at that moment. Earlier comments
                // therefore stay visible when a reload fails.
                if (mCommentAdapter.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mCommentRecyclerView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    mCommentRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    showShortToast("获取评论超时");
                    // On a network failure the adapter is left untouched, and the visibility
                    // follows its existing contents.
                    if (mCommentAdapter.size() == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mCommentRecyclerView.setVisibility(View.GONE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        mCommentRecyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Loads comments for the current bean's goods_id.
        api.getCommment(bean.goods_id);
    }

    /**
     * 设置点赞/反赞
     */
    public void setFavAction(final String curGoodStatus) {
        // Toggles the like on the server. curGoodStatus only picks the toast wording; the new
        // state comes from response.isgood. The count changes only when the response carries a
        // non-empty total_good. On success the updated bean is broadcast with the SYNC_GOODS_BEAN
        // action for any registered receivers.
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    ZanResponse response = new Gson().fromJson(new String(responseBody, "UTF-8"), ZanResponse.class);
                    if (response != null) {
                        String msg = response.msg;
                        if (response.code == 0) {
                            if ("1".equals(curGoodStatus)) {
                                //取消赞成功
                                showShortToast("取消点赞");
                            } else {
                                showShortToast("点赞成功");
                            }
                            String isGood = response.isgood;
                            bean.isgood = isGood;
                            if ("1".equals(bean.isgood)) {
                                mZanCount.setTextColor(getResources().getColor(R.color.pink_main));
                            } else {
                                mZanCount.setTextColor(getResources().getColor(R.color.mid_grey));
                            }
                            String totalGood = response.total_good;
                            if (!TextUtils.isEmpty(totalGood)) {
                                bean.total_good = totalGood;
                                mZanCount.setText("赞(" + bean.total_good + ")");
                            }
                            //广播同步商品信息
                            Intent mIntent = new Intent("com.ixmevik.clip.SYNC_GOODS_BEAN");
                            mIntent.putExtra(GoodsListResponse.GoodsBean.class.getSimpleName(), bean);
                            getActivity().sendBroadcast(mIntent);
                        } else {
                            if ("1".equals(curGoodStatus)) {
                                //取消赞失败
                                showShortToast("取消点赞失败");
                            } else {
                                showShortToast("点赞失败");
                            }
                        }
                    } else {
                        if ("1".equals(curGoodStatus)) {
                            //取消赞失败
                            showShortToast("取消点赞失败");
                        } else {
                            showShortToast("点赞失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if ("1".equals(curGoodStatus)) {
                        //取消赞失败
                        showShortToast("取消点赞失败");
                    } else {
                        showShortToast("点赞失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    if ("1".equals(curGoodStatus)) {
                        //取消赞超时
                        showShortToast("取消点赞超时");
                    } else {
                        showShortToast("点赞超时");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The request carries only goods_id, so the server decides whether this likes or unlikes.
        api.setFav(bean.goods_id);
    }

    /**
     * 创建订单
     */
    public void createOrder() {
        // is_hot is parsed into tuijian before the code check. "1" gives 1, while "", null or text
        // that is not a number throws NumberFormatException and gives 0. Code 0 opens order
        // confirmation with response.info, and any other code shows the server message or a
        // default.
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String orderRes = new String(responseBody, "UTF-8");
                    LogUtils.i("createOrder-->" + orderRes);
                    CreateOrderResponse response = new Gson().fromJson(orderRes, CreateOrderResponse.class);
                    if (response != null) {
                        if (null != response.info && null != response.info.goodsinfo) {
                            String ishost = response.info.goodsinfo.is_hot;
                            try {
                                response.info.tuijian = Integer.parseInt(ishost);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                response.info.tuijian = 0;
                            }
                        }
                        String msg = response.msg;
                        if (response.code == 0) {
                            Intent mIntent = new Intent(getActivity(), OrderConfirmActivity.class);
                            mIntent.putExtra(CreateOrderResponse.CreateOrderBean.class.getSimpleName(), response.info);
                            startActivity(mIntent);
                        } else {
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("创建订单失败");
                            } else {
                                showShortToast(msg + "");
                            }
                        }
                    } else {
                        showShortToast("创建订单失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("创建订单失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    showShortToast("创建订单超时");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Creates the order for the current goods_id and opens confirmation only when the response
        // succeeds.
        api.createOrder(bean.goods_id);
    }

    public void add2Shopcart() {
        // Shows a toast and nothing else: the server message if present, otherwise a default
        // success or failure text.
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String orderRes = new String(responseBody, "UTF-8");
                    LogUtils.i("add2Shopcart-->" + orderRes);
                    CommonResponse response = new Gson().fromJson(orderRes, CommonResponse.class);
                    if (response != null) {
                        String msg = response.msg;
                        if (response.code == 0) {
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("添加到换物车成功");
                            } else {
                                showShortToast(msg + "");
                            }
                        } else {
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("添加到换物车失败");
                            } else {
                                showShortToast(msg + "");
                            }
                        }
                    } else {
                        showShortToast("添加到换物车失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("添加到换物车失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    showShortToast("添加到换物车超时");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Adds the current goods_id to the cart. The result is only reported by the toasts above.
        api.addShopcart(bean.goods_id);
    }
}
