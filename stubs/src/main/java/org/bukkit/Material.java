// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit;

public enum Material {
    AIR(false), STONE(true), NETHERITE_SWORD(false), BLACK_STAINED_GLASS_PANE(true), BARRIER(true);

    private final boolean solid;

    Material(boolean solid) { this.solid = solid; }

    public boolean isAir() { return this == AIR; }

    public boolean isSolid() { return solid; }
}
