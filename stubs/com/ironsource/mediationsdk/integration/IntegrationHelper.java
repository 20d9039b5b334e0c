// Stand-in for ironSource's mediation SDK (an ad service, served by no registry here).
package com.ironsource.mediationsdk.integration;

import android.app.Activity;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        System.out.println("IronSource: integration checked, no mediated networks in this stand-in");
    }
}
