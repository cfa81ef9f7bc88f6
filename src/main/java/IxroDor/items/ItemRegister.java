package IxroDor.items;

import IxroDor.utils.BidiMap;

public class ItemRegister {
    private static BidiMap Register = new BidiMap();
    //register of god items by code name
    public static void add(String codeName, GodItem item){
        // The map is static and shared, so every caller sees the same register.
        Register.put(codeName,item);
    }
    public static void remove(String name){
        Register.remove(name);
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
    public static void randomise(){
    }
    public static BidiMap getRegister(){
        return Register;
    }
    public static GodItem get(String key){return Register.get(key);}
}
