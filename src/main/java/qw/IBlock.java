package qw;

import java.io.PrintWriter;

/**
 * A block of the model file that writes its own "key<TAB>count" lines.
 */
public interface IBlock {
    void print(PrintWriter pw);
}
