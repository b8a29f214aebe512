/* Part of the app server stand-in (see AppServer): the data of red packets and of each group's
 * turntable. Reached with store.area(RedPacketData.class). */
package clipserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RedPacketData {
    /** One share taken from a packet. */
    public static class Grab {
        public String userid;
        public BigDecimal money;
        public long time;
    }

    public static class Packet {
        public String id;
        public String fromid;
        public String teamId;
        public String des;
        /** 1 lucky (random shares), 2 fixed (equal shares). */
        public int type;
        public BigDecimal total;
        public int num;
        /** The shares nobody has taken yet, in the order they are handed out. */
        public final List<BigDecimal> shares = new ArrayList<>();
        /** Shares kept for appointed members, by user id, until they take them. */
        public final Map<String, BigDecimal> appointed = new LinkedHashMap<>();
        public final List<Grab> grabs = new ArrayList<>();

        public boolean isOver() {
            return shares.isEmpty() && appointed.isEmpty();
        }

        public Grab grabOf(String userid) {
            for (Grab g : grabs) {
                if (g.userid.equals(userid)) return g;
            }
            return null;
        }
    }

    /** A bet of one member in one round: votes per colour. */
    public static class Bet {
        public String userid;
        public final Map<String, Integer> votes = new LinkedHashMap<>();
        public long time;

        public int total() {
            int n = 0;
            for (int v : votes.values()) n += v;
            return n;
        }
    }

    /** A finished round. */
    public static class Result {
        public int round;
        public String result;
        public long time;
        public int bettors;
    }

    /**
     * A group's turntable. status: -1 announced, never opened; 1 open for votes; 2 spinning (the
     * result is fixed); 3 ended and settled. mode: 1 random result, 2 the expert picks the result
     * at the spin, 3 the results come from a list set beforehand.
     */
    public static class Wheel {
        public String qid;
        /** The round (wid); a new round starts when the wheel is opened again after an end. */
        public int id;
        public long noticeTime;
        public int mode;
        public boolean isset;
        public int status = -1;
        public String result = "";
        public long spinStart;
        public long spinEnd;
        public final List<String> sequence = new ArrayList<>();
        public int sequenceNext;
        public final Map<String, Bet> bets = new LinkedHashMap<>();
        /** What each member won in the last settled round. */
        public final Map<String, BigDecimal> wins = new LinkedHashMap<>();
        public final List<Result> history = new ArrayList<>();
        /** Every bet ever placed on this wheel, for the counts of the day and overall. */
        public final List<Bet> allBets = new ArrayList<>();

        public boolean sequenceUsedUp() {
            return mode == 3 && sequenceNext >= sequence.size();
        }
    }

    public final Map<String, Packet> packets = new LinkedHashMap<>();
    public final Map<String, Wheel> wheels = new LinkedHashMap<>();
    public long lastId;
}
