// Stand-in for JACUSA2, which no registry serves: written from this project's callers.
package lib.worker;

import java.io.IOException;

public abstract class AbstractWorker {

  public abstract void run() throws IOException;
}
