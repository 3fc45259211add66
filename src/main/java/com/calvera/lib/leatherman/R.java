package com.calvera.lib.leatherman;

public final class R {
    private R() {
    }
}
