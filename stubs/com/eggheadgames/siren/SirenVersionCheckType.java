package com.eggheadgames.siren;

/** Stand-in for android-siren's check intervals (see Siren), in days between two checks. */
public enum SirenVersionCheckType {
    IMMEDIATELY(0), DAILY(1), WEEKLY(7);

    private final int value;

    SirenVersionCheckType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
