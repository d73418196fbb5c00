// Stand-in for the host IDE's library definition.
package oracle.jdeveloper.library;

public class JLibrary
{
  private final String _name;

  public JLibrary(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }
}
