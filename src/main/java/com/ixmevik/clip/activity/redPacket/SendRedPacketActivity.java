/*
 * Lets a user enter a red packet's count, amount and message for a team and submit them through
 * HongBaoApi. The isRandom flag selects which amount field is read. In random mode that field is
 * the total; in the other mode it is a per-packet amount that is multiplied by the count.
 * afterTextChanged recomputes the displayed total on every edit. onClick validates input with
 * isPass before it either opens AppointRedPacketActivity or sends the packet, and the 发过红包了吗 flag
 * blocks a second send until the HTTP reply or failure clears it. onEvent fills memberCounts and
 * teamMenberId, which the appoint screen and the send request then carry.
 */
package com.ixmevik.clip.activity.redPacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.api.HongBaoApi;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.AppointMember;
import com.ixmevik.clip.bean.MessageEvent;
import com.ixmevik.clip.constant.LocalPreferences;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.utils.UtilsSharedPreferences;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发包界面
 */

public class SendRedPacketActivity extends SwipeBackActivityBase implements TextWatcher {
    @BindView(R.id.actionbar_back)
    ImageView mActionbarBack;
    @BindView(R.id.et_red_packet_count)
    EditText mEtRedPacketCount;
    @BindView(R.id.tv_send_red_packet_group_count)
    TextView mTvSendRedPacketGroupCount;
    @BindView(R.id.et_red_packet_total_money)
    EditText mEtRedPacketTotalMoney;
    @BindView(R.id.linear_send_red_packet_try)
    LinearLayout mLinearSendRedPacketTry;
    @BindView(R.id.et_red_packet_single_money)
    EditText mEtRedPacketSingleMoney;
    @BindView(R.id.linear_send_red_packet_single)
    LinearLayout mLinearSendRedPacketSingle;
    @BindView(R.id.tv_send_red_packet_single_tv1)
    TextView mTvSendRedPacketSingleTv1;
    @BindView(R.id.et_red_packet_leave_message)
    EditText mEtRedPacketLeaveMessage;
    @BindView(R.id.bt_goto_appoint)
    LinearLayout mBtGotoAppoint;
    @BindView(R.id.bt_send_red_packet)
    Button mBtSendRedPacket;
    @BindView(R.id.tv_send_red_packet_single_tv2)
    TextView mTvSendRedPacketSingleTv2;
    @BindView(R.id.linear_send_red_packet_single_tv2)
    LinearLayout mLinearSendRedPacketSingleTv2;
    @BindView(R.id.linear_send_red_packet_appoint)
    LinearLayout mLinearSendRedPacketAppoint;
    @BindView(R.id.tv_send_red_packet_total_money)
    TextView mTvSendRedPacketTotalMoney;
    @BindView(R.id.send_root)
    RelativeLayout send_root;

    /**
     * When true, the code reads the total-money field and sends packet type 1. When false, it
     * reads the single-money field and sends packet type 2.
     */
    private boolean isRandom = true;
    /**
     * Team id from the launching intent. It keys the member query, it is the send target, and it
     * is passed to the appoint screen.
     */
    private String teamId;
    private int sessionType;

    /**
     * Starts empty, so a send made before any appoint event passes an empty string as
     * partialMethod. onEvent replaces it with a JSON-style object string.
     */
    private String teamMenberId = "";
    /**
     * Maps each user id to a count. onEvent fills it, and it goes to the appoint screen as the uab
     * extra. A repeated user id overwrites its earlier count.
     */
    private Map<String, String> memberCounts = new HashMap<String, String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_red_packet);
        // Binding must happen before the calls below, because they use the bound fields.
        ButterKnife.bind(this);

        // The number type with the decimal flag accepts digits and a decimal point, which is why a
        // lone "." is treated as empty in afterTextChanged and rejected in isPass.
        mEtRedPacketTotalMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEtRedPacketSingleMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        teamId = getIntent().getStringExtra("teamId");
        sessionType = getIntent().getIntExtra("sessionType", 1);

        // The appoint row is shown only when the stored isOfficial value equals 1; any other
        // value, including the default 0, hides it.
        int isOfficial = UtilsSharedPreferences.getInstance().getInt("isOfficial", 0);
        if (isOfficial == 1) {
            mLinearSendRedPacketAppoint.setVisibility(View.VISIBLE);
        } else {
            mLinearSendRedPacketAppoint.setVisibility(View.GONE);
        }
        initEvent();

        // This call runs after teamId has been read, because the member query is keyed on it.
        getTeamMembers();
    }

    /**
     * The activity itself is the watcher for all three inputs, so any edit to the count or to
     * either amount field triggers afterTextChanged.
     */
    private void initEvent() {
        mEtRedPacketCount.addTextChangedListener(this);
        mEtRedPacketTotalMoney.addTextChangedListener(this);
        mEtRedPacketSingleMoney.addTextChangedListener(this);
    }


    @OnClick({R.id.bt_send_red_packet, R.id.bt_goto_appoint, R.id.linear_send_red_packet_single_tv2, R.id.actionbar_back, R.id.send_root})
    public void onClick(View view) {
        // Both values are read before the switch, so the appoint and send branches validate the
        // same snapshot. m comes from whichever amount field the current mode uses.
        String n=mEtRedPacketCount.getText().toString();
        String m;
        if (isRandom){
            m=mEtRedPacketTotalMoney.getText().toString();
        }else {
            m=mEtRedPacketSingleMoney.getText().toString();

        }
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.send_root:
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The token of the total-money field's window is used, which belongs to the
                // activity window, so the keyboard closes whichever field has focus.
                imm.hideSoftInputFromWindow( this.mEtRedPacketTotalMoney.getWindowToken(),0);
                break;
            // Toggles the mode and swaps which amount row is visible, along with the two
            // describing texts. The appoint row is hidden when switching to single mode and shown
            // again when switching back.
            case R.id.linear_send_red_packet_single_tv2:
                if (isRandom) {
                    isRandom = false;
                    mLinearSendRedPacketTry.setVisibility(View.GONE);
                    mLinearSendRedPacketSingle.setVisibility(View.VISIBLE);
                    mLinearSendRedPacketAppoint.setVisibility(View.GONE);
                    mTvSendRedPacketSingleTv1.setText(R.string.send_red_packet_tv_packet_type_single_describe);
                    mTvSendRedPacketSingleTv2.setText(R.string.send_red_packet_tv_packet_type_group_describe);
                } else {
                    isRandom = true;
                    mLinearSendRedPacketTry.setVisibility(View.VISIBLE);
                    mLinearSendRedPacketSingle.setVisibility(View.GONE);
                    mLinearSendRedPacketAppoint.setVisibility(View.VISIBLE);
                    mTvSendRedPacketSingleTv1.setText(R.string.send_red_packet_tv_packet_type_describe);
                    mTvSendRedPacketSingleTv2.setText(R.string.send_red_packet_tv_packet_type);

                }
                break;
            case R.id.bt_goto_appoint://调转到指定页面
                // Example: n "3" and m "10" pass validation and open the appoint screen with
                // redNum "3" and redmoney "10".
                if (isPass(n,m)){
                    Intent intent = new Intent(this, AppointRedPacketActivity.class);
                    intent.putExtra("teamId", teamId);
                    intent.putExtra("redNum",mEtRedPacketCount.getText().toString());
                    intent.putExtra("redmoney",mEtRedPacketTotalMoney.getText().toString());
                    // The map is passed as a Serializable extra, and the cast holds because
                    // HashMap implements Serializable.
                    intent.putExtra("uab", (Serializable) memberCounts);
                    startActivity(intent);
                }else{
                    Alert.getInstance().showToast("请输入红包个数及红包金额");
                }
                break;
            case R.id.bt_send_red_packet:

                if (!isPass(n,m)){
                    showShortToast("请输入红包个数及红包金额");
                    break;
                }
                // ope 1 and type 100 are fixed for this request, matching the parameter notes on
                // sendRedPacket.
                String fromid = LocalPreferences.getUID();
                int ope = 1;
                String toid = teamId;
                int type =100;
                String packetdes;
                // An empty message falls back to the default greeting. A non-empty message is
                // trimmed, so a message of only spaces is sent as an empty description.
                if (mEtRedPacketLeaveMessage.getText().toString().isEmpty()) {//红包留言
                    packetdes = "恭喜发财,大吉大利";
                }else{
                    packetdes=mEtRedPacketLeaveMessage.getText().toString().trim();
                }
                // isPass has already parsed these same strings successfully, so these parses
                // cannot fail at this point.
                int packetmun =Integer.parseInt(n) ;
                double packetmoney = Double.parseDouble(m);
                // Single mode sends the computed total: for example, count 5 at 2.0 each gives
                // 10.0. Random mode sends m as entered.
                if (!isRandom){
                    packetmoney = Double.parseDouble(n)*Double.parseDouble(m);
                }
                int packettype=isRandom?1:2;
                int isoffical = UtilsSharedPreferences.getInstance().getInt("isOfficial", 0);
                // The flag is raised before the request and lowered only in the response
                // callbacks, so taps while a request is in flight do nothing.
                if (!发过红包了吗) {
                    发过红包了吗=true;
                    sendRedPacket(fromid,ope,toid,type,packetdes,packetmun,packetmoney,packettype,isoffical,teamMenberId);
                }
                break;
            default:
                break;
        }
    }

    //重写onEvent事件，以获知指定成员的名单
    @Override
    public void onEvent(Object messageEvent) {
        super.onEvent(messageEvent);
        // Events of any other type only get the base class handling.
        if (messageEvent instanceof MessageEvent) {
            Log.e(((MessageEvent) messageEvent).getMemberList().toString());
            List<AppointMember> list = ((MessageEvent) messageEvent).getMemberList();
            // Builds a string such as {"u1":"2","u2":"1"}. Each entry adds a trailing comma, then
            // the last character is cut off and a closing brace is added.
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            for (AppointMember appointMember : list) {
                memberCounts.put(appointMember.getUserid(), appointMember.getCount());
                builder.append("\"" + appointMember.getUserid() + "\":\"" + appointMember.getCount() + "\",");
            }
            teamMenberId = builder.toString();
            teamMenberId = teamMenberId.substring(0, teamMenberId.length() - 1);
            teamMenberId = teamMenberId + "}";
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /*
    作用：当输入框的值发生改变时执行
    根据输入的红包数目和金额计算并显示总金额
     */
    @Override
    public void afterTextChanged(Editable s) {

        // Runs after an edit to any of the three watched fields. It reads the current mode's
        // amount field rather than the edited Editable.
        String n = mEtRedPacketCount.getText().toString();
        // The "#.00" pattern prints no leading zero for values below 1, which is why a "0" prefix
        // is added below.
        DecimalFormat df = new DecimalFormat("#.00");
        String m;
        if (isRandom) {
            m = mEtRedPacketTotalMoney.getText().toString();
        } else {
            m = mEtRedPacketSingleMoney.getText().toString();
        }
        // A lone decimal point is not a number yet, so it counts as empty.
        if (m.equals(".")) {
            m = "";
        }
        // Random mode shows the parsed total; for example, "12" displays as 12.0.
        if (!m.isEmpty() && isRandom) {
            mTvSendRedPacketTotalMoney.setText("" + Double.parseDouble(m));
        } else {

            // Single mode needs both fields. For example, 3 × 0.25 = 0.75 formats as ".75" and
            // becomes "0.75", while 3 × 1.5 formats as "4.50". When a required field is empty, the
            // label keeps its previous text.
            if (!n.isEmpty() && (!m.isEmpty()) && !isRandom) {
                String xianshi;
                if (Integer.parseInt(n) * Double.parseDouble(m) < 1) {
                    xianshi = "0" + df.format(Integer.parseInt(n) * Double.parseDouble(m));
                } else {
                    xianshi = df.format(Integer.parseInt(n) * Double.parseDouble(m));
                }

                mTvSendRedPacketTotalMoney.setText("" + xianshi);
            }
        }

    }

    /*
        描述：发送红包
        参数说明：
        fromid: 发送红包用户ID
        ope : 操作类型（默认值1）
        toid：群ID
        type:消息类型（群红包100）
        packetdes：留言
        packetmun：发送数量
        packetmoney：总金额
        packettype：红包类型：1-拼手气，2-普通
        isoffical：是否官方账号
        partialMethod：指定人发放字典，格式：{"userId1":"1","userId2":"2"}，key：用户ID，value:领取量
        返回说明：
        {
         "packetid": 红包标识,
         "code": 0：成功，其他：错误代码,
         "msg": 提示内容
        }
       */
    public void sendRedPacket(String fromid,int ope,String toid,int type,String packetdes,int packetmun,double packetmoney,int packettype,int isoffical,String partialMethod) {

        // The handler is given to HongBaoApi before createRedPacket runs. Its callbacks decide the
        // outcome, and both of them clear 发过红包了吗.
        HongBaoApi redPacketApi = new HongBaoApi(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is decoded as UTF-8 and parsed as JSON. A reply without a code
                    // field counts as success, because optInt defaults to 0.
                    String receiveMsg = new String(responseBody, "UTF-8");
                    LogUtils.i("sendRedPacket--->" + receiveMsg);

                    JSONObject jsonObject = new JSONObject(receiveMsg);
                    int code = jsonObject.optInt("code", 0);
                    if (code == 0) { // succeed
                        showShortToast("红包发送成功");

                        // On success, the packet is announced through a broadcast carrying msgType
                        // 1, the team id, the server's packetid (empty if absent) and the message.
                        // The screen then closes.
                        Intent intent = new Intent("ahuan_team_message_send");
                        intent.putExtra("msgType", 1);
                        intent.putExtra("teamId", teamId);
                        intent.putExtra("packetid", jsonObject.optString("packetid", ""));// 红包ID.

                        intent.putExtra("packetdes", packetdes);//留言
                        sendBroadcast(intent);

                        SendRedPacketActivity.this.finish();

                    } else {
                        showShortToast(jsonObject.optString("msg", ""));
                    }

                } catch (Exception e) {
                    // Decoding and JSON parsing errors end up here and show the generic error
                    // toast.
                    e.printStackTrace();
                    showShortToast("发送红包发生错误");
                }
                // The flag is cleared after every reply, successful or not, so another send is
                // possible if the screen stays open.
                发过红包了吗=false;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A transport failure or a non-success HTTP status shows the timeout toast and
                // re-enables sending.
                showShortToast("发送红包超时");
                发过红包了吗=false;
            }
        });

            redPacketApi.createRedPacket(fromid, ope, toid, type, packetdes, packetmun, packetmoney, packettype, isoffical, partialMethod);

    }

    //判断输入数据不为空且全为数字
    public boolean isInteger(String str) {
        // Scans from the last character to the first. Null or empty input gives false, and any
        // character outside 0-9 returns false at once, so "12a", "-3" and "1.5" all fail while
        // "007" passes.
        boolean result = false;
        if (str != null && str.length() > 0) {
            int i = str.length();
            while (--i >= 0) {
                int chr = str.charAt(i);
                if (chr < '0' || chr > '9') {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    //获取群组成员数量
    private void getTeamMembers() {
        // The query is asynchronous. The label is set only when the SDK reports code 200; for any
        // other code, it keeps its previous text.
        NIMClient.getService(TeamService.class).queryMemberList(teamId)
                .setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
                    @Override
                    public void onResult(int code, List<TeamMember> members, Throwable exception) {
                        if (code == 200) {
                            mTvSendRedPacketGroupCount.setText("本群共" + members.size() + "人");
                        }
                    }
                });
    }

    //判断输入数据是否合法（个数为正整数，金额大于0）
    private boolean isPass(String n,String m){
        // The count is checked as digits before parsing, so parseInt never meets letters or signs.
        // The amount must be non-empty, not a lone decimal point, and above zero.
        if (!isInteger(n) || TextUtils.isEmpty(m) || m.equals(".")) return false;
        // Reached only when n is all digits and m is neither empty nor a lone point. For example,
        // "0" or "0.0" parse successfully but still fail the positive check below.
        int n1 =Integer.parseInt(n);
        double m1 =Double.parseDouble(m);
        if (n1>0 && m1>0D){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Send-in-progress flag: onClick sets it just before calling sendRedPacket, and both HTTP
     * callbacks reset it.
     */
    boolean 发过红包了吗=false;
}
