/*
 * JUnit tests of Cigartag's static helpers, using CIGARs built from element lists. The count
 * arrays are compared as dash-joined strings.
 */
package qw.test;

import htsjdk.samtools.Cigar;
import htsjdk.samtools.CigarElement;
import htsjdk.samtools.CigarOperator;

import java.util.ArrayList;
import java.util.List;

import lib.data.global.Cigartag;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class CigartagTest {

  @Before
  public void setUp() throws Exception {
  }

  @After
  public void tearDown() throws Exception {
  }

  @Test
  public void testRealLength() {
    // 1H5I3M
    List<CigarElement> ce = new ArrayList<CigarElement>();
    ce.add(new CigarElement(1, CigarOperator.H));
    ce.add(new CigarElement(5, CigarOperator.I));
    ce.add(new CigarElement(3, CigarOperator.M));
    // The expected 8 is the 5 insertion bases plus the 3 match bases, leaving out the 1
    // hard-clipped base.
    Assert.assertEquals(8, Cigartag.getRealLength(new Cigar(ce)));
  }

  @Test
  public void testCigarCounts() {
    List<CigarElement> ce = new ArrayList<CigarElement>();
    ce.add(new CigarElement(1, CigarOperator.H));
    ce.add(new CigarElement(5, CigarOperator.I));
    ce.add(new CigarElement(3, CigarOperator.M));
    ce.add(new CigarElement(3, CigarOperator.D));
    ce.add(new CigarElement(3, CigarOperator.P));
    // Entries that are not set default to 0, so the expected counts are 2-1-0-0.
    long[] expected = new long[4];
    expected[0] = 2;
    expected[1] = 1;

    Assert.assertEquals(toStr4(expected), toStr4(Cigartag.getIndelArr(new Cigar(ce), false, 3)));

    long[] expected2 = new long[4];
    expected2[0] = 1;
    expected2[2] = 1;
    expected2[3] = 1;

    Assert.assertEquals(toStr4(expected2), toStr4(Cigartag.getIndelArr(new Cigar(ce), true, 3)));
  }
  
  /**
   * Only the first four entries are compared: a longer array passes if those match, and a shorter
   * one throws ArrayIndexOutOfBoundsException.
   */
  private String toStr4(long[] x){
    return x[0] +"-"+ x[1] +"-"+  x[2] +"-"+  x[3];
  }
}
