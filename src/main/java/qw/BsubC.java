/*
 * Tallies observed bases against the most frequent base at each position and turns the tallies
 * into substitution frequencies; add and set fill one pair-to-count map, which getBasesubFreq and
 * print read.
 */
package qw;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import lib.data.count.basecall.BaseCallCount;

import qw.utils.IllegalBaseException;

/**
 * Base substitution counts, keyed "XY" with X the true base and Y the observed one.
 */
public class BsubC implements IBlock {
    private char[] nuc;
    private Map<String, Long> counts = new HashMap<>();

    public BsubC(char[] nuc) {
        this.nuc = nuc;
    }

    public void set(String pair, long n) {
        counts.put(pair, n);
    }

    /**
     * The most frequent base of the position is taken as the true base.
     */
    public void add(BaseCallCount bcc) {
        // Ties keep the base that comes earlier in nuc, because only a strictly larger count
        // replaces t.
        char t = nuc[0];
        for (char c : nuc)
            if (bcc.getCount(c) > bcc.getCount(t)) t = c;
        for (char c : nuc)
            counts.merge("" + t + c, (long) bcc.getCount(c), Long::sum);
    }

    public double getBasesubFreq(String q, String s) throws IllegalBaseException {
        check(q);
        check(s);
        long sum = 0;
        for (char c : nuc)
            sum += count(q + c);
        // Divides by the row total of q. With AA=11 and AC=1 the row sums to 12, so (A, C) gives
        // 1/12. A row with no counts gives NaN.
        return count(q + s) / (double) sum;
    }

    private long count(String pair) {
        return counts.getOrDefault(pair, 0L);
    }

    private void check(String b) throws IllegalBaseException {
        if (b.length() != 1 || new String(nuc).indexOf(b.charAt(0)) < 0)
            throw new IllegalBaseException("Illegal base: " + b);
    }

    @Override
    public void print(PrintWriter pw) {
        for (char x : nuc)
            for (char y : nuc)
                pw.println("" + x + y + '\t' + count("" + x + y));
    }
}
