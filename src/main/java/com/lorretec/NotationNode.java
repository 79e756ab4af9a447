package com.lorretec;

import java.io.IOException;
import java.io.Writer;

public class NotationNode extends DtdNode implements XmlWritable {
    public final String name;
    public final String publicId;
    public final String systemId;

    public NotationNode(String str, String str2, String str3) {
        super(14);
        this.name = str;
        this.publicId = str2;
        this.systemId = str3;
    }

    @Override
    public void write(Writer writer) throws IOException {
        writer.write("<!NOTATION ");
        writer.write(this.name);
        if (this.publicId != null) {
            writer.write(" PUBLIC \"");
            writer.write(this.publicId);
            // closing '"'
            writer.write(34);
        } else if (this.systemId != null) {
            writer.write(" SYSTEM");
        }
        if (this.systemId != null) {
            writer.write(" \"");
            writer.write(this.systemId);
            // closing '"'
            writer.write(34);
        }
        // '>'
        writer.write(62);
    }
}
