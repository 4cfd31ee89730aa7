/*
 * Writes the model's printed form at output time, appending to the model's output file so that
 * earlier contents are kept. An IOException is printed and swallowed, so the declared exception
 * never escapes.
 */
package qw.jacusa;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import lib.util.AbstractMethod;
import lib.worker.WorkerDispatcher;

import qw.IModel;

public class WorkerDispatcher1 extends WorkerDispatcher {

  private IModel model;

  public WorkerDispatcher1(final AbstractMethod methodFactory, IModel model) {
    super(methodFactory);
    this.model = model;
  }
  
  protected void writeOutput() throws IOException {
    try {
      PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(model.getOutput(), true)));
      model.print(pw);
      pw.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
