package org.peltara.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 Stacks the components one under another in the order they were
 added, starting at the top ("North").  Each is given its preferred
 size and centred across the width ("Center").
*/
public class StackLayout implements LayoutManager
{
  /**
   * start is not stored; the stack always starts at the top.
   */
  public StackLayout (String start)
  {
  }

  /**
   * Nothing to record, since sizing and layout read parent.getComponents() each time.
   */
  public void addLayoutComponent (String name, Component comp)
  {
  }

  public void removeLayoutComponent (Component comp)
  {
  }

  /**
   The widest component by the sum of the heights, plus insets.
  */
  public Dimension preferredLayoutSize (Container parent)
  {
    // For example, parts of 100x20 and 60x30 inside insets of 5 give 110x60.
    Insets in = parent.getInsets ();
    Dimension d = new Dimension (0, in.top + in.bottom);
    Component[] c = parent.getComponents ();
    for (int i = 0; i < c.length; ++i)
    {
      Dimension p = c[i].getPreferredSize ();
      d.width = Math.max (d.width, p.width);
      d.height += p.height;
    }
    d.width += in.left + in.right;
    return (d);
  }

  public Dimension minimumLayoutSize (Container parent)
  {
    return (preferredLayoutSize (parent));
  }

  public void layoutContainer (Container parent)
  {
    Insets in = parent.getInsets ();
    int width = parent.getSize ().width - in.left - in.right, y = in.top;
    Component[] c = parent.getComponents ();
    for (int i = 0; i < c.length; ++i)
    {
      Dimension p = c[i].getPreferredSize ();
      // A component wider than the space gets a negative offset and spills over both sides;
      // nothing is clipped at the bottom.
      c[i].setBounds (in.left + (width - p.width)/2, y, p.width, p.height);
      y += p.height;
    }
  }
}
