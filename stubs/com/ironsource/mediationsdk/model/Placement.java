// Stand-in for ironSource's mediation SDK (an ad service, served by no registry here).
package com.ironsource.mediationsdk.model;

public class Placement {

    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    @Override
    public String toString() {
        return "Placement " + placementName;
    }
}
