/*
 * Checks Formula's pieces, node types, ids, how tightly its signs bind and renaming, then the
 * ranges its faults mark and SMath's fraction text.
 */
package org.peltara.math11;

import static org.junit.Assert.*;

import org.junit.Test;

public class FormulaTest
{
  /**
   The pieces in reading order, each with its node's type,
   marked ' where the piece is not the node's own.
  */
  private static String read (Formula f)
  {
    // Walking from the last index yields the text in reading order; ' marks a bracket or comma
    // piece that belongs to a node but is not its own piece.
    String[] s = f.formulaToStrings ();
    String text = "";
    for (int i = s.length - 1; i >= 0; --i)
    {
      FormulaTreeNode n = f.getNode (i);
      text += s[i] + n.getType () + (n.getId () == i ? " " : "' ");
    }
    return (text);
  }

  @Test
  public void parsesPiecesTypesAndIds () throws FormulaParseException
  {
    Formula f = new Formula ("-2x^2/max(a, b)+(x-1)*3!");
    assertEquals ("-6 27 [[*]]3 x8 ^5 27 /4 max9 (9' a8 ,9' b8 )9' "
		  + "+1 (2' x8 -2 17 )2' *3 37 !15 ", read (f));
    // The formula has 22 pieces, indexes 0 to 21, so index 22 gives null.
    assertNull (f.getNode (22));
    // ^ binds above the implicit *, which binds as / does.
    assertEquals (5, f.getNode (15).getChild (0).getChild (1).getType ());
    // ^ binds to the right.
    assertEquals (5, new Formula ("2^3^2").getNode (3).getChild (1).getType ());

    Formula g = new Formula ("2(x)+x");
    // The ( and ) pieces belong to the inner x node but are not its own piece, so only the two x
    // pieces become t.
    g.setIndepVariable ("t");
    assertArrayEquals (new String[] {"t", "+", ")", "t", "(", "[[*]]", "2"},
		       g.formulaToStrings ());
  }

  @Test
  public void faultsMarkTheirRange ()
  {
    String[] texts = {"2+*3", "(x+1", ""};
    // Holds a start and an end position for each text in turn; in "2+*3" the * at 2 stands where
    // an operand must be, so the range is 2 to 3.
    int[] ranges = {2, 3, 4, 4, 0, 0};
    for (int i = 0; i < texts.length; ++i)
      try
      {
	new Formula (texts[i]);
	fail (texts[i]);
      }
      catch (FormulaParseException e)
      {
	assertEquals (texts[i], ranges[2*i], e.getPos ());
	assertEquals (texts[i], ranges[2*i + 1], e.getEndPos ());
      }
  }

  @Test
  public void convertsToFractions () throws DecimalsException
  {
    // With q=1, -0.2 rounds to 0 and is off by 0.2; with q=5 it gives p=-1 exactly, so the result
    // is "-1/5".
    assertEquals ("-1/5", SMath.convert_to_fraction (-0.2, 0));
    assertEquals ("2", SMath.convert_to_fraction (2.0, 0));
    try
    {
      // The call must throw, because no denominator up to the default 1000 comes within 1e-9 of
      // 3.14159.
      SMath.convert_to_fraction (3.14159, 0);
      fail ();
    }
    catch (DecimalsException e)
    {
    }
  }
}
