// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit;

public enum ChatColor {
    /**
     * Only these seven constants exist in this stub; Bukkit's ChatColor defines every colour and
     * format.
     */
    DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), BOLD('l');

    public static final char COLOR_CHAR = '\u00A7';
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "" + COLOR_CHAR + code; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("(?i)" + COLOR_CHAR + "[0-9A-FK-ORX]", "");
    }
}
