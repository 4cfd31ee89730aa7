/*
 * Runs Predict end to end on the example model and alignment log. Checks which reads receive a
 * barcode, that an illegal base leaves no output file, and how explode2 splits a gapped alignment.
 */
package qw.test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Assert;
import org.junit.Test;

import qw.Predict;

public class PredictTest {

  /**
   * read1's second barcode and read3's near tie are left out.
   */
  @Test
  public void testPredict() throws Exception {
    File out = File.createTempFile("assigned", ".tsv");
    Predict.main(new String[]{"-m", "src/test/resources/model.txt", "-i",
        "src/test/resources/align.log", "-o", out.getPath()});
    Assert.assertEquals(
        new HashSet<>(Arrays.asList("read1\tAAACCCGGGTTTAAAC", "read2\tCCCTCTCGTATTTCTC")),
        new HashSet<>(Files.readAllLines(out.toPath())));
  }

  /**
   * An unexpected base in one alignment fails the whole log, and no partial output is written.
   */
  @Test
  public void testIllegalBaseWritesNothing() throws Exception {
    File log = File.createTempFile("align", ".log");
    // Puts an N into one subject line, so scoring that alignment meets a base outside ACGT.
    Files.write(log.toPath(), Files.readString(new File("src/test/resources/align.log").toPath())
        .replace("S:    CAACCCGGGTTTAAAC", "S:    CAACCCGGGTTTNAAC").getBytes());
    File out = new File(log.getPath() + ".tsv");
    Predict.main(new String[]{"-m", "src/test/resources/model.txt", "-i", log.getPath(), "-o",
        out.getPath()});
    Assert.assertFalse(out.exists());
  }

  @Test
  public void testExplode2() {
    // The runs split where the gap pattern changes: A over A, C over a gap, two gaps over TT, then
    // G over G.
    Assert.assertEquals(Arrays.asList(1, 1, 2, 1), Predict.explode2("AC--G", "A-TTG"));
  }
}
