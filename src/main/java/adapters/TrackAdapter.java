package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.recyclerview.widget.RecyclerView;

import com.lordeza.appm.R;

import java.util.ArrayList;
import java.util.List;

import models.TrackItem;

/**
 * The list of a track panel: a row a track showing its label, else its language, with the
 * selected row marked. A tap marks the row and hands its track to {@link #select}.
 */
public abstract class TrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final DefaultTrackSelector trackSelector;
    private List<TrackItem> items = new ArrayList<>();
    private int selectedPosition;

    TrackAdapter(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    public void setItems(List<TrackItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /** Tells the track selector to play the track of the tapped row. */
    protected abstract void select(int position, TrackItem item);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TrackItem item = items.get(position);
        TextView text = (TextView) holder.itemView;
        String label = item.getLabel();
        text.setText(label == null || label.isEmpty() ? item.getLanguage() : label);
        text.setSelected(position == selectedPosition);
        text.setOnClickListener(v -> {
            int tapped = holder.getBindingAdapterPosition();
            setSelectedPosition(tapped);
            select(tapped, items.get(tapped));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
