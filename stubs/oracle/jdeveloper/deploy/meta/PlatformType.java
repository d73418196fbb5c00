// Stand-in for the host IDE's server platform types. The stand-in knows no platform families,
// so a type extends only itself.
package oracle.jdeveloper.deploy.meta;

public enum PlatformType
{
  WEBLOGIC, WEBSPHERE, JBOSS, IAS, OAS;

  public boolean isExtensionOf(PlatformType type)
  {
    return this == type;
  }
}
