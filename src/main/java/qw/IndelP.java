package qw;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import qw.utils.IllegalBaseException;

/**
 * Counts of inserted or deleted sequences.
 */
public class IndelP implements IBlock {
    private Map<String, Long> counts = new HashMap<>();
    private int len;
    private long[] sums;

    public IndelP() {
        this(0, 0);
    }

    /**
     * Sequences of at most len bases are scored from their counts; the summed counts per length are
     * kept up to maxlen.
     */
    public IndelP(int len, int maxlen) {
        this.len = len;
        sums = new long[maxlen + 1];
    }

    /**
     * Adds a "seq<TAB>count" line of the model file.
     */
    public void addOne(String[] cols) {
        long c = Long.parseLong(cols[1]);
        counts.merge(cols[0], c, Long::sum);
        if (cols[0].length() < sums.length) sums[cols[0].length()] += c;
    }

    /**
     * Keeps the given map by reference, so later counts in it are seen here.
     */
    public void trans(Map<String, Long> src) {
        counts = src;
    }

    /**
     * A sequence longer than len scores 1/4 per base.
     */
    public double get(String seq) throws IllegalBaseException {
        for (char c : seq.toCharArray())
            if ("ACGT".indexOf(c) < 0)
                throw new IllegalBaseException("Illegal base: " + seq);
        if (seq.length() > len) return Math.pow(0.25, seq.length());
        return counts.getOrDefault(seq, 0L) / (double) sums[seq.length()];
    }

    @Override
    public void print(PrintWriter pw) {
        Barcode.print(pw, counts);
    }
}
