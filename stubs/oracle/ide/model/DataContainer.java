// Stand-in for the host IDE's data container: what a profile is built from.
package oracle.ide.model;

public interface DataContainer
{
}
