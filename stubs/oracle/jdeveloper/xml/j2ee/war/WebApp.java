// Stand-in for the host IDE's web.xml model: its listeners, in the web-app's namespace.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WebApp
{
  final XMLDocument _document;

  WebApp(XMLDocument document)
  {
    _document = document;
  }

  /**
   * The listener element whose listener-class is the given class, or null.
   */
  public Element findListener(String className)
  {
    NodeList classes = _document.getElementsByTagNameNS(namespace(), "listener-class");
    for (int i = 0; i < classes.getLength(); i++)
    {
      if (className.equals(classes.item(i).getTextContent().trim()))
        return (Element)classes.item(i).getParentNode();
    }
    return null;
  }

  public void addListener(String className)
  {
    Element listener = _document.createElementNS(namespace(), "listener");
    listener.appendChild(_document.createElementNS(namespace(), "listener-class"))
            .setTextContent(className);
    _document.getDocumentElement().appendChild(listener);
  }

  private String namespace()
  {
    return _document.getDocumentElement().getNamespaceURI();
  }
}
