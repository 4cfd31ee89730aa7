/*
 * A checked exception that BsubC.check and IndelP.get throw, naming the rejected base or sequence.
 */
package qw.utils;

public class IllegalBaseException extends Exception {
  public IllegalBaseException(String msg) {
    super(msg);
  }
}
