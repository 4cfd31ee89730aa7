// Stand-in for JACUSA2, which no registry serves: written from this project's callers.
package jacusa;

public class VersionInfo {

  private final String name;
  private final String version;

  public VersionInfo(final String name, final String version, final String[] libraries) {
    this.name = name;
    this.version = version;
  }

  @Override
  public String toString() {
    return (name + " " + version).trim();
  }
}
