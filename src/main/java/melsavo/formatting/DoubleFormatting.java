package melsavo.formatting;

/**
 * This is a class containing methods for double -&gt; string formatting.
 */

public final class DoubleFormatting {
    
    public static String complexToString(double re, double im){
        
        // A negative im prints its own minus sign, so (1, -2) gives "(1.0-2.0i)". An im of -0.0
        // counts as zero.
        if(im==0.0)
            return "("+re+")";
        else if(im<0.0)
            return "("+re+""+im+"i)";
        else
            return "("+re+"+"+im+"i)";
    }
    
    
    private DoubleFormatting() {
    }
}
