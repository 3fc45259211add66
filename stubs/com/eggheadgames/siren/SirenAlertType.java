package com.eggheadgames.siren;

/** Stand-in for android-siren's alert types (see Siren): FORCE offers only the update, OPTION
 * also "next time", SKIP also "skip this version", NONE only tells the listener. */
public enum SirenAlertType {
    FORCE, OPTION, SKIP, NONE
}
