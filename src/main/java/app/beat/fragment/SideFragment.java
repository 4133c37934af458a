/*
 * Shows one side of one beat as a three-column pad grid and routes touches on it to a
 * BeatSelectionListener. beatIndex and side must be set before the fragment creates its view,
 * because onCreateView reads the beat's name from AppConfig.currentBeats to set the activity
 * title. onActivityCreated then builds the grid on the rootView saved by onCreateView, which runs
 * earlier in the fragment lifecycle. SideTouchListener updates selectedPosition and selectedView
 * to track the pad currently under the finger.
 */
package app.beat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.beat.adapter.BeatAdapter;
import app.beat.callback.BeatSelectionListener;
import app.beat.util.AppConfig;
import app.beat.util.SpacingItemDecoration;

import com.cynelix.beatmaker.R;

public class SideFragment extends Fragment {


    public int beatIndex;
    public int side;
    /**
     * -1 means no pad is pressed.
     */
    public int selectedPosition=-1;
    public View selectedView=null;
    public RecyclerView recyclerView;
    public View rootView;

    public BeatSelectionListener selectionListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView=rootView.findViewById(R.id.rec_beats);
        // Spacing 1 and span 3 match the grid's three columns, which the first-row and
        // first-column tests in SpacingItemDecoration depend on.
        SpacingItemDecoration spacingItemDecoration=new SpacingItemDecoration(1,3);
        recyclerView.addItemDecoration(spacingItemDecoration);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));

        BeatAdapter adapter=new BeatAdapter(getActivity(),beatIndex,side);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new SideTouchListener(this));
        recyclerView.setOnClickListener(new EmptyClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView=inflater.inflate(R.layout.fragment_side,container,false);

        getActivity().setTitle(AppConfig.currentBeats.getBeats().get(beatIndex).getName());


        return rootView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
