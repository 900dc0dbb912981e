package org.peltara.math11;

import java.util.Vector;

/**
 A formula parsed from its text into a tree of FormulaTreeNodes.<br>
<br>
 The text may hold numbers (2, 0.75), variables (a run of letters),
 function calls (sin(x), max(a,b)), + - * / ^, prefix -, postfix !,
 parentheses and spaces.  An operand that follows another with no
 sign between them is multiplied by it, as in 2x or (x+1)(x-1).<br>
<br>
 The formula's text comes back in pieces from formulaToStrings(),
 last piece first; getNode(i) is the node that piece i belongs to.

 @see FormulaTreeNode
 @see FormulaParseException
*/
public class Formula
{
  /**
   * Null for a blank formula; only the parsing constructor sets it.
   */
  private String text;
  /**
   * Index of the next character to parse; it only moves forward.
   */
  private int pos = 0;
  private String indepVariable = "x";
  // Pieces of the text and the nodes they belong to, last piece first.
  private Vector pieces = new Vector (), owners = new Vector ();

  /**
   Creates a blank formula, which shows nothing.
  */
  public Formula ()
  {
  }

  /**
   Parses text into a formula.  Faulty text throws a
   FormulaParseException that marks the fault.
  */
  public Formula (String text) throws FormulaParseException
  {
    this.text = text;
    FormulaTreeNode root = parseSum ();
    // Text left over after a whole sum, as in "2)", is a fault at its first character.
    if (peek () != 0)
      throw fault ("Unexpected " + text.charAt (pos), pos, pos + 1);
    // Pieces are built only after the whole text has parsed, so a faulty text leaves none.
    addPieces (root);
  }

  /**
   Returns the pieces of the formula's text, last piece first.
   An implicit multiplication is the piece "[[*]]".
  */
  public String[] formulaToStrings ()
  {
    // A fresh array on each call, so callers may change it without touching the pieces.
    String[] s = new String[pieces.size ()];
    pieces.copyInto (s);
    return (s);
  }

  /**
   Returns the node that piece i belongs to, or null.
  */
  public FormulaTreeNode getNode (int i)
  {
    if (i < 0 || i >= owners.size ())
      return (null);
    return ((FormulaTreeNode)owners.elementAt (i));
  }

  /**
   Sets the independent variable, "x" until set; the variable
   nodes that read the old one then read v.
  */
  public void setIndepVariable (String v)
  {
    for (int i = 0; i < pieces.size (); ++i)
    {
      FormulaTreeNode n = getNode (i);
      // Only the variable's own piece is renamed, and the parentheses it owns, as in "(x)", stay.
      // Setting n.text also makes the node's toString() give v.
      if (n.getType () == 8 && n.getId () == i && n.text.equals (indepVariable))
      {
	n.text = v;
	pieces.setElementAt (v, i);
      }
    }
    indepVariable = v;
  }

  /**
   Adds the pieces of n and its children, last piece first.
  */
  private void addPieces (FormulaTreeNode n)
  {
    int type = n.getType ();
    // Pieces go in reverse reading order: closing parentheses and a postfix ! come first, opening
    // ones and a prefix sign last. For example, "(x)!" gives "!", ")", "x", "(".
    for (int p = 0; p < n.parens; ++p)
      addPiece (")", n);
    if (type == 15)
      addOwnPiece (n);
    if (type == 9)
      addPiece (")", n);

    for (int i = n.getNumChildren () - 1; i >= 0; --i)
    {
      addPieces (n.getChild (i));
      // The sign stands between the two operands; a function's arguments take commas.
      if (i > 0 && type == 9)
	addPiece (",", n);
      else if (i > 0)
	addOwnPiece (n);
    }

    if (type == 9)
      addPiece ("(", n);
    // Types 6 to 9 stand before their operands, so in this reversed order their own piece comes
    // after them.
    if (type >= 6 && type <= 9)
      addOwnPiece (n);
    for (int p = 0; p < n.parens; ++p)
      addPiece ("(", n);
  }

  private void addOwnPiece (FormulaTreeNode n)
  {
    // Set before the piece is added, so id is the index that piece gets.
    n.id = pieces.size ();
    // An implicit product shows no sign, so it gets the marker instead of "*".
    addPiece (n.implicit ? "[[*]]" : n.toString (), n);
  }

  private void addPiece (String s, FormulaTreeNode n)
  {
    pieces.addElement (s);
    owners.addElement (n);
  }

  private FormulaParseException fault (String message, int p, int e)
  {
    return (new FormulaParseException (message, text, p, e));
  }

  /**
   Skips spaces and returns the next character, or 0 at the end.
  */
  private char peek ()
  {
    while (pos < text.length () && text.charAt (pos) == ' ')
      ++pos;
    // 0 marks the end; no operator test and no startsOperand matches it.
    return (pos < text.length () ? text.charAt (pos) : 0);
  }

  private void expect (char c) throws FormulaParseException
  {
    if (peek () != c)
      throw fault ("Missing " + c, pos, pos + 1);
    // Consumes c only once it is found; otherwise the fault marks the one character where c should
    // be.
    ++pos;
  }

  private static FormulaTreeNode join (int type, String sign,
				       FormulaTreeNode a, FormulaTreeNode b)
  {
    FormulaTreeNode n = new FormulaTreeNode (type, sign);
    n.children.addElement (a);
    if (b != null)
      n.children.addElement (b);
    return (n);
  }

  /**
   Terms joined by + and -.
  */
  private FormulaTreeNode parseSum () throws FormulaParseException
  {
    FormulaTreeNode n = parseProduct ();
    for (char c = peek (); c == '+' || c == '-'; c = peek ())
    {
      ++pos;
      // indexOf gives 1 for + and 2 for -, their node types. The loop makes both left-associative:
      // 5-2-1 is (5-2)-1.
      n = join ("+-".indexOf (c) + 1, "" + c, n, parseProduct ());
    }
    return (n);
  }

  /**
   Factors joined by *, / or by nothing at all.
  */
  private FormulaTreeNode parseProduct () throws FormulaParseException
  {
    FormulaTreeNode n = parseFactor ();
    for (char c = peek (); c == '*' || c == '/' || startsOperand (c); c = peek ())
    {
      // An operand right after a factor is an implicit product, and its first character is left
      // for parseFactor. It shares the level of * and /, so 1/2x is (1/2)x.
      boolean implicit = startsOperand (c);
      if (!implicit)
	++pos;
      n = join (c == '/' ? 4 : 3, implicit ? "*" : "" + c, n, parseFactor ());
      n.implicit = implicit;
    }
    return (n);
  }

  /**
   A prefix -, or an operand with any postfix ! and a ^ that
   binds to the right.
  */
  private FormulaTreeNode parseFactor () throws FormulaParseException
  {
    if (peek () == '-')
    {
      ++pos;
      // A prefix minus takes a whole factor, so -2^2 is -(2^2), and "--2" nests.
      return (join (6, "-", parseFactor (), null));
    }

    FormulaTreeNode n = parseOperand ();
    // Each ! wraps what came before it: 3!! is (3!)!.
    while (peek () == '!')
    {
      ++pos;
      n = join (15, "!", n, null);
    }
    if (peek () == '^')
    {
      ++pos;
      // The right side is a whole factor, so 2^3^2 is 2^(3^2), 2^-1 parses, and 2^3! is 2^(3!).
      n = join (5, "^", n, parseFactor ());
    }
    return (n);
  }

  private static boolean startsOperand (char c)
  {
    return (Character.isLetterOrDigit (c) || c == '.' || c == '(');
  }

  /**
   A number, a variable, a function call or a formula in parentheses.
  */
  private FormulaTreeNode parseOperand () throws FormulaParseException
  {
    char c = peek ();
    int start = pos;
    FormulaTreeNode n;
    // This also catches the end of the text and an empty call argument, as in "f()".
    if (!startsOperand (c))
      throw fault ("Operand expected", pos, pos + 1);

    if (c == '(')
    {
      ++pos;
      n = parseSum ();
      expect (')');
      // Parentheses add no node; the inner node counts them, so ((x)) is x with parens 2.
      n.parens++;
    }
    else if (!Character.isLetter (c))
    {
      // Digits and dots in any order. Double.valueOf turns away runs such as "1.2.3" or ".", and
      // the node keeps the text as typed.
      while (pos < text.length ()
	     && (Character.isDigit (text.charAt (pos)) || text.charAt (pos) == '.'))
	++pos;
      n = new FormulaTreeNode (7, text.substring (start, pos));
      try
      {
	Double.valueOf (n.toString ());
      }
      catch (NumberFormatException e)
      {
	throw fault ("Bad number", start, pos);
      }
    }
    else
    {
      // Names take letters only, so x2 is x times 2 and xy is a single variable.
      while (pos < text.length () && Character.isLetter (text.charAt (pos)))
	++pos;
      // A name right before "(" calls a function.
      boolean call = pos < text.length () && text.charAt (pos) == '(';
      // The test reads the very next character, not peek(), so in "sin (x)" the space makes sin a
      // variable multiplied by (x).
      n = new FormulaTreeNode (call ? 9 : 8, text.substring (start, pos));
      if (call)
      {
	do
	{
	  // Steps past "(" the first time, and past each "," after that.
	  ++pos;
	  n.children.addElement (parseSum ());
	}
	while (peek () == ',');
	expect (')');
      }
    }
    return (n);
  }
}
