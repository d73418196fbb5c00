// Stand-in for the ADF runtime's class utilities.
package oracle.adf.share.common;

public final class ClassUtils
{
  private ClassUtils()
  {
  }

  public static ClassLoader getClassLoader()
  {
    return Thread.currentThread().getContextClassLoader();
  }
}
