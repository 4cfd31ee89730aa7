// Stand-in for JACUSA2, which no registry serves: written from this project's callers.
package lib.data;

import lib.data.count.PileupCount;

/**
 * The data of one replicate of one condition at one position.
 */
public class DataContainer {

  private final PileupCount pileupCount;

  public DataContainer(final PileupCount pileupCount) {
    this.pileupCount = pileupCount;
  }

  public PileupCount getPileupCount() {
    return pileupCount;
  }
}
