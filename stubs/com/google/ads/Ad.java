// Stand-in for the AdMob SDK (com.google.ads), written for this project from its calls; no network traffic.
package com.google.ads;

public interface Ad {
}
