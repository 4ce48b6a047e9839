package app.ads

/** Second timed ad trigger: the same load as the first (FullScreenAdRunnable), at the second delay. */
class SecondAdRunnable(owner: AdScheduler) : Runnable by FullScreenAdRunnable(owner)
