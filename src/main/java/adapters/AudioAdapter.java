/*
 * Plays the tapped audio track by giving the shared DefaultTrackSelector an audio override.
 */
package adapters;

import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import models.TrackItem;

/** The audio panel's list: a tap plays that audio track. */
public class AudioAdapter extends TrackAdapter {

    public AudioAdapter(DefaultTrackSelector trackSelector) {
        super(trackSelector);
    }

    @Override
    protected void select(int position, TrackItem item) {
        // setOverrideForType replaces any earlier audio override, and index 0 picks the first
        // track of the row's group.
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setOverrideForType(new TrackSelectionOverride(item.getTrackGroup(), 0)));
    }
}
