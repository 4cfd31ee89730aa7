// Stand-in for JACUSA2, which no registry serves: written from this project's callers.
package lib.worker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jacusa.method.call.CallMethod;
import jacusa.worker.CallWorker;
import lib.util.AbstractMethod;

/**
 * Runs one worker over the method's inputs, then writes the output.
 */
public abstract class WorkerDispatcher {

  protected final AbstractMethod methodFactory;
  protected final List<AbstractWorker> workerContainer = new ArrayList<>();

  public WorkerDispatcher(final AbstractMethod methodFactory) {
    this.methodFactory = methodFactory;
  }

  protected AbstractWorker createWorker() {
    return new CallWorker((CallMethod) methodFactory, workerContainer.size());
  }

  protected abstract void writeOutput() throws IOException;

  public void run() throws IOException {
    final AbstractWorker worker = createWorker();
    workerContainer.add(worker);
    worker.run();
    writeOutput();
  }
}
