package org.peltara.math11;

/**
 * FormulaParseException.
 * Keeps up with where the problem occured in the Formula.
 * getPos and getEndPos return the marked range in the Formula.
 * <br><br>
 * An example of how to use formula parse exception
 * <pre>
 * try
 * {
 *   // formula parse 
 * }
 * catch (FormulaParseException exc)
 * {
 *   // error processing goes here
 * }
 * </pre>
 *
 * @see Formula
 */
public class FormulaParseException extends Exception
{
	String msg;
	String equation;
	int pos, endPos;

        public FormulaParseException (String message, String f, int p, int e)
	{
	    msg = message;
	    equation = f;

	    // pos is clamped to [0, length] and endPos to [pos, length]. For example, a length of 5
	    // with p=7 and e=2 gives pos 5 and endPos 5.
	    if (p < 0)
		p = 0;
	    if (p > equation.length())
		p = equation.length();
	    pos = p;

	    if (e < 0)
		e = 0;
	    if (e < p)
		e = p;
	    if (e > equation.length())
		e = equation.length();
	    endPos = e;
	    System.out.println ("Start = " + p + ", end = " + e);
	}

	public String getEquation ()
	{
	    return (equation);
	}

	public String getMessage()
	{
	    return (msg);
	}

	public int getPos()
	{
	    return (pos);
	}

	public int getEndPos()
	{
	    System.out.println ("end pos = " + endPos);
	    return (endPos);
	}
	
	public String toString()
	{
	    String part = equation + "\n";
	    // The spaces put the caret under the character at pos; endPos is not shown.
	    for (int i = 0; i < pos; ++i)
		part += " ";
	    part += "^\n";
	    part += msg + "\n";
	    return (part);
	}
}
