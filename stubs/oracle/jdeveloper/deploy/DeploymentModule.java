// Stand-in for the host IDE's deployment module: the archive under construction, held in memory
// until the host writes it out.
package oracle.jdeveloper.deploy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DeploymentModule
{
  private final Map<String, ArchiveEntry> _entries = new LinkedHashMap<String, ArchiveEntry>();
  private final Map<String, byte[]> _data = new HashMap<String, byte[]>();
  private final Manifest _manifest = new Manifest();
  private boolean _includeManifest = false;

  public DeploymentModule()
  {
    _manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
  }

  /**
   * The bytes written become the entry's contents when the stream is closed.
   */
  public OutputStream openOutputStream(final ArchiveEntry entry)
  {
    return new ByteArrayOutputStream()
    {
      @Override
      public void close()
      {
        _data.put(entry.getName(), toByteArray());
      }
    };
  }

  /**
   * Reads the bytes last written for the entry, else its source file, else nothing.
   */
  public InputStream openInputStream(ArchiveEntry entry) throws IOException
  {
    byte[] data = _data.get(entry.getName());
    if (data == null && entry._source != null)
      return entry._source.openStream();
    return new ByteArrayInputStream(data == null ? new byte[0] : data);
  }

  public void addContents(ArchiveEntry entry)
  {
    _entries.put(entry.getName(), entry);
  }

  public ArchiveEntry getEntryByName(String name)
  {
    return _entries.get(name);
  }

  public Iterator<ArchiveEntry> getArchiveEntries()
  {
    return _entries.values().iterator();
  }

  public void removeEntry(String name)
  {
    _entries.remove(name);
    _data.remove(name);
  }

  public void setIncludeManifest(boolean includeManifest)
  {
    _includeManifest = includeManifest;
  }

  public Manifest getManifest()
  {
    return _manifest;
  }

  /**
   * The host's packaging step: writes every registered entry as a jar, led by the manifest when
   * it is included.
   */
  public void write(OutputStream out) throws IOException
  {
    ZipOutputStream zip = _includeManifest ? new JarOutputStream(out, _manifest)
                                           : new ZipOutputStream(out);
    for (ArchiveEntry entry : _entries.values())
    {
      zip.putNextEntry(new ZipEntry(entry.getName()));
      try (InputStream in = openInputStream(entry))
      {
        in.transferTo(zip);
      }
      zip.closeEntry();
    }
    zip.finish();
  }
}
