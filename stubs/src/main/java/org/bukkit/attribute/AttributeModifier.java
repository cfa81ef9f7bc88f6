// Stands in for the Bukkit API: a change of an attribute while an item is worn in a slot.
package org.bukkit.attribute;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.inventory.EquipmentSlot;

public class AttributeModifier {
    private final UUID uuid;
    private final String name;
    private final double amount;
    private final Operation operation;
    private final EquipmentSlot slot;

    public enum Operation {
        ADD_NUMBER
    }

    public AttributeModifier(UUID uuid, String name, double amount, Operation operation, EquipmentSlot slot) {
        this.uuid = uuid;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
        this.slot = slot;
    }

    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("uuid", uuid.toString());
        map.put("name", name);
        map.put("amount", amount);
        map.put("operation", operation.name());
        // Bukkit's own serialize leaves the slot out when it is null, meaning any slot; here a
        // null slot throws.
        map.put("slot", slot.name());
        return map;
    }

    public static AttributeModifier deserialize(Map<?, ?> map) {
        return new AttributeModifier(UUID.fromString((String) map.get("uuid")), (String) map.get("name"),
                ((Number) map.get("amount")).doubleValue(), Operation.valueOf((String) map.get("operation")),
                EquipmentSlot.valueOf((String) map.get("slot")));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AttributeModifier modifier && serialize().equals(modifier.serialize());
    }

    @Override
    public int hashCode() { return Objects.hash(uuid, amount, slot); }

    @Override
    public String toString() { return (amount >= 0 ? "+" : "") + amount + " " + slot; }
}
