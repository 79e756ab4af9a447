/*
 * Empty abstract class with no members; subclasses inherit only Object's behavior.
 */
package com.lorretec;

public abstract class AbstractEmptyBase {}
