/*
 * Keeps barcode counts and a whitelist of sequences. print writes the counts as a '#Barcodes'
 * block of key, tab and count lines, and writes nothing when the map is empty.
 */
package qw;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Barcode implements IBlock {
    private Map<String, Long> barcodes = new HashMap<>();
    private Set<String> whitelist = new HashSet<>();
    private boolean bTrans = false;

    @Override
    public void print(PrintWriter pw) {
        if (barcodes.size() == 0) return;
        pw.println("#Barcodes");
        print(pw, barcodes);
    }

    /**
     * Returns whether any line was written, so callers can tell an empty map from a printed one.
     */
    public static final boolean print(PrintWriter pw, Map<String, Long> map) {
        boolean b = false;
        for (Map.Entry<String, Long> kv : map.entrySet()) {
            pw.print(kv.getKey());
            pw.print('\t');
            pw.println(kv.getValue());
            b = true;
        }
        return b;
    }

    public static final boolean print(PrintWriter pw, Set<String> set) {
        boolean b = false;
        for (String k : set) {
            // A set carries no counts, so each entry is written with a fixed count of 1.
            pw.println(k + '\t' + 1);
            b = true;
        }
        return b;
    }

    public void add(String str, long cnt) {
        barcodes.put(str, cnt);
    }

    public void addWhitelist(String seq) {
        whitelist.add(seq);
    }

    /**
     * Only the first call takes effect: the given map, held by reference, replaces any counts
     * added so far.
     */
    public void trans(Map<String, Long> src) {
        if (bTrans) return;
        barcodes = src;
        bTrans = true;
    }
}
