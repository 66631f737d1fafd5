package net.brironix.tools;

public class Vector3 {
    /**
     * Shared scratch vector that any caller may overwrite, so it must not hold a value across
     * calls.
     */
    public static final Vector3 tmp = new Vector3(0.0d, 0.0d, 0.0d);
    public double x;
    public double y;
    public double z;

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(Vector3 v) {
        this.x = v.x;
        this.y = v.y;
        this.z = v.z;
    }

    public double length() {
        return Math.sqrt((this.x * this.x) + (this.y * this.y) + (this.z * this.z));
    }

    /**
     * Scales this vector to length 1 and returns it, so calls can be chained. A zero vector has
     * no direction and is left as it is.
     */
    public Vector3 normalize() {
        double l = length();
        if (l != 0) {
            this.x /= l;
            this.y /= l;
            this.z /= l;
        }
        return this;
    }

    public double dotProduct(Vector3 v) {
        return (this.x * v.x) + (this.y * v.y) + (this.z * v.z);
    }

    /**
     * result = this - v*mul. All components are computed before set runs, so result may be this
     * vector or v itself.
     */
    public Vector3 minus(Vector3 v, double mul, Vector3 result) {
        result.set(this.x - (v.x * mul), this.y - (v.y * mul), this.z - (v.z * mul));
        return result;
    }

    /**
     * Cross product a x b into result, which is returned. (1,0,0) x (0,1,0) gives (0,0,1). result
     * may be a or b.
     */
    public static Vector3 product(Vector3 a, Vector3 b, Vector3 result) {
        result.set((a.y * b.z) - (a.z * b.y), (a.z * b.x) - (a.x * b.z), (a.x * b.y) - (a.y * b.x));
        return result;
    }

    /**
     * Expresses v, given in the base (i, j, k), in world coordinates: v.x*i + v.y*j + v.z*k.
     * result may be v itself.
     */
    public static Vector3 vectorInBase(Vector3 v, Vector3 i, Vector3 j, Vector3 k, Vector3 result) {
        result.set((v.x * i.x) + (v.y * j.x) + (v.z * k.x),
                (v.x * i.y) + (v.y * j.y) + (v.z * k.y),
                (v.x * i.z) + (v.y * j.z) + (v.z * k.z));
        return result;
    }
}
