// Stand-in for the BASIC-for-Android runtime's XML SAX parser: raises <event>_StartElement and <event>_EndElement.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import java.io.InputStream;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class SaxParser {
    private BA ba;

    public void Initialize(BA ba) { this.ba = ba; }

    /** Parses the stream; each element's start and end raise eventName_StartElement(uri, name, attributes)
     *  and eventName_EndElement(uri, name, text). */
    public void Parse(InputStream in, final String eventName) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(in, new DefaultHandler() {
            private StringBuilder text = new StringBuilder();

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                text.setLength(0);
                AttributesWrapper a = new AttributesWrapper();
                a.setObject(attributes);
                ba.raiseEvent(SaxParser.this, eventName + "_StartElement", uri, localName, a);
            }

            @Override
            public void characters(char[] ch, int start, int length) { text.append(ch, start, length); }

            @Override
            public void endElement(String uri, String localName, String qName) {
                StringBuilderWrapper sb = new StringBuilderWrapper();
                sb.Initialize();
                sb.Append(text.toString());
                text.setLength(0);
                ba.raiseEvent(SaxParser.this, eventName + "_EndElement", uri, localName, sb);
            }
        });
    }

    public static class AttributesWrapper extends AbsObjectWrapper<Attributes> {
    }
}
