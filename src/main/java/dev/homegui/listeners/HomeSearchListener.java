package dev.homegui.listeners;

import dev.homegui.config.ConfigurationService;
import dev.homegui.config.model.MenuDefinition;
import dev.homegui.gui.HomeMenuService;
import dev.homegui.gui.MenuRenderer;
import dev.homegui.item.ItemProviderRegistry;
import dev.homegui.service.MessageService;
import dev.homegui.utils.ColorUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Asks for a search query in an anvil. Taking the result item submits the typed name; the anvil
 * keeps every item, and closing it forgets the search.
 */
public final class HomeSearchListener implements Listener {
    /**
     * Anvil slots 0 and 1 are the inputs, 2 the result.
     */
    private static final int RESULT_SLOT = 2;
    private final HomeMenuService menus;
    private final ConfigurationService configurations;
    private final MessageService messages;
    private final MenuRenderer renderer;
    /**
     * Open searches by viewer. Inventory events arrive on the main thread only.
     */
    private final Map<UUID, Search> searches = new HashMap<>();

    public HomeSearchListener(HomeMenuService menus, ItemProviderRegistry items, ConfigurationService configurations, MessageService messages) {
        this.menus = menus;
        this.configurations = configurations;
        this.messages = messages;
        this.renderer = new MenuRenderer(items, messages);
    }

    /**
     * Searches the homes of owner, who is the viewer for their own list.
     */
    public void open(Player viewer, UUID owner) {
        MenuDefinition menu = configurations.snapshot().menu("home-search");
        Inventory anvil = Bukkit.createInventory(null, InventoryType.ANVIL,
                ColorUtils.component(renderer.text(menu.anvilTitleKey(), menu.anvilTitle())));
        ItemStack input = renderer.resolve(menu.inputIcon(), viewer, Material.NAME_TAG);
        renderer.decorate(input, messages.template("search.placeholder", ""), List.of(), Map.of());
        anvil.setItem(0, input);
        viewer.openInventory(anvil);
        // Registered after opening: opening closes the previous inventory, which may be an
        // earlier search anvil of this viewer.
        searches.put(viewer.getUniqueId(), new Search(owner, anvil));
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        Search search = searches.get(event.getWhoClicked().getUniqueId());
        if (search == null || event.getInventory() != search.anvil()) return;
        event.setCancelled(true);
        if (event.getRawSlot() != RESULT_SLOT || !(event.getWhoClicked() instanceof Player viewer)) return;
        String query = ((AnvilInventory) search.anvil()).getRenameText();
        if (query == null || query.isBlank()) {
            messages.send(viewer, "search.empty");
            return;
        }
        searches.remove(viewer.getUniqueId());
        menus.openSearchResults(viewer, search.owner(), query);
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        Search search = searches.get(event.getPlayer().getUniqueId());
        if (search != null && event.getInventory() == search.anvil()) searches.remove(event.getPlayer().getUniqueId());
    }

    private record Search(UUID owner, Inventory anvil) {
    }
}
