/*
 * Runs CB on the test SAM file with a result file that already holds a line. Checks that CB
 * appends its barcode counts after that line rather than replacing it.
 */
package qw.test;

import java.io.File;
import java.nio.file.Files;

import org.junit.Assert;
import org.junit.Test;

import qw.CB;

public class CBTest {

  /**
   * Appends the barcodes of the mapped reads; the unmapped read's barcode is not counted.
   */
  @Test
  public void testCB() throws Exception {
    File out = File.createTempFile("model", ".txt");
    Files.writeString(out.toPath(), "AA\t1\n");
    CB.main(new String[]{"call-1", "-r", out.getPath(), "src/test/resources/reads.sam"});
    String model = Files.readString(out.toPath());
    Assert.assertTrue(model, model.startsWith("AA\t1\n#Barcodes\n"));
    Assert.assertTrue(model.contains("AAACCCGGGTTTAAAC\t3\n"));
    Assert.assertTrue(model.contains("CCCTCTCGTATTTCTC\t1\n"));
    // Four lines: the earlier line, the header and two barcodes.
    Assert.assertEquals(4, model.split("\n").length);
  }
}
