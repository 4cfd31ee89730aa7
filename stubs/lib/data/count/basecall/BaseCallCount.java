// Stand-in for JACUSA2, which no registry serves: written from this project's callers.
package lib.data.count.basecall;

/**
 * Counts of the bases A, C, G and T; other bases are not counted.
 */
public class BaseCallCount {

  private static final String BASES = "ACGT";

  private final int[] counts = new int[BASES.length()];

  public void increment(final char base) {
    final int i = BASES.indexOf(Character.toUpperCase(base));
    if (i >= 0) {
      counts[i]++;
    }
  }

  public int getCount(final char base) {
    final int i = BASES.indexOf(base);
    return i < 0 ? 0 : counts[i];
  }
}
