/*
 * Extends the call worker so that each coordinate's built parallel data is also fed into a shared
 * model. Once the data is processed, the model is linked to the Indel and Cigartag singletons.
 */
package qw.jacusa;

import jacusa.method.call.CallMethod;
import jacusa.worker.CallWorker;

import lib.data.ParallelData;
import lib.data.global.Cigartag;
import lib.data.global.Indel;
import lib.util.coordinate.Coordinate;

import qw.IData;

public class CallWorker2 extends CallWorker{

  private IData model;
  
  public CallWorker2(final CallMethod method, 
      final int threadId,  
      IData model) 
  {
    super(method, threadId);
    this.model = model;
  }
  
  @Override
  protected ParallelData createParallelData(ParallelData.Builder parallelDataBuilder, Coordinate coordinate) {
    // Stays null if building fails. If only the modelling step fails, the built data is still
    // returned, and the exception is printed rather than thrown.
    ParallelData data = null;
    try {
      data = super.createParallelData(parallelDataBuilder, coordinate);
      add2model(data);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return data;
  }
  
  public void add2model(ParallelData parallelData) throws Exception{
    // Skips coordinates that produced no data, so the model is never handed null.
    if ( parallelData == null ){
      return;
    }
    model.process(parallelData);
    model.link(Indel.getInstance());
    model.link(Cigartag.getInstance());
  }
}
