// Stand-in for the Matomo Android tracker (org.matomo.sdk, served by no registry): custom dimensions for a tracker.
package org.matomo.sdk.extra;

import org.matomo.sdk.Tracker;

/**
 * Holds custom dimensions for the next events of its tracker; the app adds none.
 */
public class DimensionQueue {
    public DimensionQueue(Tracker tracker) {
    }
}
