/*
 * Each sword type pairs the key of its config section, read as swords.<key>, with a display name
 * that uses & colour codes and is translated before it is shown.
 */
package com.zalvivel.enums;

import lombok.Getter;

@Getter
public enum SwordType {
    FIRE("fire", "&c&lFire Sword"),
    LIGHTNING("lightning", "&e&lLightning Sword"),
    TELEPORT("teleport", "&5&lTeleport Sword"),
    LIFE_STEAL("life_steal", "&4&lLife Steal Sword"),
    FREEZE("freeze", "&b&lFreeze Sword");

    private final String configKey;
    private final String displayName;

    SwordType(String configKey, String displayName) {
        this.configKey = configKey;
        this.displayName = displayName;
    }

}
