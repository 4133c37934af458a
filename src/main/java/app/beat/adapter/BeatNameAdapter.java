/*
 * Lists every beat in the shared catalog by name and shows on each row whether that beat's folder
 * is already on disk. The row count comes from AppConfig.currentBeats and is 0 while the catalog
 * is null. Binding sets the name, attaches a BeatNameClickListener that reaches back to this
 * adapter's selectionHost, and picks the download or download-done icon.
 */
package app.beat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.beat.callback.ActivityCallback;
import app.beat.util.AppConfig;

import com.cynelix.beatmaker.R;

import java.io.File;

public class BeatNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public File beatsDirectory;
    /**
     * BeatNameClickListener reads this on every click and casts it to MainActivityCallback, so it
     * must hold that type before any row is tapped.
     */
    public ActivityCallback selectionHost;
    public Context context;


    class BeatNameViewHolder extends RecyclerView.ViewHolder
    {

        public AppCompatTextView beatName;
        public AppCompatImageView downloadIcon;
        public LinearLayout layoutRoot;

        public BeatNameViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutRoot=itemView.findViewById(R.id.main);
            beatName=itemView.findViewById(R.id.beatName);
            downloadIcon=itemView.findViewById(R.id.imgDownload);

        }
    }

   public BeatNameAdapter(Context context, File beatsDirectory)
    {
        this.context=context;
        this.beatsDirectory=beatsDirectory;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beatname,parent,false);
        return new BeatNameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        BeatNameViewHolder beatNameViewHolder=(BeatNameViewHolder) holder;
        beatNameViewHolder.beatName.setText(AppConfig.currentBeats.getBeats().get(beatNameViewHolder.getAdapterPosition()).getName());
        // A new listener is made on each bind and carries the holder, so a click reads the
        // holder's current adapter position rather than the position from this bind.
        beatNameViewHolder.layoutRoot.setOnClickListener(new BeatNameClickListener(this,beatNameViewHolder));

        String beatId=AppConfig.currentBeats.getBeats().get(beatNameViewHolder.getAdapterPosition()).getId();


        // The folder is named by the beat id directly under beatsDirectory; for example, directory
        // /d and id 42 give /d/42. Whether that folder exists is the only thing that decides the
        // icon.
        String filePath=beatsDirectory.getAbsolutePath() + File.separator + beatId;
        File beatFolder=new File(filePath);

        if (beatFolder.exists())
            beatNameViewHolder.downloadIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.download_done));
        else
            beatNameViewHolder.downloadIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.download));

    }

    @Override
    public int getItemCount() {

        if (AppConfig.currentBeats==null)
            return 0;
        else
            return AppConfig.currentBeats.getBeats().size();
    }
}
