/*
 * Collects every scored barcode candidate for one read id and names a winner only when the top
 * score clearly beats the runner-up.
 */
package qw;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllAlignment {
    private boolean sorted;
    private String id;
    private List<Alignment> align = new ArrayList<>();

    private AllAlignment(String id) {
        this.id = id;
        this.sorted = false;
    }

    public AllAlignment(String id, String bar, double s) {
        this(id);
        add(bar, s);
    }

    public void add(String bar, double s) {
        this.align.add(new Alignment(id, bar, s));
    }

    public String toString() {
        return id;
    }

    /**
     * Sorts on the first call only. Returns the top alignment if it beats the second by more than
     * d, otherwise null. The public constructor always adds one entry, so index 0 exists.
     */
    public Alignment getBest(double d) {
        if (!sorted) {
            Collections.sort(align);
            sorted = true;
        }
        if (align.size() > 1)
            return (align.get(0).getScore() - align.get(1).getScore() > d) ? align.get(0)
                    : null;
        else
            return align.get(0);
    }
}
