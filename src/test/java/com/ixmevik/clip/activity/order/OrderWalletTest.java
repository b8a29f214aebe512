/*
 * Exercises orders, address choice, vouchers, top-up, borrowing, repayment, withdrawal and
 * frozen-balance review through the real screens. Each test starts from AppStart with a store that
 * begins without goods. Tests seed that store with user, goods and address, whose writes take the
 * store's lock. They then drive the UI through confirmOrder, pay, openWallet and addressList, and
 * check both the screen text and the balances left on the store objects. Touches on the address
 * list go through touch, which dispatches raw MotionEvents to the RecyclerView inside the
 * EasyRecyclerView.
 */
package com.ixmevik.clip.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import clipserver.GoodsData;
import clipserver.Store;
import clipserver.WalletData;
import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.R;
import com.ixmevik.clip.TestSupport;
import com.ixmevik.clip.activity.charge.ChargeActivity;
import com.ixmevik.clip.activity.charge.ChargeValueActivity;
import com.ixmevik.clip.activity.charge.FreezeChargeActivity;
import com.ixmevik.clip.activity.address.AddressListActivity;
import com.ixmevik.clip.activity.address.AddressModifyActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import android.support.v7.widget.RecyclerView;
import com.ixmevik.clip.activity.home.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.net.URL;
import java.util.Scanner;

import static com.ixmevik.clip.TestSupport.find;
import static com.ixmevik.clip.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders and the wallet, each driven from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class OrderWalletTest {
    /**
     * Replaced before each test with a store holding no goods, so each test's screens list only
     * what that test seeds.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = TestSupport.storeWithoutGoods();
    }

    /**
     * Logs the user in, then sets the Abi balance from the decimal string. The nickname ends with
     * the mobile's digits from index 7 on, e.g. "13911110001" gives "用户0001".
     */
    private Store.User user(String mobile, String abi) throws Exception {
        Store.User u = TestSupport.logIn(mobile);
        synchronized (store) {
            u.abi = new BigDecimal(abi);
            u.nickname = "用户" + mobile.substring(7);
        }
        return u;
    }

    /**
     * Adds goods at a fixed place, with the price as a string. The object that add returns is the
     * stored one, so tests can watch its balance and listed fields as the app changes them.
     */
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

    private WalletData.Address address(Store.User user, String name) {
        synchronized (store) {
            WalletData data = store.area(WalletData.class);
            WalletData.Address a = new WalletData.Address();
            // The uaid joins "9", the count of addresses already stored and the user id, so
            // successive addresses differ. makeDefault runs on each one, so the address added last
            // is the one order confirm shows.
            a.uaid = "9" + data.addresses.size() + user.userid;
            a.userid = user.userid;
            a.receive_name = name;
            a.receive_mobile = user.mobile;
            a.postcode = "310000";
            a.province_id = "330000";
            a.city_id = "330100";
            a.county_id = "330106";
            a.address = "文三路1号";
            data.addresses.add(a);
            data.makeDefault(a);
            return a;
        }
    }

    /** From the home list to the goods detail, "立即换", then paying with Abi. */
    private Activity confirmOrder(String goodsName) throws Exception {
        // Taps the goods by name on the home list, then "立即换" on its detail. It waits for each
        // text to appear, because the screens fill from server answers.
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
        // Taps "确认换入" and accepts the alert it raises. AppStart.top() is called for its effect,
        // and the returned activity is dropped.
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
        address(buyer, "张三");
        Activity confirm = confirmOrder("旧相机");
        String screen = AppStart.describe(confirm);
        // The first argument puts the whole screen text into the failure message.
        assertTrue(screen, screen.contains("张三") && screen.contains("80阿币") && screen.contains("余额 250阿币"));
        pay(confirm);
        // Paying 80 from 250 leaves the buyer 170 and credits the seller 0 + 80. The goods'
        // balance falling to "0" is the sign that the order went through; the goods is also
        // delisted.
        TestSupport.waitFor(() -> "0".equals(g.balance));
        assertEquals("170", buyer.abi.toPlainString());
        assertEquals("80", seller.abi.toPlainString());
        assertFalse(g.listed);
        TestSupport.waitFor(() -> !(AppStart.top() instanceof OrderConfirmActivity));
        // The goods, linked to its detail, is on the buyer's 我换到的 and the seller's 我换出的 page.
        String link = "android.gotoDetail('" + g.goods_id + "')";
        assertTrue(minePage(R.id.mine_got).contains(link));
        // Logging the seller in makes the same rows serve the seller's side: the link appears on
        // 我换出的 and not on 我换到的.
        TestSupport.logIn(seller.mobile);
        assertTrue(minePage(R.id.mine_changed).contains(link));
        assertFalse(minePage(R.id.mine_got).contains(link));
    }

    /** The page the mine tab's row opens, as the server serves it to the user logged in. */
    private static String minePage(int row) throws Exception {
        // Opens the mine tab and taps the row, then reads the url extra of the activity that the
        // tap asked for from the shadow application. The page is fetched whole with the \A
        // delimiter, and try-with-resources closes the stream.
        Activity main = AppStart.launch();
        main.findViewById(R.id.radio_5_text).performClick();
        AppStart.top();
        main.findViewById(row).performClick();
        String url = shadowOf(main.getApplication()).getNextStartedActivity().getStringExtra("url");
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void tooLittleAbiIsRefusedAndOffersTopUp() throws Exception {
        Store.User seller = user("13911110003", "0");
        GoodsData.Goods g = goods(seller, "旧吉他", "300");
        Store.User buyer = user("13911110004", "20");
        address(buyer, "张三");
        Activity confirm = confirmOrder("旧吉他");
        pay(confirm);
        // A price of 300 against a balance of 20 is refused with a toast. Nothing moves: the goods
        // balance stays "1" and the buyer keeps 20.
        TestSupport.waitForToast("阿币余额不足，请先充值");
        assertEquals("1", g.balance);
        assertEquals("20", buyer.abi.toPlainString());
        // The confirm screen then offers "去充值", which opens the wallet showing the same 20.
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
        // An empty amount is refused with a toast before any payment is made.
        assertEquals("请填写充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) value.findViewById(R.id.valueET)).setText("50");
        tap(find(value, "立即充值"));
        // The payment comes back unpaid: the failure toast shows and the balance stays 10. The
        // last recorded payment holds 50 with paid false.
        TestSupport.waitForToast("支付失败");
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
        // The profile is marked authenticated before the wallet opens.
        user.profile.put("isauth", "1");
        Activity wallet = openWallet();
        tap(find(wallet, "借阿币"));
        Activity borrow = AppStart.top();
        ((EditText) borrow.findViewById(R.id.valueET)).setText("abc");
        tap(find(borrow, "立即借款"));
        // Text that is not a number is refused with a toast.
        assertEquals("请输入正确的借款阿币", ShadowToast.getTextOfLatestToast());
        ((EditText) borrow.findViewById(R.id.valueET)).setText("200");
        tap(find(borrow, "立即借款"));
        // Borrowing 200 from 0 returns to the wallet, which shows 200, and leaves abi at 200.
        TestSupport.waitFor(() -> AppStart.top() == wallet && AppStart.describe(wallet).contains("200币"));
        assertEquals("200", user.abi.toPlainString());
        tap(find(wallet, "还阿币"));
        Activity repay = AppStart.top();
        TestSupport.waitFor(() -> AppStart.describe(repay).contains("待还200阿币"));
        // Backing out of the repay screen returns to the same wallet instance.
        repay.onBackPressed();
        assertEquals(wallet, AppStart.top());
        // The bottom button asks the server afresh and shows the same debt.
        tap(wallet.findViewById(R.id.repayAbi));
        TestSupport.waitFor(() -> AppStart.top() != wallet);
        Activity again = AppStart.top();
        TestSupport.waitFor(() -> AppStart.describe(again).contains("待还200阿币"));
        tap(find(again, "立即还款"));
        // Repaying the whole 200 returns to the wallet and brings the balance back to 0.
        TestSupport.waitFor(() -> AppStart.top() == wallet && AppStart.describe(wallet).contains("0币"));
        assertEquals("0", user.abi.toPlainString());
    }

    @Test
    public void withdrawNeedsAuthenticationThenTakesAbi() throws Exception {
        Store.User user = user("13911110007", "100");
        final Activity wallet = openWallet();
        tap(find(wallet, "提现"));
        // Without authentication the withdraw entry only toasts, and the wallet stays on top.
        assertEquals("您还没有认证，前往个人中心认证后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(AppStart.top() == wallet);
        user.profile.put("isauth", "1");
        // After isauth is set, a fresh wallet is opened in place of the finished one.
        wallet.finish();
        Activity again = openWallet();
        tap(find(again, "提现"));
        Activity withdraw = AppStart.top();
        ((EditText) withdraw.findViewById(R.id.valueET)).setText("60");
        tap(find(withdraw, "申请提现"));
        // Withdrawing 60 of 100 changes the button text to "审核中" and leaves 40.
        TestSupport.waitFor(() -> "审核中".equals(((TextView) withdraw.findViewById(R.id.chargeRightNow)).getText().toString()));
        assertEquals("40", user.abi.toPlainString());
    }

    @Test
    public void addAddressChecksFieldsThenLists() throws Exception {
        Store.User user = user("13911110008", "0");
        Activity wallet = openWallet();
        // The wallet only serves to start the app logged in. It is finished, and it still serves
        // as the context for the address list's intent.
        wallet.finish();
        AppStart.top();
        // Reached from order confirm and from personal info; here straight from its intent.
        Activity list = AppStart.open(new android.content.Intent(wallet, com.ixmevik.clip.activity.address.AddressListActivity.class));
        tap(find(list, "新增地址"));
        Activity add = AppStart.top();
        // Saving checks the name first. With name, mobile and postcode filled, it stops at the
        // missing region, and neither attempt stores an address.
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

    @Test
    public void chooseAnotherAddressOnConfirm() throws Exception {
        goods(user("13911110011", "0"), "旧台灯", "30");
        Store.User buyer = user("13911110012", "100");
        // 王五 is added first and 张三 second, so 张三 is the default on the confirm screen. Tapping it
        // opens the list, whose first row here is 王五.
        WalletData.Address other = address(buyer, "王五");
        address(buyer, "张三");
        final Activity confirm = confirmOrder("旧台灯");
        tap(find(confirm, "张三"));
        Activity list = addressList(confirm, "王五");
        // A touch whose start and end x are both 20 is a tap on row 0.
        touch(rows(list), 0, 20, 20);
        TestSupport.waitFor(() -> AppStart.top() == confirm && AppStart.describe(confirm).contains("王五"));
        synchronized (store) {
            // The order record now carries 王五's uaid.
            assertEquals(other.uaid, store.area(WalletData.class).orders.get(0).uaid);
        }
    }

    @Test
    public void voucherLowersThePrice() throws Exception {
        Store.User seller = user("13911110013", "0");
        goods(seller, "旧书架", "100");
        Store.User buyer = user("13911110014", "80");
        address(buyer, "张三");
        WalletData.Voucher v;
        synchronized (store) {
            // The buyer gets a voucher of 30 before ordering goods whose price of 100 exceeds the
            // buyer's 80.
            v = store.area(WalletData.class).addVoucher(buyer.userid, new BigDecimal("30"));
        }
        final Activity confirm = confirmOrder("旧书架");
        tap(find(confirm, "使用代金券"));
        final Activity tickets = AppStart.top();
        assertTrue(tickets instanceof Ticket2Activity);
        TestSupport.waitFor(() -> AppStart.describe(tickets).contains("30元"));
        tap(find(tickets, "30元"));
        assertTrue(AppStart.top() == confirm);
        // 100 − 30 shows as "70.0阿币". Paying marks the voucher used, leaves the buyer 80 − 70 = 10
        // and credits the seller 70.
        assertTrue(AppStart.describe(confirm).contains("70.0阿币"));
        pay(confirm);
        TestSupport.waitFor(() -> v.used);
        assertEquals("10", buyer.abi.toPlainString());
        assertEquals("70", seller.abi.toPlainString());
    }

    @Test
    public void voucherPriceStaysWhenTheAddressChanges() throws Exception {
        goods(user("13911110020", "0"), "旧书桌", "100");
        Store.User buyer = user("13911110021", "80");
        address(buyer, "王五");
        address(buyer, "张三");
        synchronized (store) {
            store.area(WalletData.class).addVoucher(buyer.userid, new BigDecimal("30"));
        }
        final Activity confirm = confirmOrder("旧书桌");
        tap(find(confirm, "使用代金券"));
        final Activity tickets = AppStart.top();
        TestSupport.waitFor(() -> AppStart.describe(tickets).contains("30元"));
        tap(find(tickets, "30元"));
        // Changing the address after choosing the voucher must keep the lowered 70.0, not fall
        // back to 100.
        tap(find(confirm, "张三"));
        touch(rows(addressList(confirm, "王五")), 0, 20, 20);
        TestSupport.waitFor(() -> AppStart.top() == confirm && AppStart.describe(confirm).contains("王五"));
        assertTrue(AppStart.describe(confirm).contains("70.0阿币"));
    }

    @Test
    public void ticketWonOnPayingShowsDialog() throws Exception {
        goods(user("13911110015", "0"), "旧沙发", "250");
        Store.User buyer = user("13911110016", "300");
        address(buyer, "张三");
        Activity confirm = confirmOrder("旧沙发");
        pay(confirm);
        // Paying 250 from 300 brings up a PlanTicketDialog whose title reports 2 tickets, matching
        // the wallet's tickets count in the store.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlanTicketDialog);
        PlanTicketDialog dialog = (PlanTicketDialog) ShadowDialog.getLatestDialog();
        assertEquals("恭喜您获得2张惠券", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(2, store.area(WalletData.class).wallet(buyer.userid).tickets);
        // Its OK button closes the dialog, and the confirm screen is no longer on top.
        dialog.findViewById(R.id.tvOk).performClick();
        assertFalse(AppStart.top() instanceof OrderConfirmActivity);
    }

    @Test
    public void modifyAddressThenSwipeToDelete() throws Exception {
        goods(user("13911110017", "0"), "旧风扇", "10");
        Store.User buyer = user("13911110018", "0");
        address(buyer, "张三");
        Activity confirm = confirmOrder("旧风扇");
        tap(find(confirm, "张三"));
        final Activity list = addressList(confirm, "张三");
        // With a single address, the first modifyAddressIV found belongs to that row.
        list.findViewById(R.id.modifyAddressIV).performClick();
        Activity modify = AppStart.top();
        assertTrue(modify instanceof AddressModifyActivity);
        ((EditText) modify.findViewById(R.id.receive_name_et)).setText("");
        tap(find(modify, "保存"));
        // An emptied name is refused as on the add screen. With a new name the list comes back and
        // shows it.
        assertEquals("请先填写收件姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.receive_name_et)).setText("赵六");
        tap(find(modify, "保存"));
        TestSupport.waitFor(() -> AppStart.top() == list && AppStart.describe(list).contains("赵六"));
        RecyclerView rows = rows(list);
        int width = rows.getChildAt(0).getWidth();
        // This drag on row 0 moves from 10 px to 300 px short of its right end. It is followed by
        // a tap 20 px short of that end. The alert that follows is accepted, and the address
        // leaves both the list and the store.
        touch(rows, 0, width - 10, width - 300);
        touch(rows, 0, width - 20, width - 20);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> !AppStart.describe(list).contains("赵六"));
        synchronized (store) {
            assertTrue(store.area(WalletData.class).addressesOf(buyer.userid).isEmpty());
        }
    }

    @Test
    public void frozenAbiReview() throws Exception {
        Store.User user = user("13911110019", "0");
        synchronized (store) {
            // 50 Abi is frozen directly in this user's wallet in the store.
            store.area(WalletData.class).wallet(user.userid).frozen = new BigDecimal("50");
        }
        Activity wallet = openWallet();
        tap(find(wallet, "冻结阿币"));
        final Activity freeze = AppStart.top();
        assertTrue(freeze instanceof FreezeChargeActivity);
        // tvOk becomes enabled once the screen has loaded. Submitting returns to the wallet with a
        // toast.
        TestSupport.waitFor(() -> freeze.findViewById(R.id.tvOk).isEnabled());
        tap(find(freeze, "提交审核"));
        TestSupport.waitFor(() -> AppStart.top() == wallet);
        assertEquals("已提交审核", ShadowToast.getTextOfLatestToast());
        tap(find(wallet, "冻结阿币"));
        Activity again = AppStart.top();
        // A second visit shows a dialog with the pending 50 and keeps tvOk disabled.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("50阿币审核中...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        assertFalse(again.findViewById(R.id.tvOk).isEnabled());
    }

    private Activity openWallet() throws Exception {
        final Activity main = AppStart.launch();
        // The wallet is started directly from the main activity. The wait ends once the "￥:"
        // balance label appears.
        main.startActivity(new android.content.Intent(main, ChargeActivity.class));
        final Activity wallet = AppStart.top();
        assertTrue(wallet instanceof ChargeActivity);
        TestSupport.waitFor(() -> AppStart.describe(wallet).contains("￥:"));
        return wallet;
    }

    /** The address list opened from order confirm, once it shows the name. */
    private Activity addressList(Activity confirm, String name) throws Exception {
        // Expects the address list on top and waits for the name, because rows arrive from the
        // server.
        final Activity list = AppStart.top();
        assertTrue(list instanceof AddressListActivity);
        TestSupport.waitFor(() -> AppStart.describe(list).contains(name));
        return list;
    }

    private static RecyclerView rows(Activity list) {
        // The rows are held by the RecyclerView inside the EasyRecyclerView wrapper.
        return ((EasyRecyclerView) list.findViewById(R.id.addressEasyRecyclerView)).getRecyclerView();
    }

    /** A finger put on row at x, moved to toX and lifted (a tap when x == toX). */
    static void touch(RecyclerView rows, int row, float x, float toX) throws Exception {
        View child = rows.getChildAt(row);
        // y is the vertical centre of the row, and all events share one timestamp t. When x !=
        // toX, two MOVE events, one halfway and one at toX, make a horizontal drag. The UP always
        // lands at toX.
        float y = child.getTop() + child.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (x != toX) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (x + toX) / 2, y, 0));
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, y, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, y, 0));
        AppStart.top();
    }
}
