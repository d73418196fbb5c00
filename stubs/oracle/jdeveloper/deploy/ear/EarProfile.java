// Stand-in for the host IDE's EAR deployment profile.
package oracle.jdeveloper.deploy.ear;

import oracle.ide.model.DataContainer;
import oracle.jdeveloper.deploy.dt.Profile;

public class EarProfile<T extends DataContainer> extends Profile
{
  public EarProfile(String name, T dataContainer)
  {
    super(name, dataContainer);
  }

  @Override
  @SuppressWarnings("unchecked")
  public T getDataContainer()
  {
    return (T)super.getDataContainer();
  }
}
