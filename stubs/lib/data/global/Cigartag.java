// Stand-in for JACUSA2, which no registry serves: written from this project's callers.
package lib.data.global;

import java.util.HashMap;
import java.util.Map;

import htsjdk.samtools.Cigar;
import htsjdk.samtools.CigarElement;
import htsjdk.samtools.CigarOperator;
import htsjdk.samtools.SAMRecord;

/**
 * Shared per-read tallies: cell barcode (CB tag) counts, and how many windows of the read bases
 * hold k inserted bases or k deletions.
 */
public class Cigartag {

  // window length when none is given
  private static final int DEFAULT_LENGTH = 8;

  private static Cigartag instance;

  private final int len;
  private final long[] ins;
  private final long[] del;
  private final Map<String, Long> cb = new HashMap<>();

  private Cigartag(final int len) {
    this.len = len;
    ins = new long[len + 1];
    del = new long[len + 1];
  }

  /**
   * Makes the shared instance with windows of len read bases.
   */
  public static synchronized Cigartag getInstance(final int len) {
    instance = new Cigartag(len);
    return instance;
  }

  public static synchronized Cigartag getInstance() {
    return instance == null ? getInstance(DEFAULT_LENGTH) : instance;
  }

  public synchronized void add(final SAMRecord record) {
    final String barcode = record.getStringAttribute("CB");
    if (barcode != null) {
      cb.merge(barcode, 1L, Long::sum);
    }
    add(ins, getIndelArr(record.getCigar(), true, len));
    add(del, getIndelArr(record.getCigar(), false, len));
  }

  private static void add(final long[] sum, final long[] arr) {
    for (int k = 0; k < sum.length; k++) {
      sum[k] += arr[k];
    }
  }

  public Map<String, Long> getCB() {
    return cb;
  }

  public long[] getIns() {
    return ins;
  }

  public long[] getDel() {
    return del;
  }

  /**
   * The read bases that the CIGAR holds, hard clips excluded.
   */
  public static int getRealLength(final Cigar cigar) {
    int n = 0;
    for (final CigarElement e : cigar) {
      if (e.getOperator().consumesReadBases()) {
        n += e.getLength();
      }
    }
    return n;
  }

  /**
   * Cuts the read bases into windows of len and counts per window its inserted bases (ins) or
   * the deletions that follow one of its bases; slot k of the result counts the windows with k.
   */
  public static long[] getIndelArr(final Cigar cigar, final boolean ins, final int len) {
    final int[] windows = new int[(getRealLength(cigar) + len - 1) / len];
    int pos = 0;
    for (final CigarElement e : cigar) {
      final CigarOperator op = e.getOperator();
      if (op.consumesReadBases()) {
        for (int i = pos; ins && op == CigarOperator.I && i < pos + e.getLength(); i++) {
          windows[i / len]++;
        }
        pos += e.getLength();
      } else if (!ins && op == CigarOperator.D && pos > 0) {
        windows[(pos - 1) / len]++;
      }
    }
    final long[] arr = new long[len + 1];
    for (final int k : windows) {
      arr[k]++;
    }
    return arr;
  }
}
