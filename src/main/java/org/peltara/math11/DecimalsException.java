package org.peltara.math11;

/**
 Thrown when a value has no fraction form.

 @see SMath#convert_to_fraction
*/
public class DecimalsException extends Exception
{
  public DecimalsException (String message)
  {
    // Carries only the message; the value appears only in its text.
    super (message);
  }
}
