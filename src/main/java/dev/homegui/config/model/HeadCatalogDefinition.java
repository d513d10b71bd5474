/*
 * Data holder filled from the heads file; ConfigurationValidator reads heads() and checks each
 * Head texture.
 */
package dev.homegui.config.model;

import dev.homegui.lib.configurate.objectmapping.ConfigSerializable;
import dev.homegui.lib.configurate.objectmapping.meta.Setting;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Head entries keyed by id, loaded from icons/heads.yml. heads() returns an unmodifiable copy
 * that keeps the file order.
 */
@ConfigSerializable
public final class HeadCatalogDefinition {
    @Setting("config-version") private int configVersion = 1;
    @Setting("heads") private Map<String, Head> heads = new LinkedHashMap<>();
    public int configVersion() { return configVersion; }
    public Map<String, Head> heads() { return Collections.unmodifiableMap(new LinkedHashMap<>(heads)); }

    @ConfigSerializable
    public static final class Head {
        @Setting("name") private String name = "Cabeza";
        @Setting("category") private String category = "otros";
        /**
         * The empty default fails ConfigurationValidator, which needs 20 or more letters, digits,
         * underscores or dashes, so each entry must set its own texture.
         */
        @Setting("texture") private String texture = "";
        public String name() { return name; }
        public String category() { return category; }
        public String texture() { return texture; }
    }
}
