/*
 * Lists the unlevelled god items. Each constant overrides createItem to call GodItem's
 * four-argument constructor with a material, a code name that selects items/<code>.yml, an
 * ItemType and a description in which '/' marks line breaks. Every call builds a new stack and,
 * through the constructor, hands it to ItemRegister.
 */
package IxroDor.items;

import IxroDor.utils.ItemType;

import org.bukkit.Material;

/**
 * Create new GodItem in list of enums
 */
public enum GodItemMaterial {
    /**
     * Format: IN_GAME_NAME { public GodItem createItem() { return new GodItem(MATERIAL_TYPE, "resources (internal) name", TYPE, "description"); } },
     */
    THUNDER_AXE {
        @Override
        public GodItem createItem() {
            return new GodItem(Material.DIAMOND_AXE, "thunder_axe", ItemType.MeleeWeapon,
                    "(Hit) - Strike Lightning");
        }
    },

    BOOTS_LEAPING {
        @Override
        public GodItem createItem() {
            return new GodItem(Material.DIAMOND_BOOTS, "boots_leaping", ItemType.Armor,
                    "(Sneak + Jump) - Leap forward");
        }
    },

    TRICKSTER_CHESTPLATE {
        @Override
        public GodItem createItem() {
            return new GodItem(Material.CHAINMAIL_CHESTPLATE, "trickster_chestplate", ItemType.Armor,
                    "(Sneak) - Become invisible");
        }
    },

    NECROMANCER_CROWN {
        @Override
        public GodItem createItem() {
            return new GodItem(Material.GOLDEN_HELMET, "necromancer_crown", ItemType.Armor,
                    "Undead won't attack/Chance to get a spawn egg on every/undead killed");
        }
    },

    SHIELD_WALL {
        @Override
        public GodItem createItem() {
            return new GodItem(Material.SHIELD, "shield_wall", ItemType.Misc,
                    "(Sneak + Right Click) - Summon wall");
        }
    };

    /**
     * Each call reloads the item's YAML file and builds a fresh stack.
     */
    public abstract GodItem createItem();

}
