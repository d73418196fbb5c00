// Stand-in for the host IDE's deployment profile: a named archive built from a data container.
package oracle.jdeveloper.deploy.dt;

import oracle.ide.model.DataContainer;

public class Profile
{
  private final String _name;
  private final DataContainer _dataContainer;

  public Profile(String name, DataContainer dataContainer)
  {
    _name = name;
    _dataContainer = dataContainer;
  }

  public String getName()
  {
    return _name;
  }

  public DataContainer getDataContainer()
  {
    return _dataContainer;
  }
}
