// Stand-in for JACUSA2, which no registry serves: written from this project's callers.
package jacusa.method.call;

import lib.util.AbstractMethod;

public class CallMethod extends AbstractMethod {

  private final String[][] inputs;

  public CallMethod(final String[][] inputs) {
    this.inputs = inputs;
  }

  public String[][] getInputs() {
    return inputs;
  }

  public static class Factory extends AbstractMethod.AbstractFactory {

    public Factory(final int conditions) {
      super("call-" + conditions, conditions);
    }

    @Override
    public AbstractMethod createMethod(final String[][] inputs) {
      return new CallMethod(inputs);
    }
  }
}
