// Stand-in for the Vungle SDK (not served): the CCPA status call does nothing.
package com.vungle.warren;

public class Vungle {
    public enum Consent {
        OPTED_IN, OPTED_OUT
    }

    public static void updateCCPAStatus(Consent status) {
    }
}
