/*
 * Shares one Train model across all workers it creates. Output is written over the model's output
 * file, not appended.
 */
package qw.jacusa;

import jacusa.method.call.CallMethod;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import lib.util.AbstractMethod;
import lib.worker.AbstractWorker;
import lib.worker.WorkerDispatcher;

import qw.Train;

public class WorkerDispatcher2 extends WorkerDispatcher {

  private Train model;

  public WorkerDispatcher2(final AbstractMethod methodFactory, Train train) {
    super(methodFactory);
    this.model = train;
  }
  
  protected void writeOutput() throws IOException {
    try {
      PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(model.getOutput())));
      model.print(pw);
      pw.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  protected synchronized AbstractWorker createWorker(){
    // The worker id is the container's size when the worker is created, and the cast assumes the
    // method factory is a CallMethod.
    return new CallWorker2((CallMethod) methodFactory, workerContainer.size(), model);
  }
}
