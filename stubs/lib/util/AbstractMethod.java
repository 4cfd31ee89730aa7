// Stand-in for JACUSA2, which no registry serves: written from this project's callers.
package lib.util;

public abstract class AbstractMethod {

  public abstract static class AbstractFactory {

    private final String name;
    private final int conditions;

    public AbstractFactory(final String name, final int conditions) {
      this.name = name;
      this.conditions = conditions;
    }

    public String getName() {
      return name;
    }

    public int getConditions() {
      return conditions;
    }

    /**
     * inputs[condition][replicate] are the SAM/BAM files.
     */
    public abstract AbstractMethod createMethod(String[][] inputs);
  }
}
