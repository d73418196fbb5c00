// Stand-in for the XML parser's parse error.
package oracle.xml.parser.v2;

import org.xml.sax.SAXException;

public class XMLParseException extends SAXException
{
  public XMLParseException(Exception cause)
  {
    super(cause);
  }
}
