package oracle.adf.share.deploy.dt.res;

import java.util.ListResourceBundle;

/**
 * Base resource bundle of the deployment add-in. No code reads a key, so it holds none.
 */
public class Bundle extends ListResourceBundle
{
  protected Object[][] getContents()
  {
    return new Object[0][];
  }
}
