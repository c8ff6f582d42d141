// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.util;

public class Vector {
    private double x;
    private double y;
    private double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    public double lengthSquared() { return x * x + y * y + z * z; }

    public Vector normalize() { return multiply(1 / Math.sqrt(lengthSquared())); }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }
}
