/*
 * An interface with no methods, used as the type of a CustomViewPager field.
 */
package com.cynonex.comm;

public interface PageScrollCallback{
}
