/*
 * Damps drag distance so it starts at 0 and approaches the resistance value without reaching it;
 * totalDistance is ignored.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import com.dorritro.android.dabaicar.ui.widgets.refresh.IDragDistanceConverter;

public class ResistanceDragDistanceConvert implements IDragDistanceConverter {

    private final float resistance;

    public ResistanceDragDistanceConvert(float resistance) {
        this.resistance = resistance;
    }

    @Override
    public float convertDistance(float originDistance, float totalDistance) {
        // With resistance 100, a drag of 200 gives 100 - 20000/400 = 50.
        return resistance - (2 * resistance * resistance) / (2 * resistance + originDistance);
    }
}
