package melsavo.math;

/**
 * Conceptual superset of {@link Real} - set of numbers that contain
 * real numbers but also include some other values, not necessarily real numbers.
 * 
 * Examples: 
 *   Complex numbers with real part and infinitesimal imaginary part.
 *   Complex numbers with real part and maybe infinitesimal imaginary part other than infinitesimal bivector (like octonion)
 *   Taylor series with real coefficient at zero power.
 */
public interface SupersetOfReal<R extends SupersetOfReal<R>>
        extends Ring<R>, VectorOverReals<R>
{
    /**
     * True when the value has no non-real component, so getReal describes it completely. For
     * Superreal this means eps is 0.
     */
    public boolean isReal();
    
    /**
     * Returns the real part as a double.
     */
    public double getReal();

    /**
     * Returns true if any of the components is NaN
     */
    public boolean isNaN();
    
}
