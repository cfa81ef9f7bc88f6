// Stands in for the Bukkit API: the attributes that item modifiers change.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_ATTACK_DAMAGE, GENERIC_ATTACK_SPEED, GENERIC_ARMOR, GENERIC_ARMOR_TOUGHNESS, GENERIC_KNOCKBACK_RESISTANCE
}
