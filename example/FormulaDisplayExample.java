import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import org.peltara.gui11.FormulaDisplay;
import org.peltara.math11.Formula;
import org.peltara.math11.FormulaParseException;

/**
 Shows the formula given as the first argument in a FormulaDisplay,
 with fractions on.  Faulty text prints the fault and exits with 1.
*/
public class FormulaDisplayExample
{
  public static void main (String[] args)
  {
    // Starts as null only so the compiler sees it assigned; System.exit ends the run before a null
    // could reach the display.
    Formula f = null;
    try
    {
      // Needs at least one argument; any after the first are ignored.
      f = new Formula (args[0]);
    }
    catch (FormulaParseException e)
    {
      System.err.print (e);
      System.exit (1);
    }

    FormulaDisplay display = new FormulaDisplay (f);
    display.setUseFractions (true);
    final Frame frame = new Frame ("FormulaDisplay");
    frame.add ("Center", display);
    frame.addWindowListener (new WindowAdapter ()
      {
	public void windowClosing (WindowEvent e)
	{
	  frame.dispose ();
	}
      });
    frame.setSize (400, 150);
    frame.setVisible (true);
  }
}
