/*
 * Holds a DTD notation declaration and writes it out as markup; the constructor passes 14 to the
 * parent and stores the name and the two optional identifiers as given.
 */
package com.lorretec;

import java.io.IOException;
import java.io.Writer;

public class NotationNode extends DtdNode implements XmlWritable {
    public final String name;
    public final String publicId;
    public final String systemId;

    public NotationNode(String name, String publicId, String systemId) {
        super(14);
        this.name = name;
        this.publicId = publicId;
        this.systemId = systemId;
    }

    @Override
    public void write(Writer writer) throws IOException {
        writer.write("<!NOTATION ");
        writer.write(this.name);
        // Examples: systemId "a.gif" alone gives <!NOTATION n SYSTEM "a.gif">; publicId "p" plus
        // systemId "s" gives <!NOTATION n PUBLIC "p" "s">; both null gives <!NOTATION n>.
        if (this.publicId != null) {
            writer.write(" PUBLIC \"");
            writer.write(this.publicId);
            writer.write('"');
        } else if (this.systemId != null) {
            writer.write(" SYSTEM");
        }
        if (this.systemId != null) {
            writer.write(" \"");
            writer.write(this.systemId);
            writer.write('"');
        }
        writer.write('>');
    }
}
