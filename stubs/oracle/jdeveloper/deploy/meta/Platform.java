// Stand-in for the host IDE's target server platform.
package oracle.jdeveloper.deploy.meta;

public class Platform
{
  private final PlatformType _type;

  public Platform(PlatformType type)
  {
    _type = type;
  }

  public PlatformType getType()
  {
    return _type;
  }
}
