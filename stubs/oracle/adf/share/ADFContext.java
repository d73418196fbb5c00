// Stand-in for the ADF runtime's context. Contexts are registered under a name; the current one,
// which no ADF application set up here, carries no application UID.
package oracle.adf.share;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ADFContext
{
  private static final Map<String, ADFContext> _named = new ConcurrentHashMap<String, ADFContext>();
  private static final ADFContext _current = new ADFContext(null);
  private final String _applicationUID;

  public ADFContext(String applicationUID)
  {
    _applicationUID = applicationUID;
  }

  public static void put(String name, ADFContext context)
  {
    _named.put(name, context);
  }

  public static ADFContext get(String name)
  {
    return _named.get(name);
  }

  public static ADFContext getCurrent()
  {
    return _current;
  }

  public String getADFApplicationUID()
  {
    return _applicationUID;
  }
}
