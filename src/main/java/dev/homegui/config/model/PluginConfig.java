/*
 * Holds the plugin's main settings as a tree of Configurate-mapped sections. The root class maps
 * each top-level key to a nested section object, and each nested class maps its own keys to typed
 * fields. Every field starts from an in-code default, which stays in place when the loaded file
 * lacks that key. The classes expose only getters, so after loading, callers can read the values
 * but cannot change them.
 */
package dev.homegui.config.model;

import dev.homegui.lib.configurate.objectmapping.ConfigSerializable;
import dev.homegui.lib.configurate.objectmapping.meta.Setting;

@ConfigSerializable
public final class PluginConfig {
    @Setting("config-version")
    private int configVersion = 1;
    @Setting("language")
    private String language = "en_US";
    @Setting("integrations")
    private Integrations integrations = new Integrations();
    @Setting("items")
    private Items items = new Items();
    @Setting("home-creation")
    private HomeCreation homeCreation = new HomeCreation();
    @Setting("teleport")
    private Teleport teleport = new Teleport();
    @Setting("feedback")
    private Feedback feedback = new Feedback();
    @Setting("icons")
    private Icons icons = new Icons();

    public int configVersion() { return configVersion; }
    public String language() { return language; }
    public Integrations integrations() { return integrations; }
    public Items items() { return items; }
    public HomeCreation homeCreation() { return homeCreation; }
    public Teleport teleport() { return teleport; }
    public Feedback feedback() { return feedback; }
    public Icons icons() { return icons; }

    /**
     * Five on/off switches, one per external plugin key, and each is true unless the file turns it
     * off.
     */
    @ConfigSerializable
    public static final class Integrations {
        @Setting("essentials")
        private boolean essentials = true;
        @Setting("craftengine")
        private boolean craftEngine = true;
        @Setting("itemsadder")
        private boolean itemsAdder = true;
        @Setting("nexo")
        private boolean nexo = true;
        @Setting("oraxen")
        private boolean oraxen = true;

        public boolean essentials() { return essentials; }
        public boolean craftEngine() { return craftEngine; }
        public boolean itemsAdder() { return itemsAdder; }
        public boolean nexo() { return nexo; }
        public boolean oraxen() { return oraxen; }
    }

    @ConfigSerializable
    public static final class Items {
        /**
         * An item reference in provider:id form, the same shape the home menu resolves, for
         * example vanilla:barrier.
         */
        @Setting("fallback")
        private String fallback = "vanilla:barrier";

        public String fallback() { return fallback; }
    }

    @ConfigSerializable
    public static final class HomeCreation {
        @Setting("timeout-seconds")
        private long timeoutSeconds = 60L;
        @Setting("cancel-word")
        private String cancelWord = "cancel";
        /**
         * A regular expression for home names. The default accepts 1 to 16 letters, digits or
         * underscores, so "my_base2" matches, while "my base" (because of the space) and any
         * 17-character name do not.
         */
        @Setting("name-pattern")
        private String namePattern = "^[a-zA-Z0-9_]{1,16}$";

        public long timeoutSeconds() { return timeoutSeconds; }
        public String cancelWord() { return cancelWord; }
        public String namePattern() { return namePattern; }
    }

    @ConfigSerializable
    public static final class Teleport {
        /**
         * The delay in seconds that the home menu passes to TeleportManager.start when a home is
         * left-clicked. The default is 5.
         */
        @Setting("delay-seconds")
        private int delaySeconds = 5;
        @Setting("cooldown-seconds")
        private long cooldownSeconds = 5L;
        /**
         * Sounds and particles are kept here as plain name strings, and they are turned into game
         * values only where they are used.
         */
        @Setting("sound")
        private String sound = "ENTITY_ENDERMAN_TELEPORT";
        @Setting("cancel-sound")
        private String cancelSound = "ENTITY_VILLAGER_NO";
        @Setting("tick-sound")
        private String tickSound = "UI_BUTTON_CLICK";
        @Setting("particle")
        private String particle = "HAPPY_VILLAGER";
        @Setting("particle-count")
        private int particleCount = 12;

        public int delaySeconds() { return delaySeconds; }
        public long cooldownSeconds() { return cooldownSeconds; }
        public String sound() { return sound; }
        public String cancelSound() { return cancelSound; }
        public String tickSound() { return tickSound; }
        public String particle() { return particle; }
        public int particleCount() { return particleCount; }
    }

    @ConfigSerializable
    public static final class Feedback {
        /**
         * The home menu plays home-deleted-sound after a confirmed delete and icon-selected-sound
         * after an icon is chosen, both through SoundUtils.
         */
        @Setting("home-created-sound")
        private String homeCreatedSound = "ENTITY_PLAYER_LEVELUP";
        @Setting("home-deleted-sound")
        private String homeDeletedSound = "BLOCK_ANVIL_LAND";
        @Setting("icon-selected-sound")
        private String iconSelectedSound = "UI_BUTTON_CLICK";

        public String homeCreatedSound() { return homeCreatedSound; }
        public String homeDeletedSound() { return homeDeletedSound; }
        public String iconSelectedSound() { return iconSelectedSound; }
    }

    @ConfigSerializable
    public static final class Icons {
        /**
         * Passed to PlayerData.icon as its last argument each time an icon is chosen in the home
         * menu. The default is 12.
         */
        @Setting("max-recent")
        private int maxRecent = 12;

        public int maxRecent() { return maxRecent; }
    }
}
