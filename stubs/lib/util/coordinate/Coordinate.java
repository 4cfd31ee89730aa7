// Stand-in for JACUSA2, which no registry serves: written from this project's callers.
package lib.util.coordinate;

public class Coordinate {

  private final String contig;
  private final int position;

  public Coordinate(final String contig, final int position) {
    this.contig = contig;
    this.position = position;
  }

  public String getContig() {
    return contig;
  }

  public int getPosition() {
    return position;
  }
}
