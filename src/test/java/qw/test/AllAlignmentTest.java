/*
 * Checks that Ut.log is the natural logarithm and that Predict.addAligned gathers several barcode
 * scores under one read id, so the resulting AllAlignment can name a best barcode.
 */
package qw.test;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import qw.AllAlignment;
import qw.Predict;
import qw.utils.Ut;

public class AllAlignmentTest {

  @Before
  public void setUp() throws Exception {
  }

  @After
  public void tearDown() throws Exception {
  }

  @Test
  public void testRandomK(){
    // Natural log: ln(0.25) ≈ -1.386294, and times 16 ≈ -22.18071.
    Assert.assertEquals(-22.18071, Ut.log(1d/4d)*16, 0.00001);
  }
  
  @Test
  public void testSort(){
    // Starts empty; addAligned must create the entry for id, since get(id) is used later without a
    // null check.
    Map<String, AllAlignment> aligned = new HashMap<String, AllAlignment>();
    String id = "6ff07e48-2c1e-4250-ae6b-135eece4289f";
    // ln(100) ≈ 4.60517, passed unchanged to each add and to getBest.
    double d = Ut.log(100);
    Predict.addAligned(aligned, id, "AAAGTCCGTGCGACAA", 0.5, d );
    Predict.addAligned(aligned, id, "AAAGTCCGTGCGACAA", -17.57554, d );
    Predict.addAligned(aligned, id, "CCCTCTCGTATTTCTC", 5.10518, d );
    // The barcode scored 5.10518 must win, even though the other barcode was added twice.
    Assert.assertEquals("CCCTCTCGTATTTCTC", aligned.get(id).getBest(d).getBarcode());
  }
  
}
