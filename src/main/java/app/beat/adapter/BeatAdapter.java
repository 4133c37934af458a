/*
 * Shows the twelve pads of one side of one beat in a RecyclerView and colours each one from the
 * shared catalog. The constructor fixes which beat (an index into AppConfig.currentBeats) and
 * which side; onBindViewHolder then looks up the entry at the bound position and picks a drawable
 * from its background name. Each bound pad view is tagged with its position. The catalog must
 * already be loaded, and the chosen side must hold at least twelve entries, because getItemCount
 * never consults it.
 */
package app.beat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.beat.model.BeatCatalog;
import app.beat.util.AppConfig;

import com.cynelix.beatmaker.R;
import com.cynelix.beatmaker.extras.SquareRelativeLayout;

import java.util.List;

public class BeatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the square root view of one pad, found by id in the inflated item layout.
     */
    class BeatViewHolder extends RecyclerView.ViewHolder
    {

        public SquareRelativeLayout layoutRoot;

        public BeatViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutRoot=itemView.findViewById(R.id.main);
        }
    }

    public Context context;
    public int beatIndex;
    /**
     * 0 selects side A; any other value selects side B.
     */
    public int side;

    public BeatAdapter(Context context, int beatIndex, int side)
    {
        this.context=context;
        this.beatIndex=beatIndex;
        this.side=side;
    }

    //12 buttons to display per beat, per side
    @Override
    public int getItemCount() {
        return 12;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beat,parent,false);

        return new BeatViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        BeatViewHolder beatViewHolder=(BeatViewHolder) holder;

        // The two branches differ only in list type, since SideAEntry and SideBEntry are separate
        // classes with the same fields.
        if (side==0) {
            List<BeatCatalog.SideAEntry> sideA = AppConfig.currentBeats.getBeats().get(beatIndex).getSideA();

            // Matching ignores case, so "Red" and "RED" both give red_bg; a value other than the
            // five names leaves the view's background as it was.
            if (sideA.get(beatViewHolder.getAdapterPosition()).getBackground().equalsIgnoreCase("red")) {

                beatViewHolder.layoutRoot.setBackground(context.getResources().getDrawable(R.drawable.red_bg));
            } else if (sideA.get(beatViewHolder.getAdapterPosition()).getBackground().equalsIgnoreCase("green")) {

                beatViewHolder.layoutRoot.setBackground(context.getResources().getDrawable(R.drawable.green_bg));
            } else if (sideA.get(beatViewHolder.getAdapterPosition()).getBackground().equalsIgnoreCase("blue")) {

                beatViewHolder.layoutRoot.setBackground(context.getResources().getDrawable(R.drawable.blue_bg));
            } else if (sideA.get(beatViewHolder.getAdapterPosition()).getBackground().equalsIgnoreCase("purple")) {

                beatViewHolder.layoutRoot.setBackground(context.getResources().getDrawable(R.drawable.purple_bg));
            } else if (sideA.get(beatViewHolder.getAdapterPosition()).getBackground().equalsIgnoreCase("yellow")) {

                beatViewHolder.layoutRoot.setBackground(context.getResources().getDrawable(R.drawable.yellow_bg));
            }
        }
        else
        {
            List<BeatCatalog.SideBEntry> sideB = AppConfig.currentBeats.getBeats().get(beatIndex).getSideB();

            if (sideB.get(beatViewHolder.getAdapterPosition()).getBackground().equalsIgnoreCase("red")) {

                beatViewHolder.layoutRoot.setBackground(context.getResources().getDrawable(R.drawable.red_bg));
            } else if (sideB.get(beatViewHolder.getAdapterPosition()).getBackground().equalsIgnoreCase("green")) {

                beatViewHolder.layoutRoot.setBackground(context.getResources().getDrawable(R.drawable.green_bg));
            } else if (sideB.get(beatViewHolder.getAdapterPosition()).getBackground().equalsIgnoreCase("blue")) {

                beatViewHolder.layoutRoot.setBackground(context.getResources().getDrawable(R.drawable.blue_bg));
            } else if (sideB.get(beatViewHolder.getAdapterPosition()).getBackground().equalsIgnoreCase("purple")) {

                beatViewHolder.layoutRoot.setBackground(context.getResources().getDrawable(R.drawable.purple_bg));
            } else if (sideB.get(beatViewHolder.getAdapterPosition()).getBackground().equalsIgnoreCase("yellow")) {

                beatViewHolder.layoutRoot.setBackground(context.getResources().getDrawable(R.drawable.yellow_bg));
            }
        }

        // The tag stores the bound position on the pad view itself. For example, in the
        // three-column grid the third pad of the second row gets tag 5.
        beatViewHolder.layoutRoot.setTag(position);
    }
}
