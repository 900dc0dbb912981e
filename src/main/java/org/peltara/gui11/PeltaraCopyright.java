package org.peltara.gui11;

import java.applet.Applet;
import java.awt.Label;

/**
 A one-line copyright notice of Peltara on the applet's background color.
*/
public class PeltaraCopyright extends Label
{
  public PeltaraCopyright (Applet applet)
  {
    super ("Copyright (c) Peltara", Label.CENTER);
    // Copied once; a later change to the applet's background is not followed.
    setBackground (applet.getBackground ());
  }
}
