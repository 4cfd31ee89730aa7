package qw;

import java.io.PrintWriter;

import qw.utils.Ut;

/**
 * Histogram of indel counts by size.
 */
public class IndelC implements IBlock {
    private long[] counts;

    public IndelC(int max) {
        counts = new long[max + 1];
    }

    public void set(int n, long c) {
        counts[n] = c;
    }

    /**
     * The share of size n; 0 for a size past the table.
     */
    public double get(int n) {
        if (n >= counts.length) return 0;
        return counts[n] / (double) Ut.sum(counts);
    }

    /**
     * Keeps the given array by reference, so later counts in it are seen here.
     */
    public void trans(long[] src) {
        counts = src;
    }

    @Override
    public void print(PrintWriter pw) {
        for (int i = 0; i < counts.length; i++)
            pw.println(i + "\t" + counts[i]);
    }
}
