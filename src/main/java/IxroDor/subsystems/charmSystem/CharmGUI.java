package IxroDor.subsystems.charmSystem;

import IxroDor.subsystems.saveInventory.InventorySaver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameRule;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * One charm inventory per player UUID is cached in allGUI, so reopening shows the same Inventory
 * object and the equals checks in the other methods match it.
 */
public class CharmGUI
{
    public Inventory guiInventory;
    public static HashMap < UUID, org.bukkit.inventory.Inventory > allGUI = new HashMap < UUID, org.bukkit.inventory.Inventory >();

    
    
    /**
     * Constructs a new charm inventory for a specific player.
     * @param player
     */
    @SuppressWarnings("deprecation")
	public CharmGUI(Player player)
    {
        // A cached inventory is reused as is; locked panes are not redrawn if the configured slot
        // count has changed since it was built.
        if(CharmGUI.allGUI.containsKey(player.getUniqueId()))
        {
            this.guiInventory = CharmGUI.allGUI.get(player.getUniqueId());
            return;
        }
        // The player is the holder, and the window has 9 slots: up to 8 charm slots at 0 to 7 plus
        // the close button at 8.
        this.guiInventory = Bukkit.createInventory(player, 9, "Equipped charms");
        final int slots = getMaxSlots();
        
        // slot 8 - close button; every locked slot gets a pane.
        ItemStack closeButton = new ItemStack(Material.BARRIER);
		ItemMeta meta = closeButton.getItemMeta();
		meta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Close");
		closeButton.setItemMeta(meta);
        this.guiInventory.setItem(8, closeButton);

		ItemStack emptySlot = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
		// The same ItemMeta object is reused here, so only the display name changes for the pane.
		meta.setDisplayName(ChatColor.GRAY + "Locked slot");
		emptySlot.setItemMeta(meta);
        // Slots from getMaxSlots() up to 7 are locked; with 3 charm slots, panes fill 3 to 7.
        for(int i = slots; i < 8; i++)
        	this.guiInventory.setItem(i, emptySlot);
        
        CharmGUI.allGUI.put(player.getUniqueId(), this.guiInventory);

    }
    /**
     * Returns true if the slot is a locked slot of this charm inventory.
     * @param inv
     * @param slot
     * @return if the slot is locked.
     */
    public boolean checkForbiddenFields(Inventory inv, int slot)
    {
		if(inv.equals(this.guiInventory))
        {
			int maxSlots = getMaxSlots();
            // Slot 8, the close button, is also at or above maxSlots, so it counts as locked too.
            if(slot < maxSlots) // allowed slots.
            	{}
            else
            	return true; // locked slot, make no changes.
        }
		return false;
    }
    /**
     * Saves the inventory.
     * @param inv
     * @param player
     */
    public void checkSaveInv(Inventory inv, Player player)
    {
        if (!inv.equals(guiInventory))
            return;
        
        int maxSlots = getMaxSlots();
        List< ItemStack > invContents = new ArrayList< ItemStack >();
        
        // Only the unlocked slots are saved, so the stored list has exactly getMaxSlots() entries,
        // with null for empty slots.
        for(int i = 0; i < maxSlots; i++)
        {
            final ItemStack currentItem = inv.getItem(i);
            invContents.add(currentItem);
        }
        
        InventorySaver.saveCharms(player.getUniqueId(), invContents);
    }
    
    /**
     * Returns all current charms.
     * @param inv
     * @param player
     */
    public void returnCharms(Inventory inv, Player player)
    {
    	if (!inv.equals(guiInventory))
            return;
        
        List< ItemStack > invContents = InventorySaver.returnCharms(player.getUniqueId());
        
        int maxSlots = getMaxSlots();
            
        // Reads getMaxSlots() entries from the saved list; if the configured slot count rose since
        // the last save, get(i) runs past the end of the list.
        for(int i = 0; i < maxSlots; i++)
        	{
        		final ItemStack currentItem = invContents.get(i);
        		inv.setItem(i, currentItem);
        	}
    }
    
    /**
     * Returns maximum number of slots.
     * @return maximum number of slots.
     */
    public static int getMaxSlots()
    {
    	Plugin plugin = Bukkit.getPluginManager().getPlugin("IxroDor");
    	// A missing config key gives 0, which the clamp below turns into 1.
    	int maxSlots = plugin.getConfig().getInt("ixrodor.charm_slots");
    	
    	// The maximum number of allowed slots is 8...
    	if (maxSlots > 8)
    		return 8;
    	// It cannot be below one, either...
    	else if (maxSlots < 1)
    		return 1;
    	
    	return maxSlots;
    }
    
    
    /**
     * Returns true if the item is a charm, and false if not.
     * @param invClicked
     * @param invOpen
     * @param item
     * @return
     */
	public boolean checkCharm(Inventory invClicked, Inventory invOpen, ItemStack item)
    {
        // Clicks made while a different inventory is open are always allowed.
        if (!invOpen.equals(this.guiInventory))
        {
            return true;
        }
        
        // if the item is null, then it's an empty slot.
        if(item == null)
        	return true;
        
        // all charms will have lore, and a charm level.
        // if it doesn't have those, return false.
        if(!item.hasItemMeta())
        	return false;
        if(!item.getItemMeta().hasLore())
        	return false;
        
        // charms must have a charm level
        List<String> loreText = item.getItemMeta().getLore();
        // Only the last lore line is checked, so the charm level has to be the final line of lore.
        String desc = loreText.get(loreText.size() - 1);
        
        if(desc.contains("Charm level:"))
        	return true;
        
        return false;
    }

    
    /**
     * Returns true if the player has the specified charm, and false if not.
     * @param player Player
     * @param itemName GodItem name (NOT the charm name)
     * @return 
     */
    @SuppressWarnings("deprecation")
	public static boolean hasCharm(Player player, String itemName)
    {
    	// compile the corresponding charm's name.
    	String charmName = itemName + "_charm";
    	
    	List<ItemStack> equippedCharms = InventorySaver.returnCharms(player.getUniqueId());
    	
    	if(equippedCharms.isEmpty())
    		return false;
    	
    	for(ItemStack item : equippedCharms)
    	{
    			// slots may be null obviously...
    			if(item == null)
    				continue;
    			
    			// Charms are matched by their localized name, which must be the GodItem name plus
    			// "_charm".
    			if(item.getItemMeta().getLocalizedName().equals(charmName))
    				return true;
    	}
    	return false;
    }
    /**
     * Returns the level of a specified charm, and 0 if the player doesn't have the charm.
     * @param player
     * @param itemName
     * @return
     */
    @SuppressWarnings("deprecation")
	public static int getCharmLevel(Player player, String itemName)
    {
    	// see above.
    	String charmName = itemName + "_charm";
    	List<ItemStack> equippedCharms = InventorySaver.returnCharms(player.getUniqueId());

    	for(ItemStack item : equippedCharms)
    	{
    			// see above
    			if(item == null)
    				continue;
    			
    			if(item.getItemMeta().getLocalizedName().equals(charmName))
    			{
    		        List<String> loreText = item.getItemMeta().getLore();
    		        String desc = loreText.get(loreText.size() - 1);
    		        
    		        String[] descParts = desc.split(" ");
    		        // Takes the last space-separated word of the final lore line; "Charm level: 3"
    		        // gives 3. A non-numeric last word throws NumberFormatException.
    		        return Integer.parseInt(descParts[descParts.length - 1]);
    			}
    	}
    	return 0;
    }
    
    /**
     * Drops charms when the player dies.
     * @param player
     */
    public static void dropCharms(Player player)
    {
    	
    	// With keepInventory on, charms stay equipped.
    	if(player.getWorld().getGameRuleValue(GameRule.KEEP_INVENTORY))
    		return;
    	
    	// get the saved charms
    	List<ItemStack> equippedCharms = InventorySaver.returnCharms(player.getUniqueId());
    	
    	for(ItemStack currentCharm : equippedCharms)
    	{
    		// empty slots are null
    		if(currentCharm == null)
    			continue;
    		
    		// make it drop charm
    		player.getWorld().dropItem(player.getLocation(), currentCharm);
    		
    		// yes, set it to null.
    		equippedCharms.set(equippedCharms.indexOf(currentCharm), null);
    	}
		// save those changes.
		InventorySaver.saveCharms(player.getUniqueId(), equippedCharms);
    }
    
    /**
     * Closes all player's inventories (for server shutdown)
     */
    public static void closeAllInvs()
    {
		Collection<? extends Player> allPlayers = Bukkit.getServer().getOnlinePlayers();
        
        for(Player i : allPlayers)
        	{
        		if(CharmGUI.allGUI.containsKey(i.getUniqueId()))
        		{
        			// save charms (code is duplicate)
        			Inventory inv = CharmGUI.allGUI.get(i.getUniqueId());
        	        // Same save as checkSaveInv, repeated here because no CharmGUI instance is at
        	        // hand at shutdown.
        	        int maxSlots = getMaxSlots();
        	        List< ItemStack > invContents = new ArrayList< ItemStack >();
        	        
        	        for(int ii = 0; ii < maxSlots; ii++)
        	        {
        	            final ItemStack currentItem = inv.getItem(ii);
        	            invContents.add(currentItem);
        	        }
        	        
        	        InventorySaver.saveCharms(i.getUniqueId(), invContents);
        			
        			// close the charm inventory
        			i.closeInventory();
        		}
        	}
    }
}
