/*
 * Checks FormulaDisplay's drawing by comparing pixels. One frame and one display, which is made
 * with no formula, are shared by all tests: the frame is packed once and disposed of at the end.
 * Each draw calls update() and paints into an image of the display's 300 by 60 size. Because the
 * display is shared, a test that changes a setting sets it back.
 */
package org.peltara.gui11;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.peltara.math11.Formula;

public class FormulaDisplayTest
{
  private static Frame frame = new Frame ();
  private static FormulaDisplay display = new FormulaDisplay (null);

  @BeforeClass
  public static void showInFrame ()
  {
    display.setPreferredSize (new Dimension (300, 60));
    frame.add (display);
    // Packing lays the display out at its preferred 300 by 60 before any test paints it.
    frame.pack ();
  }

  @AfterClass
  public static void close ()
  {
    frame.dispose ();
  }

  /**
   The pixels that paint draws after update().
  */
  private static int[] draw ()
  {
    display.update ();
    BufferedImage img = new BufferedImage (300, 60, BufferedImage.TYPE_INT_RGB);
    display.paint (img.getGraphics ());
    return (img.getRGB (0, 0, 300, 60, null, 0, 300));
  }

  private static int[] draw (String text) throws Exception
  {
    display.setFormula (new Formula (text));
    return (draw ());
  }

  @Test
  public void showsImplicitSignOnlyAfterAVariable () throws Exception
  {
    // x2 must look exactly like x*2, while 2x must differ from 2*x.
    assertArrayEquals (draw ("x*2"), draw ("x2"));
    assertFalse (Arrays.equals (draw ("2*x"), draw ("2x")));
  }

  @Test
  public void showsNumbersAsFractions () throws Exception
  {
    // "1/2x" parses as (1/2)*x, because / and an implicit * join from the left, so with fractions
    // on, 0.5x must draw the same pixels.
    int[] plain = draw ("1/2x");
    display.setUseFractions (true);
    int[] fraction = draw ("0.5x");
    // This is reset before the assert, so a failure cannot leave fractions on for later tests.
    display.setUseFractions (false);
    assertArrayEquals (plain, fraction);
  }

  @Test
  public void coloursANodeByItsId () throws Exception
  {
    Formula f = new Formula ("2x+1");
    display.setFormula (f);
    // With pieces taken last first, "2x+1" gives 1, +, x, [[*]], 2, so piece 2 is x, whose id is
    // 2.
    display.setNodeColor (Color.red, f.getNode (2).getId ());
    boolean red = false;
    int[] pixels = draw ();
    for (int i = 0; i < pixels.length; ++i)
      red |= pixels[i] == Color.red.getRGB ();
    assertTrue (red);
  }
}
