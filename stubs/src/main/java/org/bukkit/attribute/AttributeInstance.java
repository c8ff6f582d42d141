// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.attribute;

public class AttributeInstance {
    private final double value;

    public AttributeInstance(double value) { this.value = value; }

    public double getValue() { return value; }
}
