// Stand-in for the XML parser: a namespace-aware Xerces parser that builds an XMLDocument.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DOMParser
{
  private final org.apache.xerces.parsers.DOMParser _parser =
    new org.apache.xerces.parsers.DOMParser();

  public DOMParser()
  {
    try
    {
      _parser.setProperty("http://apache.org/xml/properties/dom/document-class-name",
                          XMLDocument.class.getName());
    }
    catch (SAXException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public void parse(InputStream in) throws XMLParseException, SAXException, IOException
  {
    parse(new InputSource(in));
  }

  public void parse(Reader in) throws XMLParseException, SAXException, IOException
  {
    parse(new InputSource(in));
  }

  public XMLDocument getDocument()
  {
    return (XMLDocument)_parser.getDocument();
  }

  private void parse(InputSource source) throws XMLParseException, SAXException, IOException
  {
    try
    {
      _parser.parse(source);
    }
    catch (SAXParseException e)
    {
      throw new XMLParseException(e);
    }
  }
}
