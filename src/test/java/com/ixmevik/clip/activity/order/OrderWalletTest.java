package com.ixmevik.clip.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import clipserver.GoodsData;
import clipserver.Store;
import clipserver.WalletData;
import com.alipay.sdk.app.PayTask;
import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.R;
import com.ixmevik.clip.TestSupport;
import com.ixmevik.clip.activity.charge.ChargeActivity;
import com.ixmevik.clip.activity.charge.ChargeValueActivity;
import com.ixmevik.clip.activity.home.GoodsDetailActivity;
import com.ixmevik.clip.constant.LocalPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Orders and the wallet, each driven from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class OrderWalletTest {
    private Store store;

    @Before
    public void setUp() throws Exception {
        LocalPreferences.setIntroIsShown("code_1", true);
        store = TestSupport.server().store;
        synchronized (store) {
            store.area(GoodsData.class).goods.clear();
        }
    }

    @After
    public void tearDown() {
        PayTask.paidForTests = false;
    }

    private Store.User user(String mobile, String abi) throws Exception {
        Store.User u = TestSupport.logIn(mobile);
        synchronized (store) {
            u.abi = new BigDecimal(abi);
            u.nickname = "用户" + mobile.substring(7);
        }
        return u;
    }

    private GoodsData.Goods goods(Store.User seller, String name, String price) {
        GoodsData.Goods g = new GoodsData.Goods();
        g.user_id = seller.userid;
        g.goods_name = name;
        g.price = price;
        g.addressfull = "浙江省杭州市西湖区";
        g.lat = "30.27";
        g.lng = "120.15";
        synchronized (store) {
            return store.area(GoodsData.class).add(store, g);
        }
    }

    private void address(Store.User user) {
        synchronized (store) {
            WalletData data = store.area(WalletData.class);
            WalletData.Address a = new WalletData.Address();
            a.uaid = "9" + data.addresses.size() + user.userid;
            a.userid = user.userid;
            a.receive_name = "张三";
            a.receive_mobile = user.mobile;
            a.postcode = "310000";
            a.province_id = "330000";
            a.city_id = "330100";
            a.county_id = "330106";
            a.address = "文三路1号";
            data.addresses.add(a);
            data.makeDefault(a);
        }
    }

    /** From the home list to the goods detail, "立即换", then paying with Abi. */
    private Activity confirmOrder(String goodsName) throws Exception {
        final Activity main = AppStart.launch();
        TestSupport.waitFor(() -> AppStart.describe(main).contains(goodsName));
        tap(find(main, goodsName));
        final Activity detail = AppStart.top();
        assertTrue(detail instanceof GoodsDetailActivity);
        TestSupport.waitFor(() -> AppStart.describe(detail).contains("立即换"));
        tap(find(detail, "立即换"));
        TestSupport.waitFor(() -> AppStart.top() instanceof OrderConfirmActivity);
        final Activity confirm = AppStart.top();
        TestSupport.waitFor(() -> AppStart.describe(confirm).contains(goodsName));
        return confirm;
    }

    private void pay(Activity confirm) throws Exception {
        tap(find(confirm, "确认换入"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.top();
    }

    @Test
    public void orderFromGoodsDetailMovesStockAndAbi() throws Exception {
        Store.User seller = user("13911110001", "0");
        final GoodsData.Goods g = goods(seller, "旧相机", "80");
        final Store.User buyer = user("13911110002", "250");
        address(buyer);
        Activity confirm = confirmOrder("旧相机");
        String screen = AppStart.describe(confirm);
        assertTrue(screen, screen.contains("张三") && screen.contains("80阿币") && screen.contains("余额 250阿币"));
        pay(confirm);
        TestSupport.waitFor(() -> "0".equals(g.balance));
        assertEquals("170", buyer.abi.toPlainString());
        assertEquals("80", seller.abi.toPlainString());
        assertFalse(g.listed);
        TestSupport.waitFor(() -> !(AppStart.top() instanceof OrderConfirmActivity));
    }

    @Test
    public void tooLittleAbiIsRefusedAndOffersTopUp() throws Exception {
        Store.User seller = user("13911110003", "0");
        GoodsData.Goods g = goods(seller, "旧吉他", "300");
        Store.User buyer = user("13911110004", "20");
        address(buyer);
        Activity confirm = confirmOrder("旧吉他");
        pay(confirm);
        TestSupport.waitFor(() -> "阿币余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", g.balance);
        assertEquals("20", buyer.abi.toPlainString());
        tap(find(confirm, "去充值"));
        final Activity wallet = AppStart.top();
        assertTrue(wallet instanceof ChargeActivity);
        TestSupport.waitFor(() -> AppStart.describe(wallet).contains("￥:20"));
    }

    @Test
    public void topUpByAlipayAnswersUnpaidAndChangesNothing() throws Exception {
        Store.User user = user("13911110005", "10");
        final Activity wallet = openWallet();
        tap(find(wallet, "立即充值"));
        final Activity value = AppStart.top();
        assertTrue(value instanceof ChargeValueActivity);
        tap(find(value, "立即充值"));
        assertEquals("请填写充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) value.findViewById(R.id.valueET)).setText("50");
        tap(find(value, "立即充值"));
        TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10", user.abi.toPlainString());
        synchronized (store) {
            WalletData.Payment p = store.area(WalletData.class).payments.get(store.area(WalletData.class).payments.size() - 1);
            assertEquals("50", p.money);
            assertFalse(p.paid);
        }
    }

    @Test
    public void borrowAndRepayAbi() throws Exception {
        Store.User user = user("13911110006", "0");
        user.profile.put("isauth", "1");
        Activity wallet = openWallet();
        tap(find(wallet, "借阿币"));
        Activity borrow = AppStart.top();
        ((EditText) borrow.findViewById(R.id.valueET)).setText("abc");
        tap(find(borrow, "立即借款"));
        assertEquals("请输入正确的借款阿币", ShadowToast.getTextOfLatestToast());
        ((EditText) borrow.findViewById(R.id.valueET)).setText("200");
        tap(find(borrow, "立即借款"));
        TestSupport.waitFor(() -> AppStart.top() == wallet && AppStart.describe(wallet).contains("200币"));
        assertEquals("200", user.abi.toPlainString());
        tap(find(wallet, "还阿币"));
        Activity repay = AppStart.top();
        TestSupport.waitFor(() -> AppStart.describe(repay).contains("待还200阿币"));
        tap(find(repay, "立即还款"));
        TestSupport.waitFor(() -> AppStart.top() == wallet && AppStart.describe(wallet).contains("0币"));
        assertEquals("0", user.abi.toPlainString());
    }

    @Test
    public void withdrawNeedsAuthenticationThenTakesAbi() throws Exception {
        Store.User user = user("13911110007", "100");
        final Activity wallet = openWallet();
        tap(find(wallet, "提现"));
        assertEquals("您还没有认证，前往个人中心认证后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(AppStart.top() == wallet);
        user.profile.put("isauth", "1");
        wallet.finish();
        Activity again = openWallet();
        tap(find(again, "提现"));
        Activity withdraw = AppStart.top();
        ((EditText) withdraw.findViewById(R.id.valueET)).setText("60");
        tap(find(withdraw, "申请提现"));
        TestSupport.waitFor(() -> "审核中".equals(((TextView) withdraw.findViewById(R.id.chargeRightNow)).getText().toString()));
        assertEquals("40", user.abi.toPlainString());
    }

    @Test
    public void addAddressChecksFieldsThenLists() throws Exception {
        Store.User user = user("13911110008", "0");
        Activity wallet = openWallet();
        wallet.finish();
        AppStart.top();
        // Reached from order confirm and from personal info; here straight from its intent.
        Activity list = AppStart.open(new android.content.Intent(wallet, com.ixmevik.clip.activity.address.AddressListActivity.class));
        tap(find(list, "新增地址"));
        Activity add = AppStart.top();
        tap(find(add, "保存"));
        assertEquals("请先填写收件姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.receive_name_et)).setText("李四");
        ((EditText) add.findViewById(R.id.receive_mobile_et)).setText("13911110008");
        ((EditText) add.findViewById(R.id.postcode_et)).setText("310000");
        tap(find(add, "保存"));
        assertEquals("请先选择所在地区", ShadowToast.getTextOfLatestToast());
        synchronized (store) {
            assertTrue(store.area(WalletData.class).addressesOf(user.userid).isEmpty());
        }
    }

    private Activity openWallet() throws Exception {
        final Activity main = AppStart.launch();
        main.startActivity(new android.content.Intent(main, ChargeActivity.class));
        final Activity wallet = AppStart.top();
        assertTrue(wallet instanceof ChargeActivity);
        TestSupport.waitFor(() -> AppStart.describe(wallet).contains("￥:"));
        return wallet;
    }

    // ---- helpers: find what the user sees and tap it

    static View find(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no \"" + text + "\" in\n" + AppStart.describe(activity));
        return found;
    }

    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tap(View view) throws Exception {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        AppStart.top();
    }
}
