package com.cynonex.fittingframe.gesture;

public abstract interface ModelClickCallback
{
  /**
   * Called for a click on any frame; the frame is not passed in.
   */
  public abstract void onModelClick();
}
