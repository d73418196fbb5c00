// Stand-in for the host IDE's URL file system, for file: URLs.
package oracle.ide.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;

public final class URLFileSystem
{
  private URLFileSystem()
  {
  }

  public static boolean exists(URL url)
  {
    return toFile(url).exists();
  }

  public static InputStream openInputStream(URL url) throws IOException
  {
    return new FileInputStream(toFile(url));
  }

  public static OutputStream openOutputStream(URL url) throws IOException
  {
    return new FileOutputStream(toFile(url));
  }

  public static boolean mkdirs(URL url)
  {
    return toFile(url).mkdirs();
  }

  /**
   * Non-file URLs throw IllegalArgumentException here, unlike the IDE's URL file system, which
   * also handles other schemes.
   */
  private static File toFile(URL url)
  {
    try
    {
      return new File(url.toURI());
    }
    catch (URISyntaxException e)
    {
      throw new IllegalArgumentException(url.toString(), e);
    }
  }
}
