// Stand-in for ironSource's mediation SDK (an ad service, served by no registry here).
package com.ironsource.mediationsdk.model;

public class Placement {
}
