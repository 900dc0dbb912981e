package org.peltara.gui11;

import java.applet.Applet;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 Runs an applet as a program: a Frame titled with the applet's
 class name, holding the menu bar and the applet.  It calls the
 applet's init() and start(), then packs and shows itself.
 The close box disposes of it.
*/
public class PeltaraApplicationFrame extends Frame
{
  public PeltaraApplicationFrame (Applet applet, MenuBar mb)
  {
    // The full class name, so a class in the default package gives just its simple name.
    super (applet.getClass ().getName ());
    setMenuBar (mb);
    add ("Center", applet);
    addWindowListener (new WindowAdapter ()
      {
	public void windowClosing (WindowEvent e)
	{
	  dispose ();
	}
      });

    // init() runs before pack(), so the components it adds count toward the packed size.
    applet.init ();
    applet.start ();
    // Packed and shown on the event thread, which also lays the frame out
    // as its window's resize events come in: from another thread the two race
    // and can shrink the applet's canvas to nothing.
    try
    {
      // invokeAndWait throws an Error if this constructor itself runs on the event thread.
      EventQueue.invokeAndWait (new Runnable ()
	{
	  public void run ()
	  {
	    pack ();
	    setVisible (true);
	  }
	});
    }
    catch (Exception e)
    {
      // Wraps an interrupt, or what run() threw, so the constructor declares no checked exception.
      throw new RuntimeException (e);
    }
  }
}
