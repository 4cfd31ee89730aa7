// Stand-in for JACUSA2, which no registry serves: written from this project's callers.
package jacusa.worker;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import htsjdk.samtools.AlignmentBlock;
import htsjdk.samtools.SAMRecord;
import htsjdk.samtools.SamReader;
import htsjdk.samtools.SamReaderFactory;

import jacusa.method.call.CallMethod;
import lib.data.ParallelData;
import lib.data.count.basecall.BaseCallCount;
import lib.data.global.Cigartag;
import lib.data.global.Indel;
import lib.util.coordinate.Coordinate;
import lib.worker.AbstractWorker;

/**
 * Reads every mapped read of the inputs, hands it to the shared tallies and counts the bases that
 * M, = and X place on the reference; then builds the data of each covered position in order.
 */
public class CallWorker extends AbstractWorker {

  private final CallMethod method;
  // contig -> position -> base counts [condition][replicate]
  private final Map<String, TreeMap<Integer, BaseCallCount[][]>> counts = new LinkedHashMap<>();

  public CallWorker(final CallMethod method, final int threadId) {
    this.method = method;
  }

  @Override
  public void run() throws IOException {
    final String[][] inputs = method.getInputs();
    for (int condition = 0; condition < inputs.length; condition++) {
      for (int replicate = 0; replicate < inputs[condition].length; replicate++) {
        try (SamReader reader = SamReaderFactory.makeDefault().open(new File(inputs[condition][replicate]))) {
          for (final SAMRecord record : reader) {
            if (!record.getReadUnmappedFlag()) {
              add(record, condition, replicate);
            }
          }
        }
      }
    }
    for (final Map.Entry<String, TreeMap<Integer, BaseCallCount[][]>> contig : counts.entrySet()) {
      for (final Integer position : contig.getValue().keySet()) {
        createParallelData(new ParallelData.Builder(), new Coordinate(contig.getKey(), position));
      }
    }
  }

  private void add(final SAMRecord record, final int condition, final int replicate) {
    Cigartag.getInstance().add(record);
    Indel.getInstance().add(record);
    final TreeMap<Integer, BaseCallCount[][]> contig =
        counts.computeIfAbsent(record.getContig(), k -> new TreeMap<>());
    final byte[] bases = record.getReadBases();
    for (final AlignmentBlock block : record.getAlignmentBlocks()) {
      for (int i = 0; i < block.getLength(); i++) {
        contig.computeIfAbsent(block.getReferenceStart() + i, k -> newCounts())[condition][replicate]
            .increment((char) bases[block.getReadStart() - 1 + i]);
      }
    }
  }

  private BaseCallCount[][] newCounts() {
    final String[][] inputs = method.getInputs();
    final BaseCallCount[][] bccs = new BaseCallCount[inputs.length][];
    for (int condition = 0; condition < inputs.length; condition++) {
      bccs[condition] = new BaseCallCount[inputs[condition].length];
      for (int replicate = 0; replicate < bccs[condition].length; replicate++) {
        bccs[condition][replicate] = new BaseCallCount();
      }
    }
    return bccs;
  }

  protected ParallelData createParallelData(final ParallelData.Builder parallelDataBuilder,
      final Coordinate coordinate) {
    for (final BaseCallCount[] bccs : counts.get(coordinate.getContig()).get(coordinate.getPosition())) {
      parallelDataBuilder.withReplicates(bccs);
    }
    return parallelDataBuilder.build();
  }
}
