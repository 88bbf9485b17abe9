/*
 * Hosts the app's two lists in one container: the album list is added when the activity first
 * starts, and a tap on an album swaps in the gallery on the back stack. The action bar's search
 * view is wired up when the menu is built, and each change to its text goes to whichever list
 * fragment the container holds. Back asks that same fragment first and falls through to the
 * default only when no selection is on.
 */
package com.dorsaRex.hdmaxplayer.videoplayer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;

/**
 * The launcher: shows the albums in its container, where VideoGallaryFragment replaces them. The
 * action bar's search hands its text to the visible fragment, and Back first ends a long-press
 * selection.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // already in the container, and adding again would put a second list over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new VideoAlbumListFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The search view is the menu item's action view, so it exists only after the menu is
        // inflated above.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView handle a submit itself; the filtering is done on
                // every keystroke below, so submit adds nothing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The container holds whichever list is showing, so the type check picks the
                // SetSearchFilter to call; any other fragment gets no text.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment instanceof VideoAlbumListFragment) {
                    ((VideoAlbumListFragment) fragment).SetSearchFilter(newText);
                } else if (fragment instanceof VideoGallaryFragment) {
                    ((VideoGallaryFragment) fragment).SetSearchFilter(newText);
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // longpressed is a static flag on each fragment class, so the fragment type is checked
        // first; with the gallery showing, a stale album flag never eats Back.
        if (fragment instanceof VideoAlbumListFragment && VideoAlbumListFragment.longpressed) {
            ((VideoAlbumListFragment) fragment).removeSelect();
        } else if (fragment instanceof VideoGallaryFragment && VideoGallaryFragment.longpressed) {
            ((VideoGallaryFragment) fragment).removeSelect();
        } else {
            // With no selection, Back pops the gallery that the album adapter added to the back
            // stack, or else finishes the activity.
            super.onBackPressed();
        }
    }
}
