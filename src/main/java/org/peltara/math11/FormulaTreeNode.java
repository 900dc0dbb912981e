package org.peltara.math11;

import java.util.Vector;

/**
 One node of a Formula's tree.  The types are 1 '+', 2 '-', 3 '*',
 4 '/', 5 '^', 6 prefix '-', 7 number, 8 variable, 9 function call,
 14 the empty node of a blank formula and 15 postfix '!'.
 The id is the index of the node's own piece in
 Formula.formulaToStrings().

 @see Formula
 @see FormulaTreeWalker
*/
public class FormulaTreeNode
{
  /**
   * id stays 0 until Formula adds the node's own piece.
   */
  int type, id;
  String text;
  // Pairs of parentheses the text puts around this node.
  int parens = 0;
  // A multiplication written with no sign, as in 2x.
  boolean implicit = false;
  /**
   * Left to right: one child for prefix - and !, two for + - * / ^, and one per argument for a
   * call.
   */
  Vector children = new Vector ();

  FormulaTreeNode (int t, String s)
  {
    type = t;
    text = s;
  }

  public int getType ()
  {
    return (type);
  }

  public int getId ()
  {
    return (id);
  }

  public int getNumChildren ()
  {
    return (children.size ());
  }

  public FormulaTreeNode getChild (int i)
  {
    return ((FormulaTreeNode)children.elementAt (i));
  }

  /**
   Hands child i to the walker's visitNode.
  */
  public void visitChild (FormulaTreeWalker walker, int i)
  {
    // An i out of range throws from Vector.elementAt.
    walker.visitNode (getChild (i));
  }

  /**
   The node's own text: its sign, the number as typed, or the
   variable or function name.
  */
  public String toString ()
  {
    return (text);
  }
}
