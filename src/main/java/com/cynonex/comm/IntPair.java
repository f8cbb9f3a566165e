/*
 * A mutable pair of public int fields, first and second.
 */
package com.cynonex.comm;

final class IntPair {
    public int first;
    public int second;
}
