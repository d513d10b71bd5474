/*
 * Builds the chest menus for listing homes (own, another player's, admin and search views),
 * choosing home icons and confirming deletion. Each entry point first loads a PlayerData
 * asynchronously and then switches back to the server thread with runTask before it touches any
 * inventory. After that, click handlers rebuild menus directly and pass the same PlayerData object
 * along. Changes such as favorites, icon choice and deletion mutate that object and are then
 * handed to saveDebounced. The create and search actions are injected callbacks, so
 * setCreationStarter and setSearchOpener must be called after construction, or those buttons do
 * nothing.
 */
package dev.homegui.gui;

import dev.homegui.config.ConfigurationService;
import dev.homegui.config.model.MenuDefinition;
import dev.homegui.config.model.MenuItemDefinition;
import dev.homegui.config.model.PaletteDefinition;
import dev.homegui.integration.home.HomeGateway;
import dev.homegui.item.HeadCatalog;
import dev.homegui.item.ItemProviderRegistry;
import dev.homegui.lib.triumphgui.guis.Gui;
import dev.homegui.lib.triumphgui.guis.GuiItem;
import dev.homegui.playerdata.Home;
import dev.homegui.playerdata.PlayerData;
import dev.homegui.playerdata.PlayerDataRepository;
import dev.homegui.service.MessageService;
import dev.homegui.utils.SoundUtils;
import dev.homegui.utils.TeleportManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class HomeMenuService {
    private final JavaPlugin plugin;
    private final ConfigurationService configurations;
    private final PlayerDataRepository playerData;
    private final HomeGateway homeGateway;
    private final ItemProviderRegistry itemProviders;
    private final HeadCatalog headCatalog;
    private final TeleportManager teleports;
    private final MessageService messages;
    private final MenuRenderer renderer;
    /**
     * A no-op until setCreationStarter replaces it, so the create button is inert until that
     * setter runs.
     */
    private Consumer<Player> creationStarter = player -> {};
    /**
     * A no-op until setSearchOpener replaces it. The search button and the "home-search" preview
     * both go through this callback.
     */
    private BiConsumer<Player, UUID> searchOpener = (player, owner) -> {};

    public HomeMenuService(JavaPlugin plugin,
                           ConfigurationService configurations,
                           PlayerDataRepository playerData,
                           HomeGateway homeGateway,
                           ItemProviderRegistry itemProviders,
                           HeadCatalog headCatalog,
                           TeleportManager teleports,
                           MessageService messages) {
        this.plugin = plugin;
        this.configurations = configurations;
        this.playerData = playerData;
        this.homeGateway = homeGateway;
        this.itemProviders = itemProviders;
        this.headCatalog = headCatalog;
        this.teleports = teleports;
        this.messages = messages;
        // One renderer, built from the same item providers and messages, is shared by every menu
        // this service opens.
        this.renderer = new MenuRenderer(itemProviders, messages);
    }

    public void setCreationStarter(Consumer<Player> creationStarter) { this.creationStarter = creationStarter; }

    public void setSearchOpener(BiConsumer<Player, UUID> searchOpener) { this.searchOpener = searchOpener; }

    public void openOwn(Player player) { openHomes(player, player.getUniqueId(), null, 0, false); }

    public void openOther(Player viewer, UUID owner, boolean admin) { openHomes(viewer, owner, null, 0, admin); }

    public void openSearchResults(Player viewer, UUID owner, String query) {
        // The admin flag is true whenever the viewer is not the owner. Searching another player's
        // homes therefore renders with the admin-view menu and gets read-only click handling.
        openHomes(viewer, owner, query, 0, !viewer.getUniqueId().equals(owner));
    }

    public void openPreview(Player player, String type) {
        // The type is matched case-insensitively. "admin-view" shows the player's own homes in
        // admin mode, and "icon-sources" builds a throwaway Home named "preview" at the player's
        // current world and coordinates.
        switch (type.toLowerCase(Locale.ROOT)) {
            case "home-list" -> openOwn(player);
            case "admin-view" -> openOther(player, player.getUniqueId(), true);
            case "home-search" -> searchOpener.accept(player, player.getUniqueId());
            case "icon-sources" -> openIconSources(player, new Home(
                    "preview", player.getWorld().getName(),
                    player.getX(), player.getY(), player.getZ(), 0f, 0f, Material.GRASS_BLOCK));
            default -> messages.send(player, "admin.preview-unknown");
        }
    }

    private void openHomes(Player viewer, UUID owner, String query, int page, boolean admin) {
        // The load may complete off the server thread, so the result is handed to runTask, because
        // opening inventories must happen on the main thread.
        playerData.load(owner).whenComplete((loaded, error) -> Bukkit.getScheduler().runTask(plugin, () -> {
            // The viewer may have logged out while the data was loading, and in that case nothing
            // is shown.
            if (!viewer.isOnline()) return;
            if (error != null) {
                messages.send(viewer, "admin.reload-failed", map(
                        "error", messages.template("admin.player-data-error", "player data")));
                return;
            }
            renderHomes(viewer, owner, query, page, admin, loaded);
        }));
    }

    private void renderHomes(Player viewer,
                              UUID owner,
                              String query,
                              int requestedPage,
                              boolean admin,
                              PlayerData data) {
        // admin selects admin-view; otherwise a null query selects home-list and any other query
        // selects home-search. The item style comes from admin-view only in admin mode, so search
        // results borrow the home-list home style.
        String menuId = admin ? "admin-view" : (query == null ? "home-list" : "home-search");
        MenuDefinition menu = configurations.snapshot().menu(menuId);
        MenuDefinition.HomeStyle style = admin ? menu.home()
                : configurations.snapshot().menu("home-list").home();
        String player = playerName(owner);
        Map<String, Object> titleValues = map("player", player, "query", query == null ? "" : query);
        Gui gui = renderer.create(menu, titleValues);

        List<Home> homes = homes(owner, query, data);
        List<Integer> slots = menu.contentSlots();
        // Worked example: with 28 content slots and 30 homes, pageCount is (30+27)/28 = 2, a
        // requested page of 5 clamps to 1, and items 28 to 29 are shown. With no homes, there is
        // still one page and nothing is placed. The Math.max(1, ...) prevents division by zero
        // when the menu defines no content slots.
        int pageSize = Math.max(1, slots.size());
        int pageCount = Math.max(1, (homes.size() + pageSize - 1) / pageSize);
        int page = Math.max(0, Math.min(requestedPage, pageCount - 1));
        int from = page * pageSize;
        int to = Math.min(homes.size(), from + pageSize);

        for (int index = from; index < to; index++) {
            Home home = homes.get(index);
            // The stored icon reference for this home is resolved, and grass block is the
            // fallback.
            ItemStack item = itemProviders.resolve(data.icon(home.getName()), viewer, Material.GRASS_BLOCK);
            Map<String, Object> values = homeValues(home, player);
            List<String> lore = new ArrayList<>(renderer.lore(style.loreKey(), style.lore()));
            // The favorite mark is inserted ahead of the configured lore, and only on the viewer's
            // own homes.
            if (owner.equals(viewer.getUniqueId()) && data.isFavoriteHome(home.getName())) {
                lore.add(0, renderer.text(style.favoriteMarkKey(), style.favoriteMark()));
            }
            renderer.decorate(item,
                    renderer.text(style.nameKey(), style.name()),
                    lore,
                    values);
            // index - from maps the home's position in the full list to a slot on this page. The
            // handler captures the clamped page, so re-rendering after a favorite toggle stays on
            // the same page.
            gui.setItem(slots.get(index - from), new GuiItem(item, action -> handleHomeClick(
                    viewer, owner, home, query, page, admin, data, action.getClick())));
        }

        // The create button appears only on the owner's own unfiltered, non-admin list, and only
        // with the homegui.create permission.
        if (!admin && query == null && owner.equals(viewer.getUniqueId())
                && viewer.hasPermission("homegui.create")) {
            button(gui, menu, "create", viewer, titleValues, action -> creationStarter.accept(viewer));
        }
        button(gui, menu, "search", viewer, titleValues,
                action -> searchOpener.accept(viewer, owner));
        if (query != null) {
            // Back leaves the search, returns to page 0 of the unfiltered list and keeps the admin
            // flag.
            button(gui, menu, "back", viewer, titleValues,
                    action -> openHomes(viewer, owner, null, 0, admin));
        }
        // Previous and next are added only when a page exists in that direction, so a single-page
        // list shows neither.
        if (page > 0) {
            button(gui, menu, "previous", viewer, titleValues,
                    action -> openHomes(viewer, owner, query, page - 1, admin));
        }
        if (page + 1 < pageCount) {
            button(gui, menu, "next", viewer, titleValues,
                    action -> openHomes(viewer, owner, query, page + 1, admin));
        }
        // The page indicator gets its own values, with a 1-based page number (for example "2" and
        // "2" on the last of two pages), and it only cancels the click.
        button(gui, menu, "page", viewer, map("page", page + 1, "pages", pageCount),
                action -> action.setCancelled(true));
        button(gui, menu, "close", viewer, titleValues, action -> viewer.closeInventory());
        // The filler is applied after every item and button has been set.
        if (menu.filler().enabled()) {
            gui.getFiller().fill(new GuiItem(itemProviders.resolve(
                    menu.filler().icon(), viewer, Material.BLACK_STAINED_GLASS_PANE)));
        }
        gui.open(viewer);
    }

    private void handleHomeClick(Player viewer,
                                 UUID owner,
                                 Home home,
                                 String query,
                                 int page,
                                 boolean admin,
                                 PlayerData data,
                                 ClickType click) {
        boolean own = viewer.getUniqueId().equals(owner);
        // Left click is checked before the read-only rule, so an admin or another viewer with
        // homegui.teleport.others can teleport to homes that they cannot edit.
        if (click == ClickType.LEFT) {
            if (!own && !viewer.hasPermission("homegui.teleport.others")) {
                messages.send(viewer, "teleport.other-denied");
                return;
            }
            // The inventory is closed before the teleport starts, and the delay is read from the
            // current config snapshot.
            viewer.closeInventory();
            teleports.start(viewer, home.getLocation(),
                    configurations.snapshot().plugin().teleport().delaySeconds());
            return;
        }
        // Only the owner outside the admin view may edit a home
        if (!own || admin) {
            messages.send(viewer, "home.read-only");
            return;
        }
        // Right click opens the icon menus, middle click toggles the favorite, and drop or
        // control-drop asks for deletion. Any other click type does nothing for the owner.
        if (click == ClickType.RIGHT) {
            openIconSources(viewer, home, data);
        } else if (click == ClickType.MIDDLE) {
            boolean favored = data.toggleFavoriteHome(home.getName());
            playerData.saveDebounced(owner, data);
            messages.send(viewer, favored ? "home.favorite-added" : "home.favorite-removed",
                    map("home", home.getName()));
            // The list is re-rendered from the in-memory data without reloading. admin is false
            // here because the read-only check above already excluded admin mode.
            renderHomes(viewer, owner, query, page, false, data);
        } else if (click == ClickType.DROP || click == ClickType.CONTROL_DROP) {
            openDeleteConfirm(viewer, home, data);
        }
    }

    private void openDeleteConfirm(Player player, Home home, PlayerData data) {
        MenuDefinition menu = configurations.snapshot().menu("delete-confirm");
        Map<String, Object> values = map("home", home.getName());
        Gui gui = renderer.create(menu, values);
        button(gui, menu, "info", player, values, action -> action.setCancelled(true));
        // Cancel and confirm both go through openOwn, which reloads data from the repository
        // before showing the list.
        button(gui, menu, "cancel", player, values, action -> openOwn(player));
        button(gui, menu, "confirm", player, values, action -> {
            // The delete runs as the player's own Essentials delhome command. Only when
            // performCommand returns true is the home also removed from the cached data and saved.
            boolean deleted = player.performCommand("essentials:delhome " + home.getName());
            if (deleted) {
                data.removeHome(home.getName());
                playerData.saveDebounced(player.getUniqueId(), data);
                messages.send(player, "home.deleted", values);
                playSound(player, configurations.snapshot().plugin().feedback().homeDeletedSound());
            } else {
                messages.send(player, "home.delete-failed", values);
            }
            openOwn(player);
        });
        gui.open(player);
    }

    /**
     * Loads the calling player's own data, never the owner's, before showing the icon source menu.
     */
    public void openIconSources(Player player, Home home) {
        // A failed load is answered as openHomes answers it.
        playerData.load(player.getUniqueId()).whenComplete((data, error) -> Bukkit.getScheduler().runTask(plugin, () -> {
            if (!player.isOnline()) return;
            if (error != null) {
                messages.send(player, "admin.reload-failed", map(
                        "error", messages.template("admin.player-data-error", "player data")));
                return;
            }
            openIconSources(player, home, data);
        }));
    }

    /**
     * Vanilla and heads lead to a category menu. Custom, favorites and recent open an icon list
     * directly, and that list's back action rebuilds this menu with the same data. This menu's own
     * back button goes to openOwn, which reloads.
     */
    private void openIconSources(Player player, Home home, PlayerData data) {
        MenuDefinition menu = configurations.snapshot().menu("icon-sources");
        Map<String, Object> values = map("home", home.getName());
        Gui gui = renderer.create(menu, values);
        source(gui, menu, "vanilla", player, values,
                action -> openCategories(player, home, data, "vanilla"));
        source(gui, menu, "heads", player, values,
                action -> openCategories(player, home, data, "heads"));
        source(gui, menu, "custom", player, values,
                action -> openIconList(player, home, data, configurations.snapshot().menu("icon-custom").items(), "icon-custom", "custom", 0, () -> openIconSources(player, home, data)));
        source(gui, menu, "favorites", player, values,
                action -> openIconList(player, home, data, data.favoriteIcons(), "icon-favorites", "favorites", 0, () -> openIconSources(player, home, data)));
        source(gui, menu, "recent", player, values,
                action -> openIconList(player, home, data, data.recentIcons(), "icon-recent", "recent", 0, () -> openIconSources(player, home, data)));
        button(gui, menu, "back", player, values, action -> openOwn(player));
        button(gui, menu, "close", player, values, action -> player.closeInventory());
        gui.open(player);
    }

    private void openCategories(Player player, Home home, PlayerData data, String source) {
        MenuDefinition menu = configurations.snapshot().menu("icon-categories");
        String sourceName = messages.menuText("source." + source, friendly(source));
        Gui gui = renderer.create(menu, map("source", sourceName));
        // Head categories come from the catalog. All other sources use the palette categories in
        // file order.
        List<String> categories = source.equals("heads")
                ? headCatalog.categories()
                : new ArrayList<>(configurations.snapshot().palette().categories().keySet());
        // Only as many categories as the menu has content slots are shown, because this menu has
        // no paging.
        for (int index = 0; index < Math.min(menu.contentSlots().size(), categories.size()); index++) {
            String category = categories.get(index);
            List<String> references = references(source, category);
            PaletteDefinition.Category configured = configurations.snapshot().palette().categories().get(category);
            // A head category uses its first head as the icon and a name derived from the category
            // id. A palette category uses its configured icon and name.
            String icon = source.equals("heads") && !references.isEmpty()
                    ? references.getFirst()
                    : configured.icon();
            String fallbackName = source.equals("heads")
                    ? friendly(category)
                    : configured.name();
            String categoryName = messages.menuText("category." + category, fallbackName);
            ItemStack item = itemProviders.resolve(icon, player, Material.CHEST);
            renderer.decorate(item,
                    renderer.text(menu.category().nameKey(), menu.category().name()),
                    renderer.lore(menu.category().loreKey(), menu.category().lore()),
                    map("category", categoryName, "count", references.size()));
            // Clicking a category opens page 0 of its icons, in icon-heads or icon-vanilla, and
            // the back action returns to this category menu.
            gui.setItem(menu.contentSlots().get(index), new GuiItem(item, action ->
                    openIconList(player, home, data, references,
                            source.equals("heads") ? "icon-heads" : "icon-vanilla",
                            category, 0, () -> openCategories(player, home, data, source))));
        }
        button(gui, menu, "back", player, Map.of(),
                action -> openIconSources(player, home, data));
        button(gui, menu, "close", player, Map.of(), action -> player.closeInventory());
        gui.open(player);
    }

    private void openIconList(Player player,
                              Home home,
                              PlayerData data,
                              List<String> rawReferences,
                              String menuId,
                              String category,
                              int requestedPage,
                              Runnable back) {
        MenuDefinition menu = configurations.snapshot().menu(menuId);
        // References that the item providers do not validate are dropped. rawReferences is kept,
        // and every reopen passes it again, so the filter is applied again each time.
        List<String> references = rawReferences.stream()
                .filter(itemProviders::validates)
                .toList();
        String categoryName = messages.menuText("category." + category, friendly(category));
        Gui gui = renderer.create(menu, map("category", categoryName));
        int pageSize = Math.max(1, menu.contentSlots().size());
        int pageCount = Math.max(1, (references.size() + pageSize - 1) / pageSize);
        int page = Math.max(0, Math.min(requestedPage, pageCount - 1));
        int from = page * pageSize;
        int to = Math.min(references.size(), from + pageSize);
        for (int index = from; index < to; index++) {
            String reference = references.get(index);
            ItemStack item = itemProviders.resolve(reference, player, Material.BARRIER);
            String label = iconLabel(reference);
            // The provider is the text before the first colon: "head:catalog:abc" gives "head" and
            // "vanilla:stone" gives "vanilla".
            Map<String, Object> values = map("icon", label, "provider", reference.split(":", 2)[0]);
            List<String> lore = new ArrayList<>(renderer.lore(
                    menu.item().loreKey(), menu.item().lore()));
            if (data.isFavoriteIcon(reference)) {
                lore.add(0, renderer.text(
                        menu.item().favoriteMarkKey(), menu.item().favoriteMark()));
            }
            renderer.decorate(item,
                    renderer.text(menu.item().nameKey(), menu.item().name()),
                    lore,
                    values);
            gui.setItem(menu.contentSlots().get(index - from), new GuiItem(item, action -> {
                // Middle click toggles the favorite, saves, and reopens the same page so the mark
                // updates. Left click selects the icon, and other clicks do nothing.
                if (action.getClick() == ClickType.MIDDLE) {
                    boolean favored = data.toggleFavoriteIcon(reference);
                    playerData.saveDebounced(player.getUniqueId(), data);
                    messages.send(player, favored ? "icon.favorite-added" : "icon.favorite-removed", values);
                    openIconList(player, home, data, rawReferences, menuId, category, page, back);
                } else if (action.getClick() == ClickType.LEFT) {
                    selectIcon(player, home, data, reference, label);
                }
            }));
        }
        // When no reference survives the filter, a single barrier with the empty-category text is
        // placed at the fixed slot 22.
        if (references.isEmpty()) {
            ItemStack empty = itemProviders.resolve("vanilla:barrier", player, Material.BARRIER);
            renderer.decorate(empty, messages.template("icon.empty-category",
                    "<gray>No icons are configured."), List.of(), Map.of());
            gui.setItem(22, new GuiItem(empty));
        }
        if (page > 0) {
            button(gui, menu, "previous", player, Map.of(), action ->
                    openIconList(player, home, data, rawReferences, menuId, category, page - 1, back));
        }
        if (page + 1 < pageCount) {
            button(gui, menu, "next", player, Map.of(), action ->
                    openIconList(player, home, data, rawReferences, menuId, category, page + 1, back));
        }
        // Uses the same clamped paging as the home list, with a 1-based page number in the
        // indicator.
        button(gui, menu, "page", player, map("page", page + 1, "pages", pageCount),
                action -> action.setCancelled(true));
        button(gui, menu, "back", player, Map.of(), action -> back.run());
        button(gui, menu, "close", player, Map.of(), action -> player.closeInventory());
        gui.open(player);
    }

    private void selectIcon(Player player,
                            Home home,
                            PlayerData data,
                            String reference,
                            String label) {
        ItemStack item = itemProviders.resolve(reference, player, Material.BARRIER);
        // A barrier for anything but the barrier itself means the reference did not resolve
        if (item.getType() == Material.BARRIER && !reference.equals("vanilla:barrier")) {
            messages.send(player, "icon.invalid");
            return;
        }
        // The reference that passed the check is normalized by the item providers, and only that
        // normalized form is stored on the home.
        String normalized = itemProviders.normalizeReference(reference);
        data.icon(home.getName(), normalized,
                configurations.snapshot().plugin().icons().maxRecent());
        playerData.saveDebounced(player.getUniqueId(), data);
        messages.send(player, "icon.selected", map(
                "icon", label, "home", home.getName()));
        playSound(player, configurations.snapshot().plugin().feedback().iconSelectedSound());
        // Returns to page 0 of the player's own list and renders from the updated in-memory data
        // without reloading.
        renderHomes(player, player.getUniqueId(), null, 0, false, data);
    }

    private List<Home> homes(UUID owner, String query, PlayerData data) {
        // The gateway's list is copied, so filtering and sorting never change it.
        List<Home> homes = new ArrayList<>(homeGateway.homes(owner));
        // A null or blank query keeps every home. Otherwise the match is a case-insensitive
        // substring, and homes with a null name are dropped only in this branch.
        if (query != null && !query.isBlank()) {
            String filter = query.toLowerCase(Locale.ROOT);
            homes.removeIf(home -> home.getName() == null
                    || !home.getName().toLowerCase(Locale.ROOT).contains(filter));
        }
        // Favorites first, then alphabetical
        Set<String> favorites = data.favoriteHomes();
        // false sorts before true, so homes whose lowercased name is in favorites come first.
        // Example: with favorites {"base"}, the homes "Mine", "Base" and "farm" sort as Base,
        // farm, Mine.
        homes.sort(Comparator.comparing(
                        (Home home) -> !favorites.contains(home.getName().toLowerCase(Locale.ROOT)))
                .thenComparing(Home::getName, String.CASE_INSENSITIVE_ORDER));
        return homes;
    }

    /**
     * Head references are built as "head:catalog:<id>" from the catalog entries. Palette
     * references come straight from the category, and an unknown category gives an empty list.
     */
    private List<String> references(String source, String category) {
        if (source.equals("heads")) {
            return headCatalog.byCategory(category).stream()
                    .map(entry -> "head:catalog:" + entry.id())
                    .toList();
        }
        PaletteDefinition.Category palette = configurations.snapshot().palette().categories().get(category);
        return palette == null ? List.of() : palette.items();
    }

    private void button(Gui gui,
                        MenuDefinition menu,
                        String key,
                        Player player,
                        Map<String, ?> values,
                        Consumer<InventoryClickEvent> action) {
        // Looks up the button definition by key in the menu's buttons map and lets the renderer
        // place it and attach the click action.
        renderer.button(gui, menu.buttons().get(key), player, values, action);
    }

    private void source(Gui gui,
                        MenuDefinition menu,
                        String key,
                        Player player,
                        Map<String, ?> values,
                        Consumer<InventoryClickEvent> action) {
        // The same as button, but the definition is taken from the menu's sources map.
        renderer.button(gui, menu.sources().get(key), player, values, action);
    }

    private Map<String, Object> homeValues(Home home, String player) {
        // Coordinates are floored, not truncated: x -3.5, y 64.0, z 10.9 become "-4, 64, 10".
        return map(
                "home", home.getName(),
                "world", worldName(home.getWorldName()),
                "player", player,
                "location", (int) Math.floor(home.getX()) + ", "
                        + (int) Math.floor(home.getY()) + ", "
                        + (int) Math.floor(home.getZ()));
    }

    private String iconLabel(String reference) {
        // A catalog head with a known id uses its translated head name. Any other reference, and a
        // catalog id with no entry, uses the text after the last colon, so "vanilla:oak_log"
        // becomes "Oak log".
        if (reference.startsWith("head:catalog:")) {
            HeadCatalog.Entry entry = headCatalog.get(reference.substring("head:catalog:".length()));
            if (entry != null) return messages.menuText("head." + entry.id(), entry.name());
        }
        return friendly(reference.substring(reference.lastIndexOf(':') + 1));
    }

    private String friendly(String input) {
        // Underscores and hyphens become spaces and only the first character is uppercased:
        // "nether-wart_block" becomes "Nether wart block". Text that is empty after trimming falls
        // back to the common.icon text.
        String clean = input.replace('_', ' ').replace('-', ' ').trim();
        return clean.isEmpty() ? messages.menuText("common.icon", "Icon")
                : Character.toUpperCase(clean.charAt(0)) + clean.substring(1);
    }

    private String playerName(UUID id) {
        OfflinePlayer player = Bukkit.getOfflinePlayer(id);
        // When the server knows no name for this id, the first 8 characters of the UUID string are
        // shown instead.
        return player.getName() == null ? id.toString().substring(0, 8) : player.getName();
    }

    // Strips a namespace prefix such as "minecraft:" from the world name
    private String worldName(String raw) {
        // A null world name gives the common.unknown text instead of a prefix-stripped name.
        int separator = raw == null ? -1 : raw.indexOf(':');
        return raw == null ? messages.menuText("common.unknown", "Unknown")
                : separator >= 0 ? raw.substring(separator + 1) : raw;
    }

    private void playSound(Player player, String key) { SoundUtils.play(player, key); }

    /**
     * Reads the arguments as key, value pairs in insertion order. Keys pass through
     * String.valueOf, a later duplicate key overwrites the earlier one, and an odd trailing
     * argument is ignored: map("a", 1, "b") yields {a=1}.
     */
    private Map<String, Object> map(Object... values) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (int index = 0; index + 1 < values.length; index += 2) {
            result.put(String.valueOf(values[index]), values[index + 1]);
        }
        return result;
    }
}
