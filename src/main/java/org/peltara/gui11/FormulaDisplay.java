package org.peltara.gui11;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Hashtable;
import java.util.Stack;

import org.peltara.math11.DecimalsException;
import org.peltara.math11.Formula;
import org.peltara.math11.FormulaTreeNode;
import org.peltara.math11.FormulaTreeWalker;
import org.peltara.math11.SMath;

/**
 Displays a Formula.  The formula is purely a viewing device.
 No input can be done to the formula.<br>
<br>
The constructor takes a Formula; if it is null, a new blank
Formula is used instead.<br>
<br>
You can set up a default variable to use with 
<code>setIndependentVariable</code>.<br>
<br>
You can change the display in any of the following ways:<br>
<ul>
<li>Change the font used with setFormulaFont.</li>
<li>The text is drawn in a bold serif font which shrinks to fit
in the space if the formula is too large.</li>
<li>Set colors per node id with setNodeColor(col, id); the id is
returned by the FormulaTreeNode.getId() method.</li>
</ul>

 @see org.peltara.math11.Formula
 @see org.peltara.math11.FormulaTreeNode
 @see org.peltara.math11.FormulaTreeWalker
*/

public class FormulaDisplay extends Canvas implements FormulaTreeWalker
{
	/**
	 * Static, so the two-argument constructor changes the flag for every instance.
	 */
	static boolean slope=false;
  private Image buffer;
  private Hashtable colors = new Hashtable();
  private Stack colorStack = new Stack();
  private Font font = null;
  private int fontSize = 10;
  private Formula formula;
  private Stack textStack = new Stack();
  private boolean useFractions = false;
  private int xbuf = 5, ybuf = 5;

  /**
   Creates a new FormulaDisplay object from an existing 
   Formula.
  */
  public FormulaDisplay (Formula f)
  {
    setFormula (f);
  }

  /**
   Creates a new FormulaDisplay from an existing
   Formula and sets the shared slope flag.
  */
  public FormulaDisplay (Formula f, boolean slo)
  {
	  setFormula(f);
	  slope=slo;
  }

  public Font getFormulaFont ()
  {
    return (font);
  }

  public int getXBuffer()
  {
      return (xbuf);
  }

  public int getYBuffer()
  {
      return (ybuf);
  }

  /**
   Repaints this object with the currently set Formula.
   The Formula will be centered and sized to fit in the object.
  */
  public void paint (Graphics g)
  {
    // The buffer is built only on the first paint. After that, formula or color changes show only
    // once update() is called.
    if (buffer == null)
      update();

    if (buffer != null)
      g.drawImage (buffer, 0, 0, this);
  }

  /**
   Instead of changing anything, it just 
   conveniently calls paint(Graphics) with a graphics object for this object.
  */
  public void repaint()
  {
	  // Draws at once on the calling thread instead of queuing a repaint.
	  Graphics g = this.getGraphics();
	  paint(g);
	  if (g != null)
	      g.dispose();
  }

  public void setBuffers (int xb, int yb)
  {
      if (xb < 0)
	  xb = 0;

      if (yb < 0)
	  yb = 0;

      xbuf = xb;
      ybuf = yb;
  }

  public void setFormula(Formula f)
  {
    if (f == null)
      formula = new Formula ();
    else
      formula = f;
    // Node ids from the previous formula no longer apply, so their colors are dropped.
    resetNodeColors ();
  }

  public void setFormulaFont (Font f)
  {
      font = f;
  }

  public void setIndependentVariable (String v)
  {
      formula.setIndepVariable (v);
  }

  /**
   Sets the color used for displaying the part of the formula
   with id id.  This id can be found by looking at the 
   <i>id</i> of appropriate nodes in a formula's
   formula tree.
  */
  public void setNodeColor (Color col, int id)
  {
    // Hashtable rejects null values, so a null col throws here.
    colors.put (new Integer(id), col);
  }

  public Color getNodeColor (int id)
  {
    Color col = (Color)colors.get (new Integer(id));
    if (col == null)
      col = Color.black;
    return (col);
  }

  /**
   Removes any color information about this Formula; as
   a result all parts will be displayed in black.
  */
  public void resetNodeColors ()
  {
    colors.clear();
  }

  /**
   Sets whether or not to use fraction representations of real numbers
   in the formula.  The default is false - whatever generates the code
   for the formula is used.
   */
  public void setUseFractions(boolean useF) {
    useFractions = useF;
  }

  /**
   Recreates the internal Image of the box for the scaled Formula.
   The Image is only created once; each piece of text is drawn
   in the color set for its node id.
  */
  public void update ()
  {
    if (formula == null)
      return;

    if (buffer == null)
      buffer = createImage (this.getWidth(), this.getHeight());
    if (buffer == null)
      return;

    Graphics g = buffer.getGraphics();
    if (g == null)
      return;
    g.setFont(font);

    // background
    g.setColor (Color.white);
    g.fillRect (0, 0, this.getWidth (), this.getHeight());

    // get node texts to display
    textStack.clear();
    colorStack.clear();
    String[] s = formula.formulaToStrings();
    // Strings are taken from last to first, and textStack.get reads from the bottom, so the drawn
    // text runs in reverse index order.
    for (int i = s.length-1; i >= 0; --i)
    {
	FormulaTreeNode n = formula.getNode (i);
	if (n != null)
	{
	    // "[[*]]" markers and type-16 nodes are skipped. The only exception is a "*" shown when
	    // the marker sits after a type-7 node and before a type-8 node. Colors here are looked up
	    // by string index.
	    if (n.getType() == 7 && n.getId() == i)
		visitNode (n);
	    else if (!s[i].equals ("[[*]]")
		&& n.getType() != 16)
		displayText (s[i], getNodeColor(i));
	    else if (formula.getNode (i + 1).getType() == 8
		     && formula.getNode (i - 1).getType() == 7)
		displayText ("*", getNodeColor (i));
	}
    }

    // Find line text bounds
    String text = "";
    // The whole line is measured at once so that a single font fits all the pieces.
    for (int i = 0; i < textStack.size (); ++i)
    {
	text = text + (String)textStack.get (i);
    }
    FontMetrics fm = chooseFont(text, g);
    // W and H include the buffers on both sides. For example, a 400-wide canvas with text 190 wide
    // and xbuf 5 gives W = 200 and startx = 5 + 100 = 105.
    int W = fm.stringWidth (text) + 2*xbuf,
	H = fm.getMaxAscent() + fm.getMaxDescent() + 2*ybuf;
    int startx = xbuf + (this.getWidth () - W)/2,
	starty = ybuf + fm.getMaxAscent() + (this.getHeight() - H)/2;

    int x = startx, y = starty;
    for (int i = 0; i < textStack.size (); ++i)
    {
	// Display this word
	String txt = (String)textStack.get (i);
	// colorStack stays index-aligned with textStack because displayText always pushes onto both.
	g.setColor ((Color)colorStack.get (i));
	g.drawString (txt, x, y);
	x += fm.stringWidth (txt);
    }
    g.dispose();
  }

  /**
   Part of the FormulaTreeWalker interface; visits the current node.
  */
  public void visitNode (FormulaTreeNode n)
  {
    // Appends the node's pieces to the text and color stacks in reading order.
    int type = n.getType(), i;
    Color ncolor = getNodeColor (n.getId());

    switch (type)
    {
    // Types 1 and 2 are written left, operator, right, with no parentheses.
    case 1:
    case 2:
      n.visitChild (this, 0);
      displayText (n.toString(), ncolor);
      n.visitChild (this, 1);
      break;

    case 3:
    case 4:
    case 5:
      // Only an operand that has children gets parentheses.
      if (n.getChild(0).getNumChildren() == 0)
	// No parenths are needed around basic variables or constants
        n.visitChild (this, 0);
      else
      {
        displayText ("(", ncolor);
        n.visitChild (this, 0);
        displayText (")", ncolor);
      }

      displayText (n.toString(), ncolor);

      if (n.getChild(1).getNumChildren() == 0)
	// No parenths are needed around basic variables or constants
        n.visitChild (this, 1);
      else
      {
        displayText ("(", ncolor);
        n.visitChild (this, 1);
        displayText (")", ncolor);
      }
      break;

    // The operator comes before its single operand.
    case 6:
      displayText (n.toString(), ncolor);
      if (n.getChild (0).getNumChildren() == 0)
        n.visitChild (this, 0);
      else
      {
        displayText ("(", ncolor);
        n.visitChild (this, 0);
        displayText (")", ncolor);
      }
      break;

    case 7:
    {
		System.out.println("CONST...");
	    String s = n.toString();
	    // A fraction is shown only when the text parses as a double and the conversion does not
	    // throw. Otherwise the original text stays.
	    if (useFractions)
	    {
		Double value = new Double (1);
		boolean valFine = true;
		try {
		value = new Double (n.toString());
		} catch (NumberFormatException e) { valFine = false; }
		if (valFine)
		    try
		    { 
			s = SMath.convert_to_fraction(value, 0).toString(); 
		    }
		    catch (DecimalsException e) { /* value was not fine */ }
	    }
	    displayText (s, ncolor);
    }
      break;

    case 14:
      break;

    case 9:
    case 10:
    {
      displayText (n.toString(), ncolor);
      displayText ("(", ncolor);
      // Arguments are separated by commas; a node with no children prints as "name()".
      for (i = 0; i < n.getNumChildren(); ++i)
      {
        n.visitChild (this, i);
        if (i < n.getNumChildren()-1)
          displayText (",", ncolor);
      }
      displayText (")", ncolor);
    }
      break;

    case 8:
      displayText (n.toString(), ncolor);
      break;

    // The operator follows its single operand.
    case 15:
      if (n.getChild(0).getNumChildren() == 0)
        n.visitChild (this, 0);
      else
      {
        displayText ("(", ncolor);
        n.visitChild (this, 0);
        displayText (")", ncolor);
      }
      displayText (n.toString(), ncolor);
      break;

    case 20:
      displayText (n.toString(), ncolor);
      break;

    case 21:
      displayText (n.toString(), ncolor);
      break;
    default:
        displayText ("???", ncolor);
    }
  }

  private FontMetrics chooseFont(String text, Graphics g)
  {
    // Starts at the font set with setFormulaFont, or else at 28pt bold serif, then shrinks one
    // point at a time until the text fits in the width minus 2.
    fontSize = 28;
    g.setFont(font != null ? font : new Font("Serif", Font.BOLD, fontSize));

    FontMetrics fm = g.getFontMetrics ();
    while (fm.stringWidth (text) > this.getSize().width - 2)
    {
      Font f = g.getFont();
      g.setFont (new Font(f.getName(), f.getStyle(), f.getSize() - 1));
      fm = g.getFontMetrics ();
    }
    return fm;
  }

  private void displayText (String text, Color col)
  {
      // Keeps null out of colorStack.
      if (col == null)
	  col = Color.black;
      textStack.push (text);
      colorStack.push (col);
  }

}
