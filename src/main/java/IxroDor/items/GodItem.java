/*
 * Builds custom Bukkit item stacks from per-item YAML files. The main constructor loads the file
 * through Configurator, reads the name, lore, unbreakable flag, enchantment levels, attributes and
 * texture id, and writes them into the stack's ItemMeta according to the ItemType. The levelled
 * constructor first runs the main one, then reads the same file again to add a name prefix, extra
 * lore, a level number and a level texture id. Finished items go to ItemRegister under a code
 * name, and their file paths go to ItemFilesRegister. GodItemBuilder forwards to the createItem
 * methods of the material enums.
 */
package IxroDor.items;

import IxroDor.Main;
import IxroDor.configuration.Configurator;
import IxroDor.configuration.ItemFilesRegister;
import IxroDor.utils.ArmorChecker;
import IxroDor.utils.ArmorValues;
import IxroDor.utils.ItemType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Reads data from an item's .yml file
 * Uses data to create an itemstack which is then registered
 */
public class GodItem extends ItemStack {

    /**
     * Display name as read from appearance.display_name, without the prefix the levelled
     * constructor later puts on the meta.
     */
    private String name;

    /**
     * Main constructor. configFile is a path relative to the plugin data folder, and
     * getCustomConfig copies the jar's default there first if it is missing. codeName becomes the
     * meta's localized name and the key used for registration.
     */
    GodItem(Material material, String codeName, String configFile, ItemType type, String description) {
        super(material);

        // A new Configurator per item; it looks up the plugin instance when constructed.
        Configurator configurator = new Configurator();
        FileConfiguration customConfig = configurator.getCustomConfig(configFile);

        // Get vars from config
        String name = customConfig.getString("appearance.display_name");
        // Lore and description both use '/' as the line separator; a missing appearance.lore key
        // gives null, and the split below then throws NullPointerException.
        String loreText = customConfig.getString("appearance.lore");
        // getBoolean returns false for an absent key, so items stay breakable unless the file says
        // otherwise.
        boolean unbreakable = customConfig.getBoolean("unbreakable");

        // Setup ItemMeta
        ItemMeta meta = this.getItemMeta();

        // Create name and add to meta
        this.name = name;
        // Changes to this meta take effect on the stack only when it is passed back through
        // setItemMeta near the end of the constructor.
        meta.setDisplayName(name);
        // The code name is kept on the meta as its localized name, while players see the display
        // name set above.
        meta.setLocalizedName(codeName);

        // Create flavour text and add to meta
        List<String> lore = new ArrayList<>();
        // Lore layout built here: a blank line, each '/'-separated lore row, a blank line, then
        // each description row in grey italics. The levelled constructor depends on this order to
        // find the description. Example: lore "A/B" and description "X" give ["", "A", "B", "",
        // grey italic "X"]. A limit of 0 drops trailing empty pieces, so "A/" gives a single row.
        String[] loreParts = loreText.split("/", 0);
        lore.add("");
        for (String loreRow : loreParts) {
            lore.add(loreRow);
        }

        // Make a line gap for power
        lore.add("");

        // Apply grey italic code to text and add to lore
        String[] desc = description.split("/", 0);
        for (String temp : desc) {
            // The leading empty string makes the plus operators join text, so the two ChatColor
            // codes are written as a prefix in front of each row.
            lore.add("" + ChatColor.GRAY + ChatColor.ITALIC + temp);
        }

        // Create map for enchantments
        HashMap<Enchantment, Integer> enchantments = new HashMap<>();

        /**
         *  Add weapontype-dependent enchantments
         *  Takes the texture id data and creates a modelData tag from it
         */
        if (type == ItemType.MeleeWeapon) {
            // Add enchantments
            enchantments.put(Enchantment.DAMAGE_ARTHROPODS, customConfig.getInt("enchantments.bane_of_arthropods"));
            // Melee weapons read combat enchantments; a missing key gives 0 and is not applied.
            enchantments.put(Enchantment.FIRE_ASPECT, customConfig.getInt("enchantments.fire_aspect"));
            enchantments.put(Enchantment.KNOCKBACK, customConfig.getInt("enchantments.knockback"));
            enchantments.put(Enchantment.LOOT_BONUS_MOBS, customConfig.getInt("enchantments.looting"));
            enchantments.put(Enchantment.DAMAGE_ALL, customConfig.getInt("enchantments.sharpness"));
            enchantments.put(Enchantment.DAMAGE_UNDEAD, customConfig.getInt("enchantments.smite"));
            enchantments.put(Enchantment.SWEEPING_EDGE, customConfig.getInt("enchantments.sweeping_edge"));
            enchantments.put(Enchantment.DURABILITY, customConfig.getInt("enchantments.unbreaking"));
            enchantments.put(Enchantment.VANISHING_CURSE, customConfig.getInt("enchantments.curse_of_vanishing"));

            // Add tooltip data
            AttributeModifier modifier = new AttributeModifier(
                    UUID.randomUUID(),
                    "generic.attack_damage",
                    (customConfig.getDouble("attributes.damage") - 1.0),
                    AttributeModifier.Operation.ADD_NUMBER,
                    EquipmentSlot.HAND
            );
            // The config holds the totals shown to the player, and the modifier adds to the
            // player's base values, so 1 is taken from damage and 4 from speed. Example: damage 9
            // and speed 1.6 become modifiers of 8.0 and -2.4, while the tooltip lines below print
            // 9.0 and 1.6.
            meta.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, modifier);
            // A second modifier with its own random UUID, also bound to the main hand.
            modifier = new AttributeModifier(
                    UUID.randomUUID(),
                    "generic.attack_speed",
                    (customConfig.getDouble("attributes.speed") - 4.0),
                    AttributeModifier.Operation.ADD_NUMBER,
                    EquipmentSlot.HAND
            );
            meta.addAttributeModifier(Attribute.GENERIC_ATTACK_SPEED, modifier);
            lore.add("");
            lore.add(ChatColor.GRAY + "When in Main Hand:");
            // Double.toString writes whole numbers with a trailing .0, so a configured damage of 9
            // shows as "9.0 Attack Damage".
            lore.add(ChatColor.DARK_GREEN + " " + Double.toString(customConfig.getDouble("attributes.damage")) + " Attack Damage");
            lore.add(ChatColor.DARK_GREEN + " " + Double.toString(customConfig.getDouble("attributes.speed")) + " Attack Speed");
            // Hiding attributes removes the game's own modifier tooltip, so only the hand-written
            // "When in Main Hand" lines appear and the derived values such as 8.0 and -2.4 stay
            // out of view.
            meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);

            // Texture id for resource pack
            Integer modelData = customConfig.getInt("appearance.texture_id");
            // getInt gives 0 when appearance.texture_id is absent, and that 0 is still set as
            // custom model data.
            meta.setCustomModelData(modelData);

        /**
         * Add armor-dependent enchantments
         * Add texture id data to data tag, from resource pack
         */
        } else if (type == ItemType.Armor) {
            // Add enchantments
            enchantments.put(Enchantment.PROTECTION_EXPLOSIONS, customConfig.getInt("enchantments.blast_protection"));
            // Enchantments shared by all armor pieces; slot-specific ones are added inside the
            // slot blocks below.
            enchantments.put(Enchantment.BINDING_CURSE, customConfig.getInt("enchantments.curse_of_binding"));
            enchantments.put(Enchantment.PROTECTION_FIRE, customConfig.getInt("enchantments.fire_protection"));
            enchantments.put(Enchantment.PROTECTION_PROJECTILE, customConfig.getInt("enchantments.projectile_protection"));
            enchantments.put(Enchantment.PROTECTION_ENVIRONMENTAL, customConfig.getInt("enchantments.protection"));
            enchantments.put(Enchantment.THORNS, customConfig.getInt("enchantments.thorns"));
            enchantments.put(Enchantment.PROTECTION_EXPLOSIONS, customConfig.getInt("enchantments.blast_protection"));
            enchantments.put(Enchantment.DURABILITY, customConfig.getInt("enchantments.unbreaking"));
            enchantments.put(Enchantment.VANISHING_CURSE, customConfig.getInt("enchantments.curse_of_vanishing"));

            // Add tooltip data
            String armor = customConfig.getString("attributes.armor");
            String toughness = customConfig.getString("attributes.armor_toughness");
            String knockback = customConfig.getString("attributes.knockback_resistance");

            // These zeros remain when a value is neither a known tier name nor a parsable number.
            int armorPoints = 0;
            int toughnessPoints = 0;
            double knockbackPoints = 0;

            // Try checking if the string data is an enum named int
            toughnessPoints = ArmorValues.toughness(toughness);
            // Named values are resolved first through ArmorValues; a numeric string then overrides
            // that result in the parse attempts below.
            knockbackPoints = ArmorValues.knockback_resistance(knockback);

            // Try converting string values to ints
            try { armorPoints = Integer.parseInt(armor); } catch (Exception e) {}
            try { toughnessPoints = Integer.parseInt(toughness); } catch (NumberFormatException ignored) {}
            try { knockbackPoints = Double.parseDouble(knockback); } catch (NumberFormatException ignored) {}

            // Check by slot
            if (ArmorChecker.isHelmet(material)) {
                // Helmet-only enchantments, added on top of the shared armor enchantments.
                enchantments.put(Enchantment.WATER_WORKER, customConfig.getInt("enchantments.aqua_affinity"));
                enchantments.put(Enchantment.OXYGEN, customConfig.getInt("enchantments.respiration"));

                // A tier name found in the helmet table replaces any parsed number; otherwise the
                // parsed or default value stays.
                if (ArmorValues.helmetValues.containsKey(armor)) {
                    armorPoints = ArmorValues.helmetValues.get(armor);
                }

                // Armor values are used as configured, with nothing subtracted as in the weapon
                // branches.
                AttributeModifier armorModifier = new AttributeModifier(
                        UUID.randomUUID(),
                        "generic.armor",
                        armorPoints,
                        AttributeModifier.Operation.ADD_NUMBER,
                        EquipmentSlot.HEAD
                );
                // The armor branch sets no HIDE_ATTRIBUTES flag, so the game's own tooltip shows
                // these three modifiers.
                meta.addAttributeModifier(Attribute.GENERIC_ARMOR, armorModifier);
                AttributeModifier toughnessModifier = new AttributeModifier(
                        UUID.randomUUID(),
                        "generic.armor_toughness",
                        toughnessPoints,
                        AttributeModifier.Operation.ADD_NUMBER,
                        EquipmentSlot.HEAD
                );
                meta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughnessModifier);
                AttributeModifier knockbackModifier = new AttributeModifier(
                        UUID.randomUUID(),
                        "generic.knockback_resistance",
                        knockbackPoints,
                        AttributeModifier.Operation.ADD_NUMBER,
                        EquipmentSlot.HEAD
                );
                meta.addAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE, knockbackModifier);

            } if (ArmorChecker.isChestplate(material)) {
                // Same steps as the helmet block, using the chestplate table and
                // EquipmentSlot.CHEST; chestplates read no extra enchantments.
                if (ArmorValues.chestplateValues.containsKey(armor)) {
                    armorPoints = ArmorValues.chestplateValues.get(armor);
                }

                AttributeModifier armorModifier = new AttributeModifier(
                        UUID.randomUUID(),
                        "generic.armor",
                        armorPoints,
                        AttributeModifier.Operation.ADD_NUMBER,
                        EquipmentSlot.CHEST
                );
                meta.addAttributeModifier(Attribute.GENERIC_ARMOR, armorModifier);
                AttributeModifier toughnessModifier = new AttributeModifier(
                        UUID.randomUUID(),
                        "generic.armor_toughness",
                        toughnessPoints,
                        AttributeModifier.Operation.ADD_NUMBER,
                        EquipmentSlot.CHEST
                );
                meta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughnessModifier);
                AttributeModifier knockbackModifier = new AttributeModifier(
                        UUID.randomUUID(),
                        "generic.knockback_resistance",
                        knockbackPoints,
                        AttributeModifier.Operation.ADD_NUMBER,
                        EquipmentSlot.CHEST
                );
                meta.addAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE, knockbackModifier);
            } if (ArmorChecker.isLeggings(material)) {
                // Swift sneak is read only for leggings; the rest mirrors the helmet block on
                // EquipmentSlot.LEGS.
                enchantments.put(Enchantment.SWIFT_SNEAK, customConfig.getInt("enchantments.swift_sneak"));

                if (ArmorValues.leggingsValues.containsKey(armor)) {
                    armorPoints = ArmorValues.leggingsValues.get(armor);
                }

                AttributeModifier armorModifier = new AttributeModifier(
                        UUID.randomUUID(),
                        "generic.armor",
                        armorPoints,
                        AttributeModifier.Operation.ADD_NUMBER,
                        EquipmentSlot.LEGS
                );
                meta.addAttributeModifier(Attribute.GENERIC_ARMOR, armorModifier);
                AttributeModifier toughnessModifier = new AttributeModifier(
                        UUID.randomUUID(),
                        "generic.armor_toughness",
                        toughnessPoints,
                        AttributeModifier.Operation.ADD_NUMBER,
                        EquipmentSlot.LEGS
                );
                meta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughnessModifier);
                AttributeModifier knockbackModifier = new AttributeModifier(
                        UUID.randomUUID(),
                        "generic.knockback_resistance",
                        knockbackPoints,
                        AttributeModifier.Operation.ADD_NUMBER,
                        EquipmentSlot.LEGS
                );
                meta.addAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE, knockbackModifier);
            } if (ArmorChecker.isBoots(material)) {
                // Boots read four extra enchantments before the armor, toughness and knockback
                // modifiers are bound to EquipmentSlot.FEET.
                enchantments.put(Enchantment.PROTECTION_FALL, customConfig.getInt("enchantments.feather_falling"));
                enchantments.put(Enchantment.SOUL_SPEED, customConfig.getInt("enchantments.soul_speed"));
                enchantments.put(Enchantment.DEPTH_STRIDER, customConfig.getInt("enchantments.depth_strider"));
                enchantments.put(Enchantment.FROST_WALKER, customConfig.getInt("enchantments.frost_walker"));

                if (ArmorValues.bootsValues.containsKey(armor)) {
                    armorPoints = ArmorValues.bootsValues.get(armor);
                }

                AttributeModifier armorModifier = new AttributeModifier(
                        UUID.randomUUID(),
                        "generic.armor",
                        armorPoints,
                        AttributeModifier.Operation.ADD_NUMBER,
                        EquipmentSlot.FEET
                );
                meta.addAttributeModifier(Attribute.GENERIC_ARMOR, armorModifier);
                AttributeModifier toughnessModifier = new AttributeModifier(
                        UUID.randomUUID(),
                        "generic.armor_toughness",
                        toughnessPoints,
                        AttributeModifier.Operation.ADD_NUMBER,
                        EquipmentSlot.FEET
                );
                meta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughnessModifier);
                AttributeModifier knockbackModifier = new AttributeModifier(
                        UUID.randomUUID(),
                        "generic.knockback_resistance",
                        knockbackPoints,
                        AttributeModifier.Operation.ADD_NUMBER,
                        EquipmentSlot.FEET
                );
                meta.addAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE, knockbackModifier);
            }

            // Set once for the armor piece, after whichever slot blocks matched.
            Integer modelData = customConfig.getInt("appearance.texture_id");
            meta.setCustomModelData(modelData);

        /**
         * Add bow-dependent enchantments
         * Add texture id data to data tag, from resource pack
         */
        } else if (type == ItemType.Bow) {
            // Add enchantments
            enchantments.put(Enchantment.ARROW_FIRE, customConfig.getInt("enchantments.flame"));
            // Bows get only enchantments and a texture id: no attribute modifiers, tooltip lines
            // or hidden attributes.
            enchantments.put(Enchantment.ARROW_INFINITE, customConfig.getInt("enchantments.infinity"));
            enchantments.put(Enchantment.ARROW_DAMAGE, customConfig.getInt("enchantments.power"));
            enchantments.put(Enchantment.ARROW_KNOCKBACK, customConfig.getInt("enchantments.punch"));
            enchantments.put(Enchantment.DURABILITY, customConfig.getInt("enchantments.unbreaking"));
            enchantments.put(Enchantment.VANISHING_CURSE, customConfig.getInt("enchantments.curse_of_vanishing"));

            Integer modelData = customConfig.getInt("appearance.texture_id");
            meta.setCustomModelData(modelData);

        /**
         * Add crossbow-dependent enchantments
         */
        } else if (type == ItemType.Crossbow) {
            // Add enchantments
            enchantments.put(Enchantment.MULTISHOT, customConfig.getInt("enchantments.multishot"));
            // Crossbows likewise get only enchantments and a texture id.
            enchantments.put(Enchantment.PIERCING, customConfig.getInt("enchantments.piercing"));
            enchantments.put(Enchantment.QUICK_CHARGE, customConfig.getInt("enchantments.quick_charge"));
            enchantments.put(Enchantment.DURABILITY, customConfig.getInt("enchantments.unbreaking"));
            enchantments.put(Enchantment.VANISHING_CURSE, customConfig.getInt("enchantments.curse_of_vanishing"));

            Integer modelData = customConfig.getInt("appearance.texture_id");
            meta.setCustomModelData(modelData);
        /**
         * Add tool-dependent enchantments
         * Add texture id data to data tag, from resource pack
         */
        } else if (type == ItemType.Tool) {
            // Tools get mining enchantments but read the same damage and speed keys and build the
            // same hand tooltip as melee weapons.
            enchantments.put(Enchantment.DURABILITY, customConfig.getInt("enchantments.unbreaking"));
            enchantments.put(Enchantment.VANISHING_CURSE, customConfig.getInt("enchantments.curse_of_vanishing"));
            enchantments.put(Enchantment.DIG_SPEED, customConfig.getInt("enchantments.efficiency"));
            enchantments.put(Enchantment.LOOT_BONUS_BLOCKS, customConfig.getInt("enchantments.fortune"));
            enchantments.put(Enchantment.SILK_TOUCH, customConfig.getInt("enchantments.silk_touch"));

            // Add tooltip data
            AttributeModifier modifier = new AttributeModifier(
                    UUID.randomUUID(),
                    "generic.attack_damage",
                    (customConfig.getDouble("attributes.damage") - 1.0),
                    AttributeModifier.Operation.ADD_NUMBER,
                    EquipmentSlot.HAND
            );
            // Same minus 1 offset as the melee branch, e.g. damage 5 becomes a 4.0 modifier.
            meta.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, modifier);

            modifier = new AttributeModifier(
                    UUID.randomUUID(),
                    "generic.attack_speed",
                    (customConfig.getDouble("attributes.speed") - 4.0),
                    AttributeModifier.Operation.ADD_NUMBER,
                    EquipmentSlot.HAND
            );
            // Same minus 4 offset as the melee branch, e.g. speed 1.0 becomes -3.0.
            meta.addAttributeModifier(Attribute.GENERIC_ATTACK_SPEED, modifier);

            lore.add("");
            lore.add(ChatColor.GRAY + "When in Main Hand:");
            lore.add(ChatColor.DARK_GREEN + " " + Double.toString(customConfig.getDouble("attributes.damage")) + " Attack Damage");
            lore.add(ChatColor.DARK_GREEN + " " + Double.toString(customConfig.getDouble("attributes.speed")) + " Attack Speed");

            meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);

            Integer modelData = customConfig.getInt("appearance.texture_id");
            meta.setCustomModelData(modelData);

        /**
         * Add misc-dependent enchantments
         * Add texture id data to data tag, from resource pack
         */
        } else if (type == ItemType.Misc) {
            // Misc items read only unbreaking and vanishing, plus the texture id.
            enchantments.put(Enchantment.DURABILITY, customConfig.getInt("enchantments.unbreaking"));
            enchantments.put(Enchantment.VANISHING_CURSE, customConfig.getInt("enchantments.curse_of_vanishing"));

            Integer modelData = customConfig.getInt("appearance.texture_id");
            meta.setCustomModelData(modelData);

        /**
         * Add charm-dependent enchantments
         */
        } else if (type == ItemType.Charm) {
            // Charms set no custom model data, so a texture id in a charm's file is not read.
            enchantments.put(Enchantment.DURABILITY, customConfig.getInt("enchantments.unbreaking"));
            enchantments.put(Enchantment.VANISHING_CURSE, customConfig.getInt("enchantments.curse_of_vanishing"));

        /**
         * Add trident-dependent enchantments
         * Add texture id data to data tag, from resource pack
         *
         */
        } else if (type == ItemType.Trident) {
            // Add enchantments
            enchantments.put(Enchantment.CHANNELING, customConfig.getInt("enchantments.channeling"));
            // Trident enchantments; a type matching none of these branches gets no enchantments,
            // modifiers or texture id, only the lore built above.
            enchantments.put(Enchantment.IMPALING, customConfig.getInt("enchantments.impaling"));
            enchantments.put(Enchantment.LOYALTY, customConfig.getInt("enchantments.loyalty"));
            enchantments.put(Enchantment.RIPTIDE, customConfig.getInt("enchantments.riptide"));
            enchantments.put(Enchantment.DURABILITY, customConfig.getInt("enchantments.unbreaking"));
            enchantments.put(Enchantment.VANISHING_CURSE, customConfig.getInt("enchantments.curse_of_vanishing"));

            Integer modelData = customConfig.getInt("appearance.texture_id");
            meta.setCustomModelData(modelData);
        }

        // Add stored lore to the itemstack
        meta.setLore(lore);

        // Add enchantments to the itemstack based on previously defined map
        for (Enchantment e : enchantments.keySet()) {
            // Levels of 0, which is also what getInt returns for absent keys, are skipped. The
            // true flag allows levels above an enchantment's normal maximum, such as sharpness 10.
            if (enchantments.get(e) != 0) {
                meta.addEnchant(e, enchantments.get(e), true);
            }
        }

        // Hide enchantments in ALL items if config requires
        if (!Main.getPlugin(Main.class).getConfig().getBoolean("ixrodor.show_enchantments")) {
            // Read from the plugin's main config each time an item is built; a missing
            // ixrodor.show_enchantments key reads as false and hides enchantments.
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }

        // Add unbreakable to the item if config requires
        if (unbreakable) {
            // Only ever set to true here; a false flag leaves the meta's default.
            meta.setUnbreakable(true);
        }

        // Apply meta to GodItem object
        setItemMeta(meta);

        // Code names ending in "charm" are built but not added to either register by this
        // constructor.
        if (!codeName.endsWith("charm")) {
            // The levelled constructor runs this constructor first, so for code names not ending
            // in "charm" this add also runs for levelled items, with the plain code name.
            ItemRegister.add(codeName, this);
            ItemFilesRegister.add(configFile);
        }
    }

    /**
     * Builds the base item from items/<codeName>.yml, then adds level data read from keys with the
     * level appended; level 2 reads prefix_level_2, addition_lore_2 and texture_id_level_2.
     */
    GodItem(Material material, String codeName, ItemType type, String description, Integer level) {
        this(material, codeName, getConfigPath(codeName), type, description);

        // Computed again because the this(...) call must come first and cannot share a local
        // variable.
        String configFile = getConfigPath(codeName);

        // The file is loaded a second time; by now it exists, since the delegated constructor
        // created it if needed.
        Configurator configurator = new Configurator();
        FileConfiguration customConfig = configurator.getCustomConfig(configFile);

        // Get meta from actual object
        ItemMeta meta = this.getItemMeta();

        // Add prefix to item name
        String prefix = customConfig.getString("level_appearance.prefix_level_" + Integer.toString(level));
        // A missing prefix key gives null, which string concatenation turns into the literal text
        // "null" in front of the name.
        String displayName = meta.getDisplayName();
        String newName = prefix + displayName;
        meta.setDisplayName(newName);

        // Get old lore
        List<String> lore = meta.getLore();

        // Get description; melee weapons and tools end with four attribute rows after it
        int attributeRows = (type == ItemType.MeleeWeapon || type == ItemType.Tool) ? 4 : 0;
        // The last description row sits at the end of the lore, or four rows before the end for
        // melee weapons and tools because of their blank line, heading and two attribute lines.
        // Example: a weapon built with two lore rows and two description rows has 10 lore entries,
        // giving index 10 - 1 - 4 = 5. Only this last row is found, so a description of several
        // rows gets the level on its final row.
        int indexDesc = lore.size() - 1 - attributeRows;
        // Kept so the level number can be appended once the insertion below has shifted this row.
        String desc = lore.get(indexDesc);

        // Find the last blank line before the description, where the level lore is inserted
        int indexEndLore = lore.subList(0, indexDesc).lastIndexOf("");

        // Create lore list
        String loreAddition = customConfig.getString("level_appearance.addition_lore_" + Integer.toString(level));
        // Addition rows also split on '/'. They are inserted at the last blank line before the
        // description, the gap between lore and description, which pushes that blank line down so
        // the new rows follow the original lore. Continuing the example, the blank at index 3
        // takes two added rows at 3 and 4, and the description row moves from 5 to 7. A missing
        // addition_lore key gives null, and split then throws.
        String[] loreAddParts = loreAddition.split("/", 0);
        List<String> loreFormattedAddition = new ArrayList<>();
        for (String loreAddRow : loreAddParts) {
            loreFormattedAddition.add(loreAddRow);
        }

        // Add to main lore list
        lore.addAll(indexEndLore, loreFormattedAddition);

        // Add level integer
        String newDesc = desc+Integer.toString(level);

        // Shifts the description index by the number of inserted rows, so 5 + 2 = 7 in the
        // example. The level is appended without a separator, turning "(Hit) - Strike Lightning"
        // at level 2 into "(Hit) - Strike Lightning2".
        lore.set(indexDesc + loreFormattedAddition.size(), newDesc);

        // Apply new lore to meta
        meta.setLore(lore);

        // Texture id for resource pack
        Integer modelData = customConfig.getInt("level_appearance.texture_id_level_" + Integer.toString(level));
        // Replaces the base texture id; a missing level key reads as 0.
        meta.setCustomModelData(modelData);

        // Writes the changed meta back, replacing the meta set by the delegated constructor.
        setItemMeta(meta);

        // Registered as codeName_level, e.g. thunder_axe_2, without the "charm" check the base
        // constructor applies.
        ItemRegister.add(codeName+"_"+Integer.toString(level), this);
        // For code names not ending in "charm", the base constructor has already added this path;
        // the set keeps one copy.
        ItemFilesRegister.add(configFile);
    }

    /**
     * Unlevelled shortcut that derives the file path from the code name.
     */
    GodItem(Material material, String codeName, ItemType type, String description) {
        this(material, codeName, getConfigPath(codeName), type, description);
    }

    /**
     * Example: "thunder_axe" gives items/thunder_axe.yml, which Configurator resolves in the data
     * folder and, when missing, in the jar's bundled resources.
     */
    public static String getConfigPath(String codeName) {
        return "items/" + codeName + ".yml";
    }

    /**
     * Thin factory that forwards to the enum constants, which call the package-private GodItem
     * constructors.
     */
    public static class GodItemBuilder {

        public GodItem build(GodItemMaterial material) {
            return material.createItem();
        }

        /**
         * The level is passed straight through to the material's createItem.
         */
        public GodItem buildLevels(GodItemMaterialLevel material, Integer level) {
            return material.createItem(level);
        }

    }
}
