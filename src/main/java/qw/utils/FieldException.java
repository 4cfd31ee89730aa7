/*
 * A checked exception that holds only a message, so callers must declare or catch it.
 */
package qw.utils;

public class FieldException extends Exception {
  public FieldException(String msg) {
    super(msg);
  }
}
