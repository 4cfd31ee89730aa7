/*
 * A checked exception that holds only a message, so callers must declare or catch it.
 */
package qw.utils;

public class BlockException extends Exception {
  public BlockException(String msg) {
    super(msg);
  }
}
