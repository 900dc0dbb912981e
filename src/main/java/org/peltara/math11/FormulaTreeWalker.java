package org.peltara.math11;

/**
 Visits the nodes of a Formula's tree, one node a call.

 @see FormulaTreeNode#visitChild
*/
public interface FormulaTreeWalker
{
  /**
   * Gets one node a call; going on to the children is up to the walker, as through visitChild.
   */
  public void visitNode (FormulaTreeNode n);
}
