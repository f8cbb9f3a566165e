/*
 * Callback that PhotoModelView invokes when one of its item views is clicked.
 */
package com.cynonex.fittingframe.gesture;

public interface ModelClickCallback
{
  void onModelClick();
}
