/*
 * One button or source of a menu: the slot it fills, its icon reference, inline name and lore with
 * optional translation keys, and an action string. The slot default of -1 lies outside every menu,
 * so the validator reports it unless the file sets a slot.
 */
package dev.homegui.config.model;

import dev.homegui.lib.configurate.objectmapping.ConfigSerializable;
import dev.homegui.lib.configurate.objectmapping.meta.Setting;

import java.util.ArrayList;
import java.util.List;

@ConfigSerializable
public final class MenuItemDefinition {
    @Setting("slot") private int slot = -1;
    @Setting("icon") private String icon = "vanilla:stone";
    @Setting("name") private String name = " ";
    @Setting("name-key") private String nameKey = "";
    @Setting("lore") private List<String> lore = new ArrayList<>();
    @Setting("lore-key") private String loreKey = "";
    @Setting("action") private String action = "";
    public int slot() { return slot; }
    public String icon() { return icon; }
    public String name() { return name; }
    public String nameKey() { return nameKey; }
    public List<String> lore() { return List.copyOf(lore); }
    public String loreKey() { return loreKey; }
    public String action() { return action; }
}
