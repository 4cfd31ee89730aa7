// Stand-in for JACUSA2, which no registry serves: written from this project's callers.
package lib.data;

import java.util.ArrayList;
import java.util.List;

import lib.data.count.PileupCount;
import lib.data.count.basecall.BaseCallCount;

/**
 * The data of all conditions and their replicates at one position.
 */
public class ParallelData {

  private final DataContainer[][] containers;

  private ParallelData(final DataContainer[][] containers) {
    this.containers = containers;
  }

  public DataContainer getDataContainer(final int condition, final int replicate) {
    return containers[condition][replicate];
  }

  public static class Builder {

    private final List<DataContainer[]> conditions = new ArrayList<>();

    /**
     * Adds the next condition, one base call count per replicate.
     */
    public Builder withReplicates(final BaseCallCount[] bccs) {
      final DataContainer[] replicates = new DataContainer[bccs.length];
      for (int i = 0; i < bccs.length; i++) {
        replicates[i] = new DataContainer(new PileupCount(bccs[i]));
      }
      conditions.add(replicates);
      return this;
    }

    public ParallelData build() {
      return new ParallelData(conditions.toArray(new DataContainer[0][]));
    }
  }
}
