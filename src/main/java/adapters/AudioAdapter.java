package adapters;

import androidx.media3.common.TrackSelectionOverride;

import a1.m_2;
import models.TrackItem;

/** The audio panel's list: a tap plays that audio track. */
public class AudioAdapter extends TrackAdapter {

    public AudioAdapter(m_2 trackSelector) {
        super(trackSelector);
    }

    @Override
    protected void select(int position, TrackItem item) {
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setOverrideForType(new TrackSelectionOverride(item.getTrackGroup(), 0)));
    }
}
