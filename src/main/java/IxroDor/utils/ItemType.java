/*
 * Lists the categories an item can fall into, with Misc as the catch-all.
 */
package IxroDor.utils;

public enum ItemType {

	Armor,
	MeleeWeapon,
	Bow,
	Crossbow,
	Tool,
	Trident,
	Charm,
	Misc
	

}
