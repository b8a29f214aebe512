/* Part of the app server stand-in (see AppServer): the paths of red packets and of the group
 * turntable (plans). A red packet takes its amount from the sender's Abi and splits it into
 * shares that add up to it (lucky: random shares; fixed: equal shares; appointed members get the
 * amount set for them); each member takes one share once, and the packet is over when every share
 * is taken. The turntable keeps each group's wheel: its mode, status, the votes per colour (one
 * Abi each), the result, and the history; a spin's end settles the votes by the result. */
package clipserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.standin.NimStore;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static clipserver.AppServer.answer;

class RedPacketPaths {
    static final List<String> COLOURS = Arrays.asList("red", "green", "blue");
    /** What a winning vote pays back, in Abi (three colours: three times the stake). */
    static final BigDecimal PAYOUT = new BigDecimal("3");
    /** At most this many results may be set for mode 3. */
    static final int MODE3_MAX = 14;
    private static final Random RANDOM = new Random();

    /** How long a spin runs, in seconds. */
    static int spinSeconds() {
        return Integer.getInteger("clipserver.wheelSpinSeconds", 5);
    }

    static void register(AppServer server) {
        registerRedPackets(server);
        registerWheel(server);
        // Whether the caller is an official account (it may appoint red packets).
        server.on("/App/User/checkOfficial", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            return answer(0, "", "isOfficial", official(me) ? "1" : "0");
        });
    }

    static boolean official(Store.User user) {
        return "1".equals(user.profile.get("isOfficial"));
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static boolean isMember(String tid, String userid) {
        for (TeamMember m : NimStore.members(tid)) {
            if (m.getAccount().equals(userid)) return true;
        }
        return false;
    }

    // ---- red packets ----

    static void registerRedPackets(AppServer server) {
        server.on("/App/Redp/sendredpacket", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            String tid = r.get("toid");
            if (NimStore.team(tid) == null) return answer(1, "群不存在");
            if (!isMember(tid, me.userid)) return answer(1, "您不是该群成员");
            int num;
            try {
                num = Integer.parseInt(r.get("packetnum").trim());
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (num <= 0) return answer(1, "请输入红包个数");
            BigDecimal total;
            try {
                total = new BigDecimal(r.get("packetmoney").trim()).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                total = BigDecimal.ZERO;
            }
            if (total.signum() <= 0) return answer(1, "请输入红包金额");
            int members = NimStore.members(tid).size();
            if (num > members) return answer(1, "红包个数不能超过群人数(" + members + "人)");
            int type = "2".equals(r.get("packettype")) ? 2 : 1;

            Map<String, BigDecimal> appointed = new LinkedHashMap<>();
            String partial = r.get("partialMethod").trim();
            if (!partial.isEmpty() && !"null".equals(partial)) {
                if (!official(me)) return answer(1, "只有官方账号可以指定成员");
                Map<String, String> asked;
                try {
                    asked = new Gson().fromJson(partial, new TypeToken<Map<String, String>>() { }.getType());
                } catch (RuntimeException e) {
                    return answer(1, "指定成员格式不正确");
                }
                for (Map.Entry<String, String> e : asked.entrySet()) {
                    if (!isMember(tid, e.getKey())) return answer(1, "指定的成员不在群中");
                    BigDecimal amount;
                    try {
                        amount = new BigDecimal(e.getValue().trim()).setScale(2, RoundingMode.HALF_UP);
                    } catch (RuntimeException ex) {
                        return answer(1, "指定金额不正确");
                    }
                    if (amount.signum() <= 0) return answer(1, "指定金额不正确");
                    appointed.put(e.getKey(), amount);
                }
            }
            BigDecimal appointedSum = BigDecimal.ZERO;
            for (BigDecimal a : appointed.values()) appointedSum = appointedSum.add(a);
            int rest = num - appointed.size();
            BigDecimal restMoney = total.subtract(appointedSum);
            if (!appointed.isEmpty() && (rest <= 0 || restMoney.signum() <= 0)) {
                return answer(1, "指定人数须少于红包个数，指定金额须小于红包金额");
            }
            long cents = restMoney.movePointRight(2).longValueExact();
            if (cents < rest) return answer(1, "每个红包至少0.01");
            if (type == 2 && cents % rest != 0) return answer(1, "金额不能平均分成" + rest + "份");
            if (me.abi.compareTo(total) < 0) return answer(1, "阿币余额不足");

            RedPacketData data = r.store.area(RedPacketData.class);
            RedPacketData.Packet p = new RedPacketData.Packet();
            p.id = "P" + (++data.lastId);
            p.fromid = me.userid;
            p.teamId = tid;
            p.des = r.get("packetdes");
            p.type = type;
            p.total = total;
            p.num = num;
            p.appointed.putAll(appointed);
            for (long c : type == 2 ? equalShares(cents, rest) : luckyShares(cents, rest)) {
                p.shares.add(BigDecimal.valueOf(c, 2));
            }
            me.abi = me.abi.subtract(total);
            data.packets.put(p.id, p);
            return answer(0, "发送成功", "packetid", p.id);
        });

        // Takes one share of the packet for the caller.
        server.on("/App/Redp/grabredpacket", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            RedPacketData.Packet p = r.store.area(RedPacketData.class).packets.get(r.get("packageId"));
            if (p == null) return answer(1, "红包不存在");
            if (!isMember(p.teamId, me.userid)) return answer(1, "您不是该群成员");
            if (p.grabOf(me.userid) != null) return answer(2, "您已经领过这个红包了");
            BigDecimal share = p.appointed.remove(me.userid);
            if (share == null) {
                if (p.shares.isEmpty()) return answer(3, "手慢了，红包派完了");
                share = p.shares.remove(0);
            }
            RedPacketData.Grab g = new RedPacketData.Grab();
            g.userid = me.userid;
            g.money = share;
            g.time = System.currentTimeMillis();
            p.grabs.add(g);
            me.abi = me.abi.add(share);
            return answer(0, "", "info", detail(r.store, p));
        });

        // Who took how much of the packet.
        server.on("/App/Redp/packetOver", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            RedPacketData.Packet p = r.store.area(RedPacketData.class).packets.get(r.get("packetId"));
            if (p == null) return answer(1, "红包不存在");
            return answer(0, "", "info", detail(r.store, p));
        });
    }

    /** Equal shares of the cents. */
    static long[] equalShares(long cents, int n) {
        long[] shares = new long[n];
        Arrays.fill(shares, cents / n);
        return shares;
    }

    /** Random shares of at least one cent each that add up to the cents. */
    static long[] luckyShares(long cents, int n) {
        long[] shares = new long[n];
        long left = cents;
        for (int i = 0; i < n - 1; i++) {
            int after = n - i - 1;
            // At most twice the mean of what is left, keeping a cent for each later share.
            long max = Math.min(left - after, Math.max(1, 2 * left / (n - i)));
            shares[i] = 1 + (long) (RANDOM.nextDouble() * max);
            if (shares[i] > left - after) shares[i] = left - after;
            left -= shares[i];
        }
        shares[n - 1] = left;
        return shares;
    }

    static Map<String, Object> detail(Store store, RedPacketData.Packet p) {
        List<Map<String, Object>> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (RedPacketData.Grab g : p.grabs) {
            Store.User u = store.userById(g.userid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userid", g.userid);
            row.put("money", money(g.money));
            row.put("head_image", u == null ? "" : u.head_image);
            row.put("nickname", u == null ? "" : u.nickname);
            row.put("grabtime", format.format(new Date(g.time)));
            list.add(row);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("packetid", p.id);
        info.put("packetdes", p.des);
        info.put("packetmoney", money(p.total));
        info.put("packetnum", String.valueOf(p.num));
        info.put("isover", p.isOver() ? 1 : 0);
        info.put("list", list);
        return info;
    }

    // ---- the turntable ----

    static void registerWheel(AppServer server) {
        // The creator of the group announces a turntable at a time of day.
        server.on("/App/user/add_wheel", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            String qid = r.get("qid");
            String refused = checkCreator(qid, me);
            if (refused != null) return answer(1, refused);
            long time;
            try {
                time = Long.parseLong(r.get("time").trim());
            } catch (NumberFormatException e) {
                return answer(1, "请选择预告时间");
            }
            if (time * 1000 < System.currentTimeMillis() - 60000) return answer(1, "预告时间不能早于现在");
            RedPacketData.Wheel w = wheel(r.store, qid, true);
            if (w.status == 1 || w.status == 2) return answer(1, "大转盘正在进行中");
            w.noticeTime = time * 1000;
            return answer(0, "预告成功");
        });

        server.on("/App/user/get_wheel", r -> {
            if (r.user() == null) return answer(401, "请先登录");
            RedPacketData.Wheel w = wheel(r.store, r.get("qid"), false);
            if (w == null) return answer(1, "还没有预告的大转盘");
            return answer(0, "", "info", Collections.singletonMap("time", String.valueOf(w.noticeTime / 1000)));
        });

        server.on("/App/user/q_add_wheel", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            String qid = r.get("qid");
            String refused = checkCreator(qid, me);
            if (refused != null) return answer(1, refused);
            RedPacketData.Wheel w = wheel(r.store, qid, false);
            if (w == null) return answer(1, "请先预告大转盘");
            settle(r.store, w);
            if (w.status == 1 || w.status == 2) return answer(1, "本期进行中，不能修改模式");
            int type;
            try {
                type = Integer.parseInt(r.get("type"));
            } catch (NumberFormatException e) {
                type = 0;
            }
            if (type < 1 || type > 3) return answer(1, "请选择一种模式");
            List<String> sequence = new ArrayList<>();
            if (type == 3) {
                for (String c : r.get("result").split(",")) {
                    c = c.trim().toLowerCase();
                    if (!COLOURS.contains(c)) return answer(1, "请设置开奖结果");
                    sequence.add(c);
                }
                if (sequence.size() > MODE3_MAX) return answer(1, "最多设置" + MODE3_MAX + "个结果");
            } else if (!String.valueOf(w.id).equals(r.get("wid"))) {
                return answer(1, "大转盘已更新，请刷新后再试");
            }
            w.mode = type;
            w.isset = true;
            w.sequence.clear();
            w.sequence.addAll(sequence);
            w.sequenceNext = 0;
            return answer(0, "设置成功");
        });

        // The wheel as the caller sees it: uid "-1" is the expert's view with everyone's votes.
        server.on("/App/user/get_mode", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            RedPacketData.Wheel w = wheel(r.store, r.get("qid"), false);
            if (w == null) return answer(0, "", "info", closedInfo());
            settle(r.store, w);
            return answer(0, "", "info", info(r.store, w, "-1".equals(r.get("uid")) ? null : me.userid));
        });

        server.on("/App/user/open_wheel", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            String qid = r.get("qid");
            String refused = checkCreator(qid, me);
            if (refused != null) return answer(1, refused);
            RedPacketData.Wheel w = wheel(r.store, qid, false);
            if (w == null) return answer(1, "请先预告大转盘");
            settle(r.store, w);
            if (!w.isset) return answer(1, "请先设置模式");
            if (w.status == 1 || w.status == 2) return answer(1, "大转盘已开启");
            if (w.sequenceUsedUp()) return answer(1, "模式三的结果已用完，请重新设置模式");
            if (w.status == 3) {
                w.id++;
                w.bets.clear();
                w.wins.clear();
                w.result = "";
            }
            w.status = 1;
            return answer(0, "开启成功");
        });

        server.on("/App/user/begin_wheel", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            String qid = r.get("qid");
            String refused = checkCreator(qid, me);
            if (refused != null) return answer(1, refused);
            RedPacketData.Wheel w = wheel(r.store, qid, false);
            if (w == null || w.status != 1) return answer(1, "大转盘还没有开启");
            String result;
            if (w.mode == 2) {
                result = r.get("result").trim().toLowerCase();
                if (!COLOURS.contains(result)) return answer(1, "请先设置开奖结果");
            } else if (w.mode == 3) {
                if (w.sequenceUsedUp()) return answer(1, "模式三的结果已用完，请重新设置模式");
                result = w.sequence.get(w.sequenceNext++);
            } else {
                result = COLOURS.get(RANDOM.nextInt(COLOURS.size()));
            }
            w.result = result;
            w.spinStart = System.currentTimeMillis();
            w.spinEnd = w.spinStart + spinSeconds() * 1000L;
            w.status = 2;
            return answer(0, "开始转动");
        });

        // A member's votes for one colour, one Abi each, while the wheel is open.
        server.on("/App/user/add_cathectic", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            String qid = r.get("qid");
            if (NimStore.team(qid) == null || !isMember(qid, me.userid)) return answer(1, "您不是该群成员");
            RedPacketData.Wheel w = wheel(r.store, qid, false);
            if (w != null) settle(r.store, w);
            if (w == null || w.status != 1) return answer(1, "现在不能投票");
            if (!String.valueOf(w.id).equals(r.get("wid"))) return answer(1, "本期已结束");
            if (w.bets.containsKey(me.userid)) return answer(1, "您本期已投票");
            RedPacketData.Bet bet = new RedPacketData.Bet();
            bet.userid = me.userid;
            bet.time = System.currentTimeMillis();
            for (String c : COLOURS) {
                String text = r.get(c).trim();
                if (text.isEmpty() || "null".equals(text)) continue;
                int n;
                try {
                    n = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    return answer(1, "请输入正确的票数");
                }
                if (n < 0) return answer(1, "请输入正确的票数");
                if (n > 0) bet.votes.put(c, n);
            }
            if (bet.votes.isEmpty()) return answer(1, "请输入投票的数量");
            if (bet.votes.size() > 1) return answer(1, "每期只能投一种颜色");
            // Each vote takes one lottery ticket (the tickets the chat counts before voting).
            WalletData.Wallet wallet = r.store.area(WalletData.class).wallet(me.userid);
            if (wallet.tickets < bet.total()) return answer(1, "抽奖券数量不足");
            wallet.tickets -= bet.total();
            w.bets.put(me.userid, bet);
            w.allBets.add(bet);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("status", String.valueOf(w.status));
            for (String c : COLOURS) info.put(c, String.valueOf(votes(bet, c)));
            return answer(0, "投票成功", "info", info);
        });

        // The results of the rounds, newest first, a page at a time.
        server.on("/App/user/get_history_result", r -> {
            if (r.user() == null) return answer(401, "请先登录");
            List<Map<String, Object>> info = new ArrayList<>();
            RedPacketData.Wheel w = wheel(r.store, r.get("qid"), false);
            if (w != null) {
                settle(r.store, w);
                int page = parse(r.get("page"), 0);
                int size = parse(r.get("pagenumber"), 30);
                List<RedPacketData.Result> newest = new ArrayList<>(w.history);
                Collections.reverse(newest);
                for (int i = page * size; i < newest.size() && i < (page + 1) * size; i++) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("result", newest.get(i).result);
                    row.put("sort", String.valueOf(newest.get(i).round));
                    info.add(row);
                }
            }
            return answer(0, "", "info", info);
        });
    }

    static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Why the user may not run the group's turntable, or null if they may. */
    static String checkCreator(String qid, Store.User user) {
        Team team = NimStore.team(qid);
        if (team == null) return "群不存在";
        if (!user.userid.equals(team.getCreator())) return "只有群主可以操作大转盘";
        return null;
    }

    static RedPacketData.Wheel wheel(Store store, String qid, boolean create) {
        RedPacketData data = store.area(RedPacketData.class);
        RedPacketData.Wheel w = data.wheels.get(qid);
        if (w == null && create) {
            w = new RedPacketData.Wheel();
            w.qid = qid;
            w.id = 1;
            data.wheels.put(qid, w);
        }
        return w;
    }

    static int votes(RedPacketData.Bet bet, String colour) {
        Integer n = bet == null ? null : bet.votes.get(colour);
        return n == null ? 0 : n;
    }

    /** Ends a spin whose time is up: pays the winning votes and records the result. */
    static void settle(Store store, RedPacketData.Wheel w) {
        if (w.status != 2 || System.currentTimeMillis() < w.spinEnd) return;
        w.wins.clear();
        for (RedPacketData.Bet bet : w.bets.values()) {
            int won = votes(bet, w.result);
            if (won <= 0) continue;
            BigDecimal pay = PAYOUT.multiply(new BigDecimal(won));
            Store.User u = store.userById(bet.userid);
            if (u != null) u.abi = u.abi.add(pay);
            w.wins.put(bet.userid, pay);
        }
        RedPacketData.Result result = new RedPacketData.Result();
        result.round = w.id;
        result.result = w.result;
        result.time = w.spinEnd;
        result.bettors = w.bets.size();
        w.history.add(result);
        w.status = 3;
    }

    static Map<String, Object> closedInfo() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", "0");
        info.put("open_wheel", "0");
        info.put("status", "-1");
        info.put("mode", "0");
        info.put("isset", "0");
        return info;
    }

    static Map<String, Object> info(Store store, RedPacketData.Wheel w, String userid) {
        long now = System.currentTimeMillis();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", String.valueOf(w.id));
        info.put("mode", String.valueOf(w.mode));
        info.put("mode_level", String.valueOf(w.mode));
        info.put("open_wheel", "1");
        info.put("isset", w.isset ? "1" : "0");
        info.put("status", String.valueOf(w.status));
        String msg = "";
        if (w.status == -1 && w.noticeTime > 0) {
            msg = "大转盘将于" + new SimpleDateFormat("HH:mm").format(new Date(w.noticeTime)) + "开启";
        } else if (w.status == 3) {
            msg = "本期已结束";
        }
        info.put("msg", msg);
        info.put("second", String.valueOf(w.status == 2 ? Math.max(0, (w.spinEnd - now + 999) / 1000) : 0));
        info.put("tsecond", String.valueOf(spinSeconds()));
        info.put("result", w.status >= 2 ? w.result : "");
        BigDecimal win = userid == null ? null : w.wins.get(userid);
        info.put("win", w.status == 3 ? (win == null ? "0" : money(win)) : "");
        info.put("modethreeend", w.sequenceUsedUp() ? "1" : "0");

        Map<String, Object> count = new LinkedHashMap<>();
        for (String c : COLOURS) {
            int votes = 0;
            int people = 0;
            for (RedPacketData.Bet bet : w.bets.values()) {
                if (userid != null && !bet.userid.equals(userid)) continue;
                votes += votes(bet, c);
                if (votes(bet, c) > 0) people++;
            }
            count.put(c, String.valueOf(votes));
            count.put(c + "p", String.valueOf(people));
        }
        info.put("count", count);

        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        int today = 0;
        for (RedPacketData.Bet bet : w.allBets) {
            if (bet.time >= day.getTimeInMillis()) today++;
        }
        Map<String, Object> qcount = new LinkedHashMap<>();
        qcount.put("thiscount", String.valueOf(w.bets.size()));
        qcount.put("todaycount", String.valueOf(today));
        qcount.put("pcount", String.valueOf(w.allBets.size()));
        qcount.put("allcount", String.valueOf(w.history.size()));
        info.put("qcount", qcount);

        List<RedPacketData.Bet> ranked = new ArrayList<>(w.bets.values());
        Collections.sort(ranked, new Comparator<RedPacketData.Bet>() {
            @Override
            public int compare(RedPacketData.Bet a, RedPacketData.Bet b) {
                return b.total() - a.total();
            }
        });
        List<Map<String, Object>> userlist = new ArrayList<>();
        for (RedPacketData.Bet bet : ranked.subList(0, Math.min(10, ranked.size()))) {
            Store.User u = store.userById(bet.userid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user", u == null ? bet.userid : (u.nickname.isEmpty() ? u.mobile : u.nickname));
            row.put("count", String.valueOf(bet.total()));
            userlist.add(row);
        }
        info.put("userlist", userlist);
        return info;
    }
}
