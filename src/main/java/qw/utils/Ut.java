/*
 * Static helpers: a long sum (0 when empty, wraps on overflow) and a natural log.
 */
package qw.utils;

public class Ut {
  public static long sum(long[] ll){
    long s = 0;
    for(long l : ll){
      s += l;
    }
    return s;
  }
  public static double log(double d){
   return Math.log(d); 
  }
}
