/*
 * Shows an order before payment, using the CreateOrderBean passed through the fragment arguments.
 * It also lets the user change the delivery address, apply a coupon and then pay. onCreateView
 * binds the views and fills them through bindData. A local broadcast receiver registered in
 * onCreate records the chosen coupon in tid and tmoney and redraws the total. Choosing an address
 * leads through onActivityResult to modifyOrderAddress, which replaces the bean's address list
 * from the server reply and calls bindData again. Paying asks for confirmation first, then
 * payOrder sends the order id with tid and closes the screen on success.
 */
package com.ixmevik.clip.activity.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.address.AddressListActivity;
import com.ixmevik.clip.activity.charge.ChargeActivity;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CreateOrderResponse;
import com.ixmevik.clip.bean.ModifyOrderAddressResponse;
import com.ixmevik.clip.bean.OrderComfirmBean;
import com.ixmevik.clip.bean.UserAddressListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.netease.nim.uikit.common.ui.dialog.XDialog;

import cz.msebera.android.httpclient.Header;

public class OrderConfirmActivityFragment extends FragmentBase {
    /**
     * The coupon receiver filters on this action, and sendBroadCaseTicketSel sends with it, so
     * both sides must use this same string.
     */
    public static final String TICKET_ACTION = "com.app.ticket.selected";

    @BindView(R.id.orderMoney)
    TextView mOrderMoney;

    @BindView(R.id.vTicket2)
    View vTicket2;

    @BindView(R.id.tvTicket2tip)
    TextView tvTicket2tip;

    @BindView(R.id.tvTicketUse)
    TextView tvTicketUse;

    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.item_img)
    ImageView mItemImg;
    @BindView(R.id.item_title)
    TextView mItemTitle;
    @BindView(R.id.item_desc)
    TextView mItemDesc;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.o_money)
    TextView mOMoney;
    @BindView(R.id.transport_typename)
    TextView mTransportTypename;
    @BindView(R.id.user_account)
    TextView mUserAccount;

    @BindView(R.id.addAddressRoot)
    RelativeLayout mAddAddressRoot;

    @BindView(R.id.address_name_tv)
    TextView mAddressNameTv;
    @BindView(R.id.address_tel_tv)
    TextView mAddressTelTv;
    @BindView(R.id.address_detail_tv)
    TextView mAddressDetailTv;
    @BindView(R.id.modifyAddressIV)
    ImageView mModifyAddressIV;
    @BindView(R.id.isDefault)
    ImageView mIsDefault;

    @BindView(R.id.existAddressRoot)
    RelativeLayout mExistAddressRoot;

    /**
     * Address selection is started with this request code, and onActivityResult acts only on
     * results that carry it.
     */
    public static final int REQUEST_CHOOSE_ADDRESS = 5467;

    /**
     * This is read from the arguments in onCreateView and used by bindData, the coupon receiver
     * and both network calls. All of them assume it is non-null.
     */
    CreateOrderResponse.CreateOrderBean mCreateOrderBean;

    /**
     * Coupon id sent by payOrder. 0 means no coupon; it is the initial value and the value
     * restored when the coupon picker is opened.
     */
    private int tid;//惠全使用的代金卷
    /**
     * This only changes the total shown on screen. payOrder sends tid alone, so the server works
     * out the real charge.
     */
    private double tmoney;//使用的金额

    /**
     * The dialog shown after a successful payment. It is held here so that dismissDialog can close
     * an earlier one before a new one replaces it.
     */
    private XDialog dialog;
    private BroadcastReceiver receiver;


    /**
     * The reference is cleared only when the dialog is currently showing. A dialog that was built
     * but never shown stays referenced.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * The bean is stored under its class's simple name, which is the same key onCreateView reads
     * it back with.
     */
    public static OrderConfirmActivityFragment newInstance(CreateOrderResponse.CreateOrderBean bean) {
        OrderConfirmActivityFragment fragment = new OrderConfirmActivityFragment();
        Bundle b = new Bundle();
        b.putSerializable(CreateOrderResponse.CreateOrderBean.class.getSimpleName(), bean);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_confirm, container, false);
        ButterKnife.bind(this, view);
        // This expects the fragment to have been created through newInstance. Without those
        // arguments, getArguments returns null and this line fails.
        mCreateOrderBean = (CreateOrderResponse.CreateOrderBean) this.getArguments().getSerializable(CreateOrderResponse.CreateOrderBean.class.getSimpleName());
        bindData();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is created and registered only when a context exists. onDestroy checks
        // receiver for null to match.
        if (getContext() != null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (TICKET_ACTION.equals(intent.getAction())) {
                        tid = intent.getIntExtra("tid", 0);//惠全使用的代金卷
                        tmoney = intent.getDoubleExtra("tmoney", 0);//使用的金额
                        // For example, ordermoney "100" and tmoney 30 show "70.0" followed by the
                        // unit, while tmoney 120 gives -20, which is clamped to "0.0". A coupon of
                        // 0 or less restores the original total.
                        if (tmoney > 0) {
                            double ordermoney = Double.parseDouble(mCreateOrderBean.ordermoney) - tmoney;
                            ordermoney = Math.max(0, ordermoney);
                            mOrderMoney.setText(ordermoney + "阿币");
                            tvTicket2tip.setText("已使用" + tmoney + "元代金券");
                        } else {
                            // The server string is shown as is, so this branch may print "100"
                            // where the discount branch prints "100.0".
                            mOrderMoney.setText(mCreateOrderBean.ordermoney + "阿币");
                            tvTicket2tip.setText("已使用0元代金券");
                        }


                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(TICKET_ACTION);
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is paired with the registration in onCreate, so the receiver stops updating views
        // once the fragment is destroyed.
        if (getContext() != null && receiver != null) LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    /**
     * Publishes a coupon choice to this screen's receiver. The extras "tid" and "tmoney" must
     * match the keys the receiver reads.
     */
    public static void sendBroadCaseTicketSel(Context cxt, int id, double money) {
        Intent intent = new Intent(TICKET_ACTION);
        intent.putExtra("tid", id);
        intent.putExtra("tmoney", money);
        LocalBroadcastManager.getInstance(cxt).sendBroadcast(intent);
    }

    /**
     * Fills every view from mCreateOrderBean. It runs on view creation and again after the address
     * changes. Each run shows ordermoney less any applied coupon in mOrderMoney and leaves tid,
     * tmoney and tvTicket2tip unchanged.
     */
    public void bindData() {
        if (mCreateOrderBean.tuijian == 1) {
            vTicket2.setVisibility(View.VISIBLE);
            vTicket2.setVisibility(View.VISIBLE);
            // Opening the coupon picker clears the current coupon at once: the total goes back to
            // the full amount, and tid and tmoney go to 0. A new choice then arrives only through
            // the broadcast.
            tvTicketUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Ticket2Activity.launch(v.getContext(), Ticket2Activity.class);
                    mOrderMoney.setText(mCreateOrderBean.ordermoney + "阿币");
                    tvTicket2tip.setText("已使用0元代金券");
                    tid = 0;//惠全使用的代金卷
                    tmoney = 0;//使用的金额
                }
            });
        }

        // Only the first address in the list is displayed. An empty list shows the add-address
        // panel instead of the address panel.
        if (mCreateOrderBean.getAddressinfo().size() == 0) {
            //显示空状态
            mAddAddressRoot.setVisibility(View.VISIBLE);
            mExistAddressRoot.setVisibility(View.GONE);
        } else {
            //显示地址
            mAddAddressRoot.setVisibility(View.GONE);
            mExistAddressRoot.setVisibility(View.VISIBLE);

            mAddressNameTv.setText("" + mCreateOrderBean.getAddressinfo().get(0).receive_name);
            mAddressTelTv.setText("" + mCreateOrderBean.getAddressinfo().get(0).receive_mobile);
            CreateOrderResponse.CreateOrderBean.AddressInfoBean address = mCreateOrderBean.getAddressinfo().get(0);
            // The address parts are joined with no separators, and any null part appears as the
            // text "null".
            String addrStr = address.province_name + address.city_name + address.county_name + address.address;
            mAddressDetailTv.setText("" + addrStr);
        }

        mIsDefault.setVisibility(View.GONE);

        // This uses the same clamped subtraction as the receiver, so running bindData again after
        // an address change keeps the coupon discount on screen.
        if (tmoney > 0) {
            mOrderMoney.setText(Math.max(0, Double.parseDouble(mCreateOrderBean.ordermoney) - tmoney) + "阿币");
        } else {
            mOrderMoney.setText(mCreateOrderBean.ordermoney + "阿币");
        }

        // The URL is concatenated into a String before loading. If it fails to load, Glide shows
        // the default avatar.
        Glide.with(getActivity())
                .load("" + mCreateOrderBean.goodsinfo.user_headimg)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .centerCrop()
                .crossFade()
                .into(mUserAvatar);

        mUserName.setText("" + mCreateOrderBean.goodsinfo.user_name);

        Glide.with(getActivity())
                .load("" + mCreateOrderBean.goodsinfo.preview_image)
                .placeholder(R.drawable.img_loading_for_square)
                .error(R.drawable.unable_show_img_for_square)
                .centerCrop()
                .crossFade()
                .into(mItemImg);


        mItemTitle.setText("" + mCreateOrderBean.goodsinfo.goods_name);
        mItemDesc.setText("" + mCreateOrderBean.goodsinfo.description);
        mMoney.setText("" + mCreateOrderBean.goodsinfo.price);
        mOMoney.setText("￥" + mCreateOrderBean.goodsinfo.org_price);
        mTransportTypename.setText("" + mCreateOrderBean.goodsinfo.transport_typename);
        mUserAccount.setText("余额 " + mCreateOrderBean.useraccount + "阿币");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results for other request codes, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CHOOSE_ADDRESS) {
                //选择地址
                UserAddressListResponse.AddressBean bean = (UserAddressListResponse.AddressBean) data.getSerializableExtra(UserAddressListResponse.AddressBean.class.getSimpleName());
                // The chosen address is not displayed here. The screen updates only after the
                // server accepts the change in modifyOrderAddress.
                modifyOrderAddress(bean);
            }
        }
    }

    @OnClick({R.id.actionbar_back, R.id.addAddressRoot, R.id.payOrderBtn, R.id.existAddressRoot, R.id.chargeNow})
    public void onClick(View view) {
        // One handler serves every click target, so each case is chosen by the id of the tapped
        // view.
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.chargeNow:
                startActivity(ChargeActivity.class);
                break;
            case R.id.payOrderBtn:
                //支付
                showAlertDialog("您是否确认换入?", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        payOrder();

                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                break;
            case R.id.addAddressRoot:
            case R.id.existAddressRoot:
                //跳转到选择地址的界面，选择地址后回调
                Intent mIntent = new Intent(getActivity(), AddressListActivity.class);
                // The isNeedBack extra is passed to the address list so that it can return a
                // chosen address.
                mIntent.putExtra("isNeedBack", true);
                // The launch goes through the host activity with REQUEST_CHOOSE_ADDRESS. The same
                // code is checked in onActivityResult.
                getActivity().startActivityForResult(mIntent, REQUEST_CHOOSE_ADDRESS);
                break;
        }
    }


    /**
     * 修改订单地址
     */
    public void modifyOrderAddress(UserAddressListResponse.AddressBean mSelectedAddressBean) {
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {

                    // The body is decoded as UTF-8 before parsing. A decoding or parse error falls
                    // to the catch and shows the generic failure message.
                    String orderRes = new String(responseBody, "UTF-8");
                    LogUtils.i("modifyOrderAddress-->" + orderRes);
                    ModifyOrderAddressResponse response = new Gson().fromJson(orderRes, ModifyOrderAddressResponse.class);
                    if (response != null) {
                        String msg = response.msg;
                        if (response.code == 0) {
                            // Code 0 means success: the address list is replaced with the server's
                            // version and every view is refilled. tid and tmoney are kept.
                            mCreateOrderBean.setAddressinfo(response.getInfo());
                            bindData();
                        } else if (TextUtils.isEmpty(msg)) {
                            showShortToast("修改订单地址失败");
                        } else {
                            showShortToast("" + msg);

                        }
                    } else {
                        showShortToast("修改订单地址失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("修改订单地址失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    // Every transport failure is reported with the same timeout text, whatever the
                    // status code or error.
                    showShortToast("修改订单地址超时");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The server receives the address by its uaid, not the full address details.
        api.modifyOrderAddress(mCreateOrderBean.orderid, mSelectedAddressBean.uaid);
    }

    /**
     * 确认下单
     */
    public void payOrder() {
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog opens when the request starts. The success and failure paths
                // each close it.
                initProgressDialog("正在确认,请稍后...");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The progress dialog is closed first, so it is gone whichever branch follows.
                    initCloseProgressDialog();

                    String orderRes = new String(responseBody, "UTF-8");
                    LogUtils.i("payOrder-->" + orderRes);
                    OrderComfirmBean response = new Gson().fromJson(orderRes, OrderComfirmBean.class);

                    JsonObject object = new Gson().fromJson(orderRes, JsonObject.class);
                    if (response != null) {
                        String msg = response.msg;
                        if (response.code == 0) {
                            showShortToast("支付订单成功");
                            // A positive ticket count opens PlanTicketDialog, and the screen
                            // closes only when that dialog is dismissed. Without tickets, the
                            // screen closes right away.
                            if (response.info != null && response.info.ticket > 0) {
                                //支付成功进入惠券购买
                                dismissDialog();
                                dialog = new PlanTicketDialog(getActivity(), response.info.ticket);
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        finish();
                                    }
                                });
                                dialog.show();
                            } else {
                                finish();
                            }
                        } else if (TextUtils.isEmpty(msg)) {
                            showShortToast("支付订单失败");
                        } else {
                            showShortToast("" + msg);

                        }
                    } else {
                        showShortToast("支付订单失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception after the progress dialog closes, including a decode or parse
                    // error, is shown as the generic payment failure.
                    showShortToast("支付订单失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    showShortToast("支付订单超时");
                    // The progress dialog is closed after the toast. A failure in the toast call
                    // would skip this line.
                    initCloseProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // tid is 0 when no coupon is selected, so the order is paid without a coupon.
        api.payOrder(mCreateOrderBean.orderid, tid);
    }


}
