// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STONE, GRASS_BLOCK, DIRT, COBBLESTONE, OAK_LOG, OAK_PLANKS, SPRUCE_LOG,
    BIRCH_LOG, CHERRY_LOG, SAND, GRAVEL, GLASS, BRICKS, BOOKSHELF, CHEST,
    ENDER_CHEST, BARREL, CRAFTING_TABLE, FURNACE, ANVIL, BEACON, DIAMOND, EMERALD,
    GOLD_INGOT, IRON_INGOT, COAL, REDSTONE, LAPIS_LAZULI, AMETHYST_SHARD, DIAMOND_SWORD, IRON_PICKAXE,
    BOW, SHIELD, TRIDENT, APPLE, BREAD, CAKE, COOKIE, POPPY,
    DANDELION, BLUE_ORCHID, SUNFLOWER, OAK_SAPLING, CACTUS, PUMPKIN, MELON, WHEAT,
    BAMBOO, MOSS_BLOCK, WATER_BUCKET, LAVA_BUCKET, COMPASS, CLOCK, MAP, PAPER,
    BOOK, WRITABLE_BOOK, WRITTEN_BOOK, NAME_TAG, ENDER_PEARL, ENDER_EYE, NETHER_STAR, TOTEM_OF_UNDYING,
    RED_BED, TORCH, LANTERN, CAMPFIRE, OAK_DOOR, OAK_SIGN, BARRIER, PLAYER_HEAD,
    BLACK_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, LIME_STAINED_GLASS_PANE, RED_WOOL, LIME_WOOL, WHITE_WOOL, OAK_BOAT,
    MINECART, HOPPER, NETHERRACK, END_STONE, OBSIDIAN, SNOW_BLOCK, ICE, TNT,
    HAY_BLOCK, GLOWSTONE, SEA_LANTERN, BELL, ENCHANTING_TABLE, BREWING_STAND, JUKEBOX, ARMOR_STAND,
    SPYGLASS, LODESTONE, ELYTRA, ARROW, FEATHER, HEART_OF_THE_SEA, LEATHER_HELMET, LEATHER_CHESTPLATE,
    LEATHER_LEGGINGS, LEATHER_BOOTS, FIREWORK_ROCKET, FIREWORK_STAR, WHITE_BANNER;

    /** Name lookup as Bukkit does it: any case, an optional "minecraft:" prefix, spaces for underscores. */
    public static Material matchMaterial(String name) {
        // Unlike Bukkit, this trims the name and strips "minecraft:" in any case, but keeps other
        // punctuation, so "stone!" gives null here where Bukkit drops non-word characters and
        // finds STONE.
        String filtered = name.toUpperCase(Locale.ROOT).trim();
        if (filtered.startsWith("MINECRAFT:")) filtered = filtered.substring("MINECRAFT:".length());
        try {
            return valueOf(filtered.replaceAll("\\s+", "_"));
        } catch (IllegalArgumentException unknown) {
            return null;
        }
    }

    public boolean isAir() {
        return this == AIR;
    }
}
