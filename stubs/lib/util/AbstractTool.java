// Stand-in for JACUSA2, which no registry serves: written from this project's callers.
package lib.util;

import java.util.List;

import jacusa.VersionInfo;
import lib.cli.CLI;

public abstract class AbstractTool {

  private final String name;
  private final VersionInfo versionInfo;
  private final List<AbstractMethod.AbstractFactory> factories;

  public AbstractTool(final String name, final VersionInfo versionInfo, final String[] args,
      final List<AbstractMethod.AbstractFactory> factories) {
    this.name = name;
    this.versionInfo = versionInfo;
    this.factories = factories;
  }

  public CLI getCLI() {
    return new CLI(name, versionInfo, factories, getEpilog());
  }

  /**
   * Text printed after the usage, or null for none.
   */
  protected abstract String getEpilog();
}
