package IxroDor.items;

import IxroDor.utils.BidiMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ItemRegister {
    private static BidiMap Register = new BidiMap();
    // every item added under each code name, which randomise picks from
    private static HashMap<String, ArrayList<GodItem>> Variants = new HashMap<>();
    //register of god items by code name
    public static void add(String codeName, GodItem item){
        // The map is static and shared, so every caller sees the same register.
        Register.put(codeName,item);
        if (!Variants.containsKey(codeName)){
            Variants.put(codeName, new ArrayList<>());
        }
        Variants.get(codeName).add(item);
    }
    public static void remove(String name){
        Register.remove(name);
        Variants.remove(name);
    }
    /**
     * Builds every plain material once and every level material at levels 1, 2 and 3, giving three
     * builds per level constant.
     */
    public static void initialize(){
        for (GodItemMaterial material : GodItemMaterial.values()){
            // The builder's return value is ignored, so registration is assumed to happen inside
            // build.
            new GodItem.GodItemBuilder().build(material);
        }
        for (GodItemMaterialLevel levelMaterial : GodItemMaterialLevel.values()){
            for (int i = 1; i <= 3; i++){
                new GodItem.GodItemBuilder().buildLevels(levelMaterial,i);
            }
        }
    }
    /**
     * Sets each name's register entry to a random one of the items added under it.
     */
    public static void randomise(){
        Random random = new Random();
        for (String name : Variants.keySet()){
            ArrayList<GodItem> items = Variants.get(name);
            Register.put(name, items.get(random.nextInt(items.size())));
        }
    }
    public static BidiMap getRegister(){
        return Register;
    }
    public static GodItem get(String key){return Register.get(key);}
}
