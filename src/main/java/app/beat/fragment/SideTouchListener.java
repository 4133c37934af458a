/*
 * Turns finger movement over the pad grid into pad presses, so sliding across the pads triggers
 * each one in turn. It sees touches before the RecyclerView handles them and sends synthesized
 * down and up events to the pad views. It stores the current pad in the fragment's
 * selectedPosition and selectedView and notifies selectionListener on each new press. Every path
 * returns false, so the RecyclerView still receives every event.
 */
package app.beat.fragment;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.beat.util.Logger;

public class SideTouchListener implements RecyclerView.OnItemTouchListener {

    public final SideFragment fragment;

    public SideTouchListener (SideFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, @NonNull MotionEvent e) {

        View child = rv.findChildViewUnder(e.getX(), e.getY());

        switch (e.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                if (child==null)
                    return false;

                fragment.selectedPosition=rv.getChildAdapterPosition(child);
                e.setAction(MotionEvent.ACTION_DOWN);
                child.dispatchTouchEvent(e);

                break;

            case MotionEvent.ACTION_MOVE:

                if (child==null)
                    return false;

                // Moving within the same pad triggers nothing, so each pad fires once each time
                // the finger enters it.
                if (rv.getChildAdapterPosition(child)==fragment.selectedPosition)
                {
                    return false;
                }

                // Finger slid onto another pad: press the new one and release the previous one
                fragment.selectedPosition=rv.getChildAdapterPosition(child);
                e.setAction(MotionEvent.ACTION_DOWN);
                child.dispatchTouchEvent(e);

                e.setAction(MotionEvent.ACTION_UP);
                if (fragment.selectedView!=null)
                    fragment.selectedView.dispatchTouchEvent(e);
                // The same event object goes on to the RecyclerView's own handling, so its action
                // is set back to move after being reused for the synthesized down and up.
                e.setAction(MotionEvent.ACTION_MOVE);

                break;

            case MotionEvent.ACTION_UP:
                e.setAction(MotionEvent.ACTION_UP);
                if (fragment.selectedView!=null)
                    fragment.selectedView.dispatchTouchEvent(e);
                fragment.selectedView=null;
                fragment.selectedPosition=-1;

                return false;

            // Any other action, such as cancel or a second pointer, changes no state.
            default:
                return false;
        }



        // This is reached only after a down, or after a move onto a new pad, so the listener is
        // called once for each newly pressed pad.
        fragment.selectedView =  child;

        fragment.selectionListener.onBeatSelected(fragment.selectedPosition,fragment.side);

        return false;
    }


    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        Logger.log("disallowIntercept",""+disallowIntercept);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }
}
