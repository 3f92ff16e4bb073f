package unnamed;

public interface Copyable {

  /**
   * Creates a copy of this object.
   *
   * @return A copy of this object.
   */
  public Copyable copy();
}
