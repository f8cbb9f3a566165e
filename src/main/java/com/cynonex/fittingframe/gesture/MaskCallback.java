/*
 * Marker interface with no methods; MaskModelView only stores the instance handed to setListener.
 */
package com.cynonex.fittingframe.gesture;

public interface MaskCallback
{
}
