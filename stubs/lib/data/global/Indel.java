// Stand-in for JACUSA2, which no registry serves: written from this project's callers.
package lib.data.global;

import java.util.HashMap;
import java.util.Map;

import htsjdk.samtools.CigarElement;
import htsjdk.samtools.CigarOperator;
import htsjdk.samtools.SAMRecord;
import htsjdk.samtools.SAMTag;
import htsjdk.samtools.util.SequenceUtil;

/**
 * Shared counts of the inserted sequences (read bases under I) and of the deleted ones (reference
 * bases under D, rebuilt from the MD tag; a read without one adds no deletion).
 */
public class Indel {

  private static Indel instance;

  private final Map<String, Long> ins = new HashMap<>();
  private final Map<String, Long> del = new HashMap<>();

  public static synchronized Indel getInstance() {
    if (instance == null) {
      instance = new Indel();
    }
    return instance;
  }

  public synchronized void add(final SAMRecord record) {
    final String ref = record.getAttribute(SAMTag.MD.name()) == null ? null
        : new String(SequenceUtil.makeReferenceFromAlignment(record, true));
    final String read = record.getReadString();
    int readPos = 0;
    int refPos = 0;
    for (final CigarElement e : record.getCigar()) {
      final CigarOperator op = e.getOperator();
      final int n = e.getLength();
      if (op == CigarOperator.I) {
        ins.merge(read.substring(readPos, readPos + n), 1L, Long::sum);
      } else if (op == CigarOperator.D && ref != null) {
        del.merge(ref.substring(refPos, refPos + n), 1L, Long::sum);
      }
      if (op.consumesReadBases()) {
        readPos += n;
      }
      if (op.consumesReadBases() || op.consumesReferenceBases()) {
        refPos += n;
      }
    }
  }

  public Map<String, Long> getIns() {
    return ins;
  }

  public Map<String, Long> getDel() {
    return del;
  }
}
