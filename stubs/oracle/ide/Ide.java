// Stand-in for the host IDE's global services: the Oracle home is the system property
// ide.oracle.home (default: the working directory).
package oracle.ide;

public final class Ide
{
  private Ide()
  {
  }

  /**
   * The Oracle home folder, ending in '/'.
   */
  public static String getOracleHomeDirectory()
  {
    String home = System.getProperty("ide.oracle.home", System.getProperty("user.dir"));
    return home.endsWith("/") ? home : home + "/";
  }
}
