package org.peltara.gui11;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuComponent;
import java.awt.MenuContainer;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 Builds the menus of a program and handles their events.
*/
public class MenuCreator
{
  /**
   Returns a MenuBar with a File menu holding one Exit item,
   whose action events go to al.
  */
  public static MenuBar createOnlyExitMenu (ActionListener al)
  {
    MenuItem exit = new MenuItem ("Exit");
    exit.addActionListener (al);
    Menu file = new Menu ("File");
    file.add (exit);
    MenuBar mb = new MenuBar ();
    mb.add (file);
    return (mb);
  }

  /**
   For the Exit item's event, closes the Frame that holds its menu
   bar and returns true; any other event returns false.
  */
  public static boolean processExitEvent (ActionEvent ae)
  {
    // Any MenuItem whose action command is "Exit" counts; by default that command is the item's
    // label.
    if (!(ae.getSource () instanceof MenuItem)
	|| !"Exit".equals (ae.getActionCommand ()))
      return (false);

    // Climbs from the item through its menu and menu bar to the first container that is no menu
    // component. An item in no menu ends at null, so nothing is disposed, yet true is still
    // returned.
    MenuContainer parent = ((MenuItem)ae.getSource ()).getParent ();
    while (parent instanceof MenuComponent)
      parent = ((MenuComponent)parent).getParent ();
    if (parent instanceof Frame)
      ((Frame)parent).dispose ();
    return (true);
  }
}
