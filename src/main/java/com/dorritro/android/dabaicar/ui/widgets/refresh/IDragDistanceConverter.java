package com.dorritro.android.dabaicar.ui.widgets.refresh;

/**
 * Turns the distance a finger has dragged the list down into the distance the list moves.
 */
public interface IDragDistanceConverter {

    /**
     * @param originDistance how far the finger has moved down, in pixels
     * @param totalDistance  the distance at which a release starts a refresh
     */
    float convertDistance(float originDistance, float totalDistance);
}
