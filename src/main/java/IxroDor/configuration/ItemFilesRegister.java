/*
 * Keeps a static set of item config paths shared by the whole program; adding a path twice stores
 * it once.
 */
package IxroDor.configuration;

import java.util.HashSet;

public class ItemFilesRegister {

    private static HashSet<String> Register = new HashSet<>();

    public static HashSet<String> getRegister() {
        return Register;
    }

    public static void add(String newPath) {
        Register.add(newPath);
    }
}
