/*
 * Something that writes its XML form to a Writer.
 */
package com.lorretec;

import java.io.IOException;
import java.io.Writer;

public interface XmlWritable {
    void write(Writer writer) throws IOException;
}
