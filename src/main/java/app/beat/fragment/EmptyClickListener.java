/*
 * Click listener whose constructor and onClick both do nothing.
 */
package app.beat.fragment;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener
{


    public EmptyClickListener(SideFragment fragment)
    {

    }
    @Override
    public void onClick(View v) {

    }
}
