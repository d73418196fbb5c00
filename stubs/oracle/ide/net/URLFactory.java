// Stand-in for the host IDE's URL factory.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class URLFactory
{
  private URLFactory()
  {
  }

  /**
   * A URL as given, or else a file path.
   */
  public static URL newURL(String urlOrPath)
  {
    try
    {
      return new URL(urlOrPath);
    }
    catch (MalformedURLException e)
    {
      return toURL(new File(urlOrPath).toURI().toString());
    }
  }

  /**
   * The relative path appended to the folder, even when the path starts with '/'.
   */
  public static URL newURL(URL folder, String relative)
  {
    String base = folder.toString();
    if (!base.endsWith("/"))
      base += "/";
    return toURL(base + (relative.startsWith("/") ? relative.substring(1) : relative));
  }

  private static URL toURL(String url)
  {
    try
    {
      return new URL(url);
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(url, e);
    }
  }
}
