/*
 * Mutable double-precision 3D point with distance helpers, Vector3 offsets and integer export.
 * Methods that take a result write into it and return it, so callers can reuse the shared tmp and
 * tmp2 instances instead of allocating. translate moves this point in place.
 */
package net.brironix.tools;

public class Point3 {
    /**
     * Shared scratch points; the references are final, but their coordinates are overwritten by
     * any caller.
     */
    public static final Point3 tmp = new Point3(0.0d, 0.0d, 0.0d);
    public static final Point3 tmp2 = new Point3(0.0d, 0.0d, 0.0d);
    public double x;
    public double y;
    public double z;

    public double distance() {
        return Math.sqrt(squaredDistance());
    }

    /**
     * Squared distance from the origin, so (3, 4, 0) gives 25 and distance() gives 5.
     */
    public double squaredDistance() {
        return (this.x * this.x) + (this.y * this.y) + (this.z * this.z);
    }

    public double squaredDistance(Point3 p) {
        return ((p.x - this.x) * (p.x - this.x)) + ((p.y - this.y) * (p.y - this.y)) + ((p.z - this.z) * (p.z - this.z));
    }

    public double distance(Point3 p) {
        return Math.sqrt(squaredDistance(p));
    }

    public void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(Point3 p) {
        this.x = p.x;
        this.y = p.y;
        this.z = p.z;
    }

    public Point3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Point3 minus(Vector3 v, Point3 result) {
        // All coordinates are computed before set runs, so passing this point as result is
        // allowed.
        result.set(this.x - v.x, this.y - v.y, this.z - v.z);
        return result;
    }

    public Point3 plus(Vector3 v, Point3 result) {
        result.set(this.x + v.x, this.y + v.y, this.z + v.z);
        return result;
    }

    public Point3 plus(Vector3 v, double mul, Point3 result) {
        // For example, (1, 0, 0) plus v = (0, 2, 0) times 0.5 gives (1, 1, 0).
        result.set(this.x + (v.x * mul), this.y + (v.y * mul), this.z + (v.z * mul));
        return result;
    }

    public void translate(Vector3 v, double mul) {
        this.x += v.x * mul;
        this.y += v.y * mul;
        this.z += v.z * mul;
    }

    public void translate(Vector3 v) {
        this.x += v.x;
        this.y += v.y;
        this.z += v.z;
    }

    // Writes x, y, z into a 5-int stride array; the last two slots are left untouched.
    public void putIn5(int[] coords, int i) {
        // The casts truncate toward zero, so -2.7 is stored as -2.
        coords[(i * 5) + 0] = (int) this.x;
        coords[(i * 5) + 1] = (int) this.y;
        coords[(i * 5) + 2] = (int) this.z;
    }

    public void putIn3(int[] coords, int i) {
        // Point i fills slots 3i to 3i + 2, so i = 2 writes slots 6, 7 and 8.
        coords[(i * 3) + 0] = (int) this.x;
        coords[(i * 3) + 1] = (int) this.y;
        coords[(i * 3) + 2] = (int) this.z;
    }

    @Override
    public String toString() {
        // Coordinates are truncated to ints, so (1.9, -0.5, 3) prints as [1 0 3].
        return "[" + ((int) this.x) + " " + ((int) this.y) + " " + ((int) this.z) + "]";
    }
}
