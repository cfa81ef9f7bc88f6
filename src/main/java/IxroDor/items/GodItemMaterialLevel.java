/*
 * Defines the charm kinds whose items come in levels. Each constant overrides createItem to build
 * a GodItem of the Charm type from a fixed material, code name and description, passing the
 * requested level through, so one constant yields one item per level.
 */
package IxroDor.items;

import IxroDor.utils.ItemType;

import org.bukkit.Material;

public enum GodItemMaterialLevel {
    THUNDER_CHARM{
        @Override
        public GodItem createItem(int level){
            return new GodItem(Material.DIAMOND, "thunder_axe_charm", ItemType.Charm, "Gives damage when using lightning/Charm level: ",level);
        }
    },
    TRICKSTER_CHARM{
        @Override
        public GodItem createItem(int level) {
            return new GodItem(Material.IRON_INGOT, "trickster_chestplate_charm", ItemType.Charm, "Gives speed when invisible/Charm level: ",level);
        }
    },
    SHIELD_CHARM{
        @Override
        public GodItem createItem(int level) {
            return new GodItem(Material.AMETHYST_SHARD, "shield_wall_charm", ItemType.Charm, "Add Testudo ability (at low HP)/Charm level: ",level);
        }
    };

    public abstract GodItem createItem(int level);
}
