// Stand-in for the host IDE's web.xml reader and writer.
package oracle.jdeveloper.xml.j2ee.war;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.xml.sax.SAXException;

public class WebAppIO
{
  private WebApp _webApp;

  /**
   * A new, empty web-app.
   */
  public Object create()
  {
    XMLDocument doc = new XMLDocument();
    doc.appendChild(doc.createElementNS("http://java.sun.com/xml/ns/javaee", "web-app"));
    _webApp = new WebApp(doc);
    return _webApp;
  }

  public void load(InputStream in) throws IOException, SAXException
  {
    DOMParser parser = new DOMParser();
    parser.parse(in);
    in.close();
    _webApp = new WebApp(parser.getDocument());
  }

  public WebApp getWebApp()
  {
    return _webApp;
  }

  /**
   * Writes the web-app and closes the stream.
   */
  public void write(OutputStream out) throws IOException
  {
    _webApp._document.print(out);
    out.close();
  }
}
