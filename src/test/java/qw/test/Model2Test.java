package qw.test;

import org.junit.Assert;
import org.junit.Test;

import qw.IndelP;
import qw.Model2;
import qw.utils.IllegalBaseException;
import qw.utils.Ut;

public class Model2Test {

  private final Model2 model = Model2.readModel("src/test/resources/model.txt");

  /**
   * Substitutions score against the true base's row; a gap in q is a deletion of s, a gap in s an
   * insertion of q, each with the share of its size.
   */
  @Test
  public void testCalcProb() throws Exception {
    Assert.assertEquals(Ut.log(11d / 12), model.calcProb("A", "A"), 1e-9);
    Assert.assertEquals(Ut.log(1d / 12), model.calcProb("A", "C"), 1e-9);
    Assert.assertEquals(Ut.log(2d / 8), model.calcProb("-", "A"), 1e-9);
    Assert.assertEquals(Ut.log(1d / 8), model.calcProb("GT", "--"), 1e-9);
    Assert.assertEquals(Double.NEGATIVE_INFINITY, model.calcProb("-", "C"), 0);
  }

  @Test
  public void testLongIndel() throws Exception {
    Assert.assertEquals(Math.pow(0.25, 9), new IndelP(8, 16).get("ACGTACGTA"), 1e-15);
  }

  @Test(expected = IllegalBaseException.class)
  public void testIllegalBase() throws Exception {
    model.calcProb("N", "A");
  }
}
