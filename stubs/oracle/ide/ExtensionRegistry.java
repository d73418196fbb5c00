// Stand-in for the host IDE's extension registry: each extension's system folder lies under the
// system property ide.system.dir (default: the temporary folder).
package oracle.ide;

import java.io.File;
import java.net.URL;

import oracle.ide.net.URLFactory;

public final class ExtensionRegistry
{
  private static final ExtensionRegistry _registry = new ExtensionRegistry();

  private ExtensionRegistry()
  {
  }

  public static ExtensionRegistry getExtensionRegistry()
  {
    return _registry;
  }

  /**
   * The folder <ide.system.dir>/<id>/.
   */
  public URL getSystemDirectory(String id)
  {
    String systemDir = System.getProperty("ide.system.dir", System.getProperty("java.io.tmpdir"));
    return URLFactory.newURL(URLFactory.newURL(new File(systemDir).getAbsolutePath()), id + "/");
  }
}
