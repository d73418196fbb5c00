// Stand-in for the ADF runtime's logger: a java.util.logging logger that also logs a Throwable.
package oracle.adf.share.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ADFLogger extends Logger
{
  private ADFLogger(String name)
  {
    super(name, null);
    setParent(Logger.getLogger(""));
  }

  public static ADFLogger createADFLogger(Class<?> cls)
  {
    return new ADFLogger(cls.getName());
  }

  public void info(Throwable t)
  {
    log(Level.INFO, t.toString(), t);
  }

  public void fine(Throwable t)
  {
    log(Level.FINE, t.toString(), t);
  }

  public void finest(Throwable t)
  {
    log(Level.FINEST, t.toString(), t);
  }
}
