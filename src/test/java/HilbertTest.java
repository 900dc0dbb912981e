/*
 * Runs the Hilbert program through its main method and checks its window, its label text, the
 * bounds of its level, its drawing and its Exit menu. Before each test, the window is found among
 * the frames and the applet is taken as that window's first component. After each test the window
 * is disposed of. Buttons are pressed by dispatching action events to them. The canvas is compared
 * by painting it into an offscreen image.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.peltara.gui11.PeltaraCopyright;

public class HilbertTest
{
  private Frame frame;
  private Hilbert applet;

  @Before
  public void start ()
  {
    Hilbert.main (new String[0]);
    // Frames from earlier tests can still be listed here, but once disposed of they are not
    // displayable, so only this test's window is kept.
    Frame[] frames = Frame.getFrames ();
    for (int i = 0; i < frames.length; ++i)
      if (frames[i].isDisplayable ())
	frame = frames[i];
    applet = (Hilbert)frame.getComponent (0);
  }

  @After
  public void stop ()
  {
    frame.dispose ();
  }

  private static void press (Button b)
  {
    // The event goes straight to the button's listeners on this thread, with no click needed; the
    // label becomes the action command, as it is for a Button whose command was never set.
    b.dispatchEvent (new ActionEvent (b, ActionEvent.ACTION_PERFORMED, b.getLabel ()));
  }

  private int[] drawCanvas ()
  {
    // The canvas is painted off screen, so two levels can be compared pixel by pixel as 160000
    // row-major RGB ints.
    BufferedImage img = new BufferedImage (400, 400, BufferedImage.TYPE_INT_RGB);
    applet.disp.paint (img.getGraphics ());
    return (img.getRGB (0, 0, 400, 400, null, 0, 400));
  }

  @Test
  public void startsAtLevelZeroWithButtonsAboveCopyright ()
  {
    assertTrue (frame.isShowing ());
    assertEquals ("Hilbert", frame.getTitle ());
    assertEquals ("Level 0: 1 line segment of size 1.0", applet.label.getText ());

    Component buttons = applet.bNext.getParent ();
    Container copyright = (Container)buttons.getParent ().getComponent (1);
    assertTrue (copyright.getComponent (0) instanceof PeltaraCopyright);
    assertTrue (buttons.getWidth () > 0 && buttons.getHeight () > 0);
    assertTrue (copyright.getWidth () > 0 && copyright.getHeight () > 0);
    assertTrue (buttons.getY () + buttons.getHeight () <= copyright.getY ());
  }

  @Test
  public void stagesStayBetweenZeroAndSix ()
  {
    int[] level0 = drawCanvas ();
    // Pressing Previous at level 0 must leave both the level and the label unchanged.
    press (applet.bPrevious);
    assertEquals (0, applet.disp.level);
    assertEquals ("Level 0: 1 line segment of size 1.0", applet.label.getText ());

    press (applet.bNext);
    press (applet.bNext);
    assertEquals (2, applet.disp.level);
    assertEquals ("Level 2:   64 line segments of size 1 / 9.0", applet.label.getText ());
    assertFalse (Arrays.equals (level0, drawCanvas ()));

    // From level 2, five presses would reach 7, so level 6 shows that the last press is held at
    // the top.
    for (int i = 0; i < 5; ++i)
      press (applet.bNext);
    assertEquals (6, applet.disp.level);
  }

  @Test
  public void exitClosesTheFrameButButtonsDoNot ()
  {
    // A button press first shows that ordinary action events leave the window open.
    press (applet.bNext);
    assertTrue (frame.isDisplayable ());

    Menu file = frame.getMenuBar ().getMenu (0);
    MenuItem exit = file.getItem (0);
    assertEquals ("File", file.getLabel ());
    exit.dispatchEvent (new ActionEvent (exit, ActionEvent.ACTION_PERFORMED, exit.getLabel ()));
    assertFalse (frame.isDisplayable ());
  }
}
