/*
 * Builds a static key-to-string map once, when the class is first loaded. Every value is stored as
 * a string, and readers parse numbers and booleans themselves. The map is a mutable HashMap shared
 * by every caller, so a put anywhere changes the defaults for all.
 */
package config;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's remote-config defaults, the values used until (and unless) the backend sends others.
 * Keys the code parses as numbers have values that parse.
 */
public final class RemoteConfigDefaults {

    /**
     * Keys must match the names readers ask for exactly, as THROTTLE_ADS in ConfigHolder does.
     */
    public static final Map<String, String> VALUES = new HashMap<>();

    static {
        // Start and ads
        VALUES.put("SPLASH_SCREEN_TIMEOUT", "2500");
        VALUES.put("APP_OPEN_AD_CHANCE", "0.3");
        VALUES.put("REMOVE_AD_DIALOG_CHANCE", "0.25");
        // With false here, ConfigHolder.isThrottled returns false until the backend sends another
        // value.
        VALUES.put("THROTTLE_ADS", "false");
        VALUES.put("SHOW_AD_AFTER_EXTRACT", "true");
        VALUES.put("SHOW_UPGRADE_EVERY_X_TIMES", "5");
        VALUES.put("PRIORITIZE_PREMIUM_DIALOG", "false");

        // Premium sheet and screen
        VALUES.put("X_BUTTON_TIMEOUT", "3000");
        VALUES.put("DEFAULT_BUY_OPTION", "0");
        VALUES.put("SHOW_BUY_OPTIONS", "true");
        // The sale and original prices are equal by default.
        VALUES.put("SALE_PRICE", "4.99");
        VALUES.put("ORIGINAL_PRICE", "4.99");
        VALUES.put("SALE_OFFER_PERCENT", "40");
        VALUES.put("SALE_DESCRIPTION", "Limited time offer");
        VALUES.put("PRIVACY_URL", "https://example.com/privacy");
        VALUES.put("TERMS_URL", "https://example.com/terms");
        VALUES.put("PRO_TAGLINE", "Scan without limits");
        VALUES.put("PRO_TITLE", "Premium");
        VALUES.put("PRO_BUTTON_TEXT", "Continue");
        VALUES.put("SUBSCRIBE_OPTION_TEXT", "Monthly");
        VALUES.put("LIFETIME_OPTION_TEXT", "Lifetime");
        // The subscribe tag defaults to empty while the lifetime tag has text.
        VALUES.put("SUBSCRIBE_OPTION_TAG", "");
        VALUES.put("LIFETIME_OPTION_TAG", "Best value");
        VALUES.put("OPTION_ZERO_TEXT", "Subscribe");
        VALUES.put("OPTION_ONE_TEXT", "Buy once");

        // Home promo banner (0 = none) and announcement (no date = none)
        VALUES.put("PROMO_BANNER", "0");
        VALUES.put("PROMO_TEXT", "Go Premium");
        VALUES.put("ANNOUNCEMENT_DATE", "");
        VALUES.put("ANNOUNCEMENT_TITLE", "");
        VALUES.put("ANNOUNCEMENT_DESCRIPTION", "");
        VALUES.put("ANNOUNCEMENT_BUTTON_TEXT", "");
        VALUES.put("ANNOUNCEMENT_BUTTON_ACTION", "");
        VALUES.put("ANNOUNCEMENT_BUTTON_ACTION_LINK", "");

        // Result screen
        VALUES.put("REMOVE_AD_DIALOG_TITLE", "Remove Ads");
        VALUES.put("REMOVE_AD_DIALOG_DESCRIPTION", "Enjoy the app without ads with a one-time purchase.");
        VALUES.put("REMOVE_AD_DIALOG_BUTTON", "Remove Ads");
        // Speech rate and pitch default to 1.0 each.
        VALUES.put("SPEECH_RATE", "1.0");
        VALUES.put("SPEECH_PITCH", "1.0");
    }
}
