/*
 * Turns subtitles off or shows the tapped subtitle track, passing the choice to the
 * DefaultTrackSelector held by TrackAdapter.
 */
package adapters;

import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import models.TrackItem;

/** The subtitle panel's list: row 0 turns subtitles off, any other row shows that track. */
public class SubtitleAdapter extends TrackAdapter {

    public SubtitleAdapter(DefaultTrackSelector trackSelector) {
        super(trackSelector);
    }

    @Override
    protected void select(int position, TrackItem item) {
        // Row 0 disables the text type; any other row re-enables it, so a track picked after
        // turning subtitles off shows again.
        DefaultTrackSelector.Parameters.Builder parameters = trackSelector.buildUponParameters()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, position == 0);
        // Only rows past 0 use their item's track group, overriding with its first track.
        if (position > 0) {
            parameters.setOverrideForType(new TrackSelectionOverride(item.getTrackGroup(), 0));
        }
        trackSelector.setParameters(parameters);
    }
}
