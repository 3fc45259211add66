package com.calvera.lib.lib;

/**
 * library R file for static colors
 */

public final class R {
    private R() {}
    public static final class attr {
        private attr() {}

        public static final int primaryColor = 2130903835;
        public static final int secondaryColor = 2130903862;
        public static final int backgroundPrimaryColor = 2130903116;
        public static final int backgroundSecondaryColor = 2130903117;
        public static final int surfaceColor = 2130903927;
        public static final int shadowColor = 2130903867;
        public static final int textPrimaryColor = 2130903999;
        public static final int textSecondaryColor = 2130904000;
        public static final int textTertiaryColor = 2130904002;
        public static final int activePrimaryColor = 2130903074;
        public static final int activeSecondaryColor = 2130903075;
        public static final int inactivePrimaryColor = 2130903522;
        public static final int disabledPrimaryColor = 2130903313;
        public static final int errorPrimaryColor = 2130903359;
        public static final int errorSecondaryColor = 2130903360;
        public static final int warningColor = 2130904066;
        public static final int successColor = 2130903922;
        public static final int neutralColor = 2130903781;
    }

    public static final class color {
        private color() {}

        public static final int primaryColor = 2131034475;
        public static final int secondaryColor = 2131034489;
        public static final int tertiaryColor = 2131034527;
        public static final int backgroundPrimaryColor = 2131034149;
        public static final int backgroundSecondaryColor = 2131034150;
        public static final int surfaceColor = 2131034503;
        public static final int shadowColor = 2131034498;
        public static final int overlayColor = 2131034473;
        public static final int textPrimaryColor = 2131034530;
        public static final int textSecondaryColor = 2131034532;
        public static final int textTertiaryColor = 2131034533;
        public static final int separatorColor = 2131034496;
        public static final int textQuaternary = 2131034531;
        public static final int successPrimaryColor = 2131034501;
        public static final int successSecondaryColor = 2131034502;
        public static final int warningPrimaryColor = 2131034539;
        public static final int warningSecondaryColor = 2131034540;
        public static final int errorPrimaryColor = 2131034240;
        public static final int errorSecondaryColor = 2131034241;
        public static final int infoSecondaryColor = 2131034327;
        public static final int pressedPrimaryColor = 2131034474;
        public static final int disabledPrimaryColor = 2131034233;
        public static final int inactivePrimaryColor = 2131034326;
        public static final int neutralPrimaryColor = 2131034446;
        public static final int neutralSecondaryColor = 2131034447;
    }
}
