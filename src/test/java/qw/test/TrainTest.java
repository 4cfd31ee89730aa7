package qw.test;

import java.io.File;
import java.nio.file.Files;

import org.junit.Assert;
import org.junit.Test;

import qw.Train;

public class TrainTest {

  /**
   * The example model is this run's output with the barcodes that CB appends.
   */
  @Test
  public void testTrain() throws Exception {
    File out = File.createTempFile("model", ".txt");
    Files.writeString(out.toPath(), "left from an earlier run\n");
    Train.main(new String[]{"call-1", "-r", out.getPath(), "src/test/resources/reads.sam"});
    String model = Files.readString(new File("src/test/resources/model.txt").toPath());
    Assert.assertEquals(model.substring(0, model.indexOf("#Barcodes")), Files.readString(out.toPath()));
  }
}
