package com.lorretec;

/** A node of a document type declaration, of the given node type. */
public abstract class DtdNode {
    public final int nodeType;

    public DtdNode(int nodeType) {
        this.nodeType = nodeType;
    }
}
