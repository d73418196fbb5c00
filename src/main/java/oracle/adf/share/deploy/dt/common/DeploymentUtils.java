/*
 * Copies one file, named by URL, into a deployment module's archive under a given entry path, then
 * adds that entry to the module's contents. A missing source does nothing, and an I/O failure is
 * logged at info level instead of being thrown.
 */
package oracle.adf.share.deploy.dt.common;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import oracle.adf.share.deploy.dt.weblogic.EarDeployListener;
import oracle.adf.share.logging.ADFLogger;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DeploymentModule;

public class DeploymentUtils
{
  /**
   * Messages go to the logger named after EarDeployListener, not after this class.
   */
  private static final ADFLogger _logger =
    ADFLogger.createADFLogger(EarDeployListener.class);

  public DeploymentUtils()
  {
    super();
  }

  public static void copyToDeploymentProfile(DeploymentModule module,
                                             URL sourceUrl, String destinationPath)
  {
    if (URLFileSystem.exists(sourceUrl))
    {
      ArchiveEntry destinationEntry = new ArchiveEntry(destinationPath, null);
      try
      {
        OutputStream out = module.openOutputStream(destinationEntry);
        if(out != null)
        {
          byte[] data = new byte[1000];
          int count;
          // Both streams are closed, on an error too.
          try (out; BufferedInputStream bIS =
            new BufferedInputStream(URLFileSystem.openInputStream(sourceUrl)))
          {
            // Reads chunks of up to 1000 bytes, so a 2500-byte source is written as 1000, 1000 and
            // 500 bytes, and the loop ends when read returns -1.
            while((count=bIS.read(data, 0, data.length))!=-1)
            {
              out.write(data, 0, count);
            }
            out.flush();
          }
        }
        
        module.addContents(destinationEntry);
      }
      catch (IOException e)
      {
        _logger.info(e);
      }
    }
  }

}
