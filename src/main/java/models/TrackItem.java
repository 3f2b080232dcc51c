/*
 * Holds one track's language, label and media3 TrackGroup; TrackAdapter shows the label, else the
 * language, and its subclasses build their override from the group.
 */
package models;

import androidx.media3.common.TrackGroup;

/** One row of the audio or subtitle panel. */
public class TrackItem {
    private String language;
    /**
     * When null or empty, the row shows the language instead.
     */
    private String label;
    private TrackGroup trackGroup;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public TrackGroup getTrackGroup() {
        return trackGroup;
    }

    public void setTrackGroup(TrackGroup trackGroup) {
        this.trackGroup = trackGroup;
    }
}
