/* Part of the app server stand-in (see AppServer): the data of orders, delivery addresses and
 * the wallet (loans, vouchers, tickets, frozen Abi reviews, withdrawals, top-ups). Reached with
 * store.area(WalletData.class). */
package clipserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletData {
    /** Days a loan runs before it must be repaid. */
    static final int LOAN_DAYS = 30;
    /** The most Abi a user may owe at once. */
    static final BigDecimal LOAN_LIMIT = new BigDecimal("1000");
    /** One ticket is won for each this many Abi paid for an order. */
    static final BigDecimal ABI_PER_TICKET = new BigDecimal("100");

    public static class Address {
        public String uaid;
        public String userid;
        public String receive_name;
        public String receive_mobile;
        public String postcode;
        public String province_id;
        public String city_id;
        public String county_id;
        public String address;
        public boolean isDefault;
    }

    public static class Order {
        public String orderid;
        public String goods_id;
        public String buyer;
        public String seller;
        public String uaid = "";
        public BigDecimal price;
        public BigDecimal paid;
        public String voucherid = "";
        public boolean isPaid;
    }

    public static class Voucher {
        public String id;
        public String userid;
        public BigDecimal money;
        public boolean used;
    }

    /** A user's wallet beyond the balance (Store.User.abi). */
    public static class Wallet {
        public BigDecimal debt = BigDecimal.ZERO;
        public long borrowedAt;
        public int tickets;
        /** Abi held back until a review lets them out. */
        public BigDecimal frozen = BigDecimal.ZERO;
    }

    /** A request to let frozen Abi out: status 0 in review, 1 approved, 3 refused. */
    public static class Check {
        public int id;
        public String userid;
        public BigDecimal money;
        public int status;
        public String reason = "";
    }

    /** A withdrawal: status 0 in review, 1 paid out, 2 refused. */
    public static class Withdrawal {
        public String id;
        public String userid;
        public BigDecimal money;
        public int status;
    }

    /** A payment to be made through Alipay or WeChat; nothing changes until it is paid. */
    public static class Payment {
        public String payId;
        public String userid;
        public String payType;
        public String payWay;
        public String money;
        public String objectid;
        public boolean paid;
    }

    public final List<Address> addresses = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Voucher> vouchers = new ArrayList<>();
    public final List<Check> checks = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();
    private final Map<String, Wallet> wallets = new HashMap<>();
    private int lastId = 100;

    String nextId() {
        return String.valueOf(++lastId);
    }

    public Wallet wallet(String userid) {
        Wallet w = wallets.get(userid);
        if (w == null) {
            w = new Wallet();
            wallets.put(userid, w);
        }
        return w;
    }

    public List<Address> addressesOf(String userid) {
        List<Address> list = new ArrayList<>();
        for (Address a : addresses) {
            if (a.userid.equals(userid)) list.add(a);
        }
        return list;
    }

    public Address address(String userid, String uaid) {
        for (Address a : addresses) {
            if (a.userid.equals(userid) && a.uaid.equals(uaid)) return a;
        }
        return null;
    }

    /** Makes the address the user's only default one. */
    public void makeDefault(Address address) {
        for (Address a : addressesOf(address.userid)) a.isDefault = a == address;
    }

    public Order order(String userid, String orderid) {
        for (Order o : orders) {
            if (o.buyer.equals(userid) && o.orderid.equals(orderid)) return o;
        }
        return null;
    }

    public List<Voucher> unusedVouchers(String userid) {
        List<Voucher> list = new ArrayList<>();
        for (Voucher v : vouchers) {
            if (v.userid.equals(userid) && !v.used) list.add(v);
        }
        return list;
    }

    public Voucher addVoucher(String userid, BigDecimal money) {
        Voucher v = new Voucher();
        v.id = nextId();
        v.userid = userid;
        v.money = money;
        vouchers.add(v);
        return v;
    }

    /** The user's latest frozen-Abi review, or null. */
    public Check lastCheck(String userid) {
        Check last = null;
        for (Check c : checks) {
            if (c.userid.equals(userid)) last = c;
        }
        return last;
    }

    public Withdrawal withdrawal(String userid, String id) {
        for (Withdrawal w : withdrawals) {
            if (w.userid.equals(userid) && w.id.equals(id)) return w;
        }
        return null;
    }
}
