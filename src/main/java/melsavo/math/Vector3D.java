/*
 * Immutable three-component double vector with sums, weighted sums, scaling, dot and cross
 * products, lengths and interpolation, each returning a new instance. EPSILON sets the tolerance
 * that equals, orthogonal and parallel apply to squared distances or raw products, while isZero
 * compares exactly. The fast variants differ only in taking square roots through FastMath.sqrt.
 */
package melsavo.math;

import melsavo.LongHashing;
import melsavo.WithLongHash;

public final class Vector3D
        implements AbelianGroup<Vector3D>, VectorOverReals<Vector3D>, WithLongHash
{
    private final double _x;
    private final double _y;
    private final double _z;
    public double x() {
        return _x;
    }
    public double y() {
        return _y;
    }
    public double z() {
        return _z;
    }
    public Vector3D(double x, double y, double z) {
        this._x = x;
        this._y = y;
        this._z = z;
    }
    public static final Vector3D V0 = new Vector3D(0, 0, 0);
    public static final Vector3D Vx = new Vector3D(1, 0, 0);
    public static final Vector3D Vy = new Vector3D(0, 1, 0);
    public static final Vector3D Vz = new Vector3D(0, 0, 1);
    
    @Override
    public Vector3D add(Vector3D v) {
        return new Vector3D(_x + v._x, _y + v._y, _z + v._z);
    }
    public Vector3D add(double a, Vector3D v) {
        // Adds a times v in one step: [1,1,1].add(2, Vx) gives [3,1,1].
        return new Vector3D(_x + a*v._x, _y + a*v._y, _z + a*v._z);
    }

    @Override
    public Vector3D sub(Vector3D v) {
        return new Vector3D(_x - v._x, _y - v._y, _z - v._z);
    }
    public double scMul(Vector3D v) {
        return _x * v._x + _y * v._y + _z * v._z;
    }
    public Vector3D vecMul(Vector3D v) {
        // Cross product in right-handed order: Vx.vecMul(Vy) gives [0,0,1], equal to Vz, and the
        // reverse order gives its negation.
        return new Vector3D(_y*v._z - _z*v._y, _z*v._x - _x*v._z, _x*v._y - _y*v._x);
    }
    
    @Override
    public Vector3D neg() {
        return new Vector3D(-_x, -_y, -_z);
    }
    
    public static final double EPSILON = 1E-5;
    
    @Override
    public Vector3D mul(double d) {
        return new Vector3D(_x*d, _y*d, _z*d);
    }

    @Override
    public Vector3D div(double d) {
        return new Vector3D(_x/d, _y/d, _z/d);
    }

    public boolean orthogonal(Vector3D v) {
        // Tests the raw dot product, not an angle, so the result depends on the lengths: long,
        // nearly orthogonal vectors may fail and short ones pass.
        return Math.abs(this.scMul(v)) < EPSILON;
    }
    public boolean parallel(Vector3D v) {
        // The squared length of the cross product is compared, so it is likewise scaled by both
        // lengths.
        return this.vecMul(v).absSq() < EPSILON;
    }

    public double absSq() {
        return _x*_x + _y*_y + _z*_z;
    }
    public double abs() {
        return Math.sqrt(absSq());
    }
    public double fastAbs() {
        return FastMath.sqrt(absSq());
    }
    public static double absSq(Vector3D v1, Vector3D v2) {
        double x = v1._x-v2._x;
        double y = v1._y-v2._y;
        double z = v1._z-v2._z;
        return x*x + y*y + z*z;
    }
    public static double abs(Vector3D v1, Vector3D v2) {
        return Math.sqrt(absSq(v1, v2));
    }
    public static double fastAbs(Vector3D v1, Vector3D v2) {
        return FastMath.sqrt(absSq(v1, v2));
    }
    
    public Vector3D versor(double length) {
        // A zero vector has no direction and returns V0 instead of dividing by zero; otherwise
        // [3,4,0].versor(10) scales by 10/5 to [6,8,0].
        double a = abs();
        if (a == 0)
            return V0;
        else
            return mul(length / a);
    }
    public Vector3D fastVersor(double length) {
        double a = fastAbs();
        if (a == 0)
            return V0;
        else
            return mul(length / a);
    }
    @Override
    public String toString() {
        return "["+_x+", "+_y+", "+_z+"]";
    }
    public static Vector3D sum(double w1, Vector3D v1, double w2, Vector3D v2, double w3, Vector3D v3) {
        // Weighted sum w1·v1 + w2·v2 + w3·v3, computed per component without building intermediate
        // vectors.
        double x = w1*v1._x + w2*v2._x + w3*v3._x;
        double y = w1*v1._y + w2*v2._y + w3*v3._y;
        double z = w1*v1._z + w2*v2._z + w3*v3._z;
        return new Vector3D(x, y, z);
    }
    public static Vector3D sum(double w1, Vector3D v1, double w2, Vector3D v2) {
        double x = w1*v1._x + w2*v2._x;
        double y = w1*v1._y + w2*v2._y;
        double z = w1*v1._z + w2*v2._z;
        return new Vector3D(x, y, z);
    }
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof Vector3D) {
            Vector3D v = (Vector3D)o;
            // Equality within a tolerance on squared distance: [0,0,0] and [0.002,0,0] differ by
            // 4E-6, which is below 1E-5, so they are equal.
            return absSq(this, v) < EPSILON;
        }
        else return false;
    }
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 79 * hash + (int) (Double.doubleToLongBits(this._x) ^ (Double.doubleToLongBits(this._x) >>> 32));
        hash = 79 * hash + (int) (Double.doubleToLongBits(this._y) ^ (Double.doubleToLongBits(this._y) >>> 32));
        hash = 79 * hash + (int) (Double.doubleToLongBits(this._z) ^ (Double.doubleToLongBits(this._z) >>> 32));
        return hash;
    }
    public boolean isNaN() {
        return Double.isNaN(_x) || Double.isNaN(_y) || Double.isNaN(_z);
    }

    /**
     * Linear interpolation: progress 0 yields source, 1 yields target, and 0.25 from [0,0,0] to
     * [4,8,0] yields [1,2,0]; values outside 0 to 1 extrapolate.
     */
    public static Vector3D between(Vector3D source, double progress, Vector3D target) {
        return new Vector3D(
                source._x*(1 - progress) + target._x*progress,
                source._y*(1 - progress) + target._y*progress,
                source._z*(1 - progress) + target._z*progress);
    }

    @Override
    public boolean isZero() {
        // Exact comparison, unlike equals, so a vector equal to V0 within tolerance need not be
        // zero here.
        return _z == 0 && _x == 0 && _y == 0;
    }

    @Override
    public long longHashCode() {
        long hash = 7;
        hash =  79 * hash + LongHashing.hash(this._x);
        hash =  79 * hash + LongHashing.hash(this._y);
        hash =  79 * hash + LongHashing.hash(this._z);
        return hash;
    }

    /**
     * With no arguments the result is [0,0,0].
     */
    public static Vector3D sum(Vector3D...vs) {
        double x = 0, y = 0, z = 0;
        for (Vector3D v : vs) {
            x+=v._x;
            y+=v._y;
            z+=v._z;
        }
        return new Vector3D(x, y, z);
    }
}
