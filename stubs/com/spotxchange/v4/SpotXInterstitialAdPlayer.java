// Stand-in for SpotX's SpotXInterstitialAdPlayer: the full-screen player (see SpotXAdPlayer).
package com.spotxchange.v4;

public class SpotXInterstitialAdPlayer extends SpotXAdPlayer {
}
