// Stand-in for JACUSA2, which no registry serves: written from this project's callers.
package lib.data.count;

import lib.data.count.basecall.BaseCallCount;

public class PileupCount {

  private final BaseCallCount bcc;

  public PileupCount(final BaseCallCount bcc) {
    this.bcc = bcc;
  }

  public BaseCallCount getBCC() {
    return bcc;
  }
}
