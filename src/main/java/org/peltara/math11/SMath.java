package org.peltara.math11;

/**
 Math helpers for showing numbers.
*/
public class SMath
{
  /**
   Returns value as the text of a fraction p/q in lowest terms,
   or of a whole number, with the smallest q up to maxDenominator
   (0 means 1000) that is within 1e-9 of value.
   For example, 0.75 gives "3/4" and -0.2 gives "-1/5".
  */
  public static String convert_to_fraction (double value, int maxDenominator)
    throws DecimalsException
  {
    // A negative maxDenominator runs no loop and always throws.
    if (maxDenominator == 0)
      maxDenominator = 1000;

    // The smallest q that fits is in lowest terms.
    for (int q = 1; q <= maxDenominator; ++q)
    {
      long p = Math.round (value * q);
      // The tolerance is absolute, so 1e-12 comes back as "0". NaN and the infinities never pass
      // and always throw.
      if (Math.abs (value - (double)p / q) <= 1e-9)
	return (q == 1 ? "" + p : p + "/" + q);
    }
    throw new DecimalsException (value + " has no fraction with a denominator up to "
				 + maxDenominator);
  }
}
