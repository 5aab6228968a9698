// Stand-in for AdMob's mediation adapter class: only a key for AdRequest's network extras (see
// com/google/android/gms/ads/Ads.kt).
package com.google.ads.mediation.admob

class AdMobAdapter
