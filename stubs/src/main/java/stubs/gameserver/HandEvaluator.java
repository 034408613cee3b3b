package stubs.gameserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in game server (not the real game server): ranks seven-card hold'em hands.
 * Cards are strings like "Ah", "Td", "9c".
 */
public final class HandEvaluator {

    public static final int HIGH_CARD = 0;
    public static final int PAIR = 1;
    public static final int TWO_PAIR = 2;
    public static final int TRIPS = 3;
    public static final int STRAIGHT = 4;
    public static final int FLUSH = 5;
    public static final int FULL_HOUSE = 6;
    public static final int QUADS = 7;
    public static final int STRAIGHT_FLUSH = 8;

    /** The client's string-table template of each category name (high card .. straight flush). */
    public static final int[] CATEGORY_TEMPLATES = {10082, 11097, 12354, 10346, 10451, 10517, 11166, 10381, 11562};
    public static final String[] CATEGORY_NAMES = {"High card", "Pair", "Two pair", "Three of a kind", "Straight",
            "Flush", "Full house", "Four of a kind", "Straight flush"};

    /** The score and the five cards that make it. */
    public static final class Result {
        public final long score;
        public final List<String> best;

        Result(long score, List<String> best) {
            this.score = score;
            this.best = best;
        }

        public int category() {
            return (int) (score >> 20);
        }
    }

    private HandEvaluator() {
    }

    public static int rank(String card) {
        return "23456789TJQKA".indexOf(Character.toUpperCase(card.charAt(0))) + 2;
    }

    public static char suit(String card) {
        return Character.toLowerCase(card.charAt(card.length() - 1));
    }

    /**
     * Best five of the given cards (five to seven).
     */
    public static Result best(List<String> cards) {
        Result best = null;
        int n = cards.size();
        int[] idx = new int[5];
        for (idx[0] = 0; idx[0] < n; idx[0]++)
            for (idx[1] = idx[0] + 1; idx[1] < n; idx[1]++)
                for (idx[2] = idx[1] + 1; idx[2] < n; idx[2]++)
                    for (idx[3] = idx[2] + 1; idx[3] < n; idx[3]++)
                        for (idx[4] = idx[3] + 1; idx[4] < n; idx[4]++) {
                            List<String> five = new ArrayList<String>(5);
                            for (int i : idx) {
                                five.add(cards.get(i));
                            }
                            long s = score5(five);
                            if (best == null || s > best.score) {
                                best = new Result(s, five);
                            }
                        }
        return best;
    }

    static long score5(List<String> five) {
        int[] ranks = new int[5];
        boolean flush = true;
        for (int i = 0; i < 5; i++) {
            ranks[i] = rank(five.get(i));
            if (suit(five.get(i)) != suit(five.get(0))) {
                flush = false;
            }
        }
        java.util.Arrays.sort(ranks);
        int[] counts = new int[15];
        for (int r : ranks) {
            counts[r]++;
        }
        boolean straight = false;
        int straightHigh = 0;
        if (counts[ranks[4]] == 1 && distinct(counts) == 5) {
            if (ranks[4] - ranks[0] == 4) {
                straight = true;
                straightHigh = ranks[4];
            } else if (ranks[4] == 14 && ranks[3] == 5) {
                straight = true;
                straightHigh = 5;
            }
        }
        // order ranks by (count, rank) descending for kickers
        List<Integer> order = new ArrayList<Integer>();
        for (int c = 4; c >= 1; c--) {
            for (int r = 14; r >= 2; r--) {
                if (counts[r] == c) {
                    order.add(r);
                }
            }
        }
        int category;
        int maxCount = counts[order.get(0)];
        if (straight && flush) {
            category = STRAIGHT_FLUSH;
        } else if (maxCount == 4) {
            category = QUADS;
        } else if (maxCount == 3 && order.size() == 2) {
            category = FULL_HOUSE;
        } else if (flush) {
            category = FLUSH;
        } else if (straight) {
            category = STRAIGHT;
        } else if (maxCount == 3) {
            category = TRIPS;
        } else if (maxCount == 2 && order.size() == 3) {
            category = TWO_PAIR;
        } else if (maxCount == 2) {
            category = PAIR;
        } else {
            category = HIGH_CARD;
        }
        long score = ((long) category) << 20;
        if (straight) {
            return score | straightHigh;
        }
        int shift = 16;
        for (int r : order) {
            score |= ((long) r) << shift;
            shift -= 4;
        }
        return score;
    }

    private static int distinct(int[] counts) {
        int d = 0;
        for (int c : counts) {
            if (c > 0) {
                d++;
            }
        }
        return d;
    }
}
