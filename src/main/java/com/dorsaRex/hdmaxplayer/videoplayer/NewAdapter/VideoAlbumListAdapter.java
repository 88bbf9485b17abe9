/*
 * Builds one row per album for the album list. Each row looks up its bucket's thumbnail path in
 * the media store through MediaDAO and decodes the image. A tap outside selection mode sends the
 * Album in a Bundle to a new VideoGallaryFragment. That fragment replaces the container's content
 * and goes on the back stack. Long presses go on to the list, where the fragment keeps the shared
 * longpressed flag that this adapter reads.
 */
package com.dorsaRex.hdmaxplayer.videoplayer.NewAdapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsaRex.hdmaxplayer.videoplayer.MainActivity;
import com.dorsaRex.hdmaxplayer.videoplayer.Model.Album;
import com.dorsaRex.hdmaxplayer.videoplayer.NewUtil.MediaDAO;
import com.dorsaRex.hdmaxplayer.videoplayer.R;
import com.dorsaRex.hdmaxplayer.videoplayer.VideoAlbumListFragment;
import com.dorsaRex.hdmaxplayer.videoplayer.VideoGallaryFragment;

import java.util.ArrayList;

/**
 * Album rows: thumbnail, name and video count; ad placeholders hide their row. A tap outside
 * selection mode opens the album's videos in MainActivity's container.
 */
public class VideoAlbumListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's own list, not a copy: rows follow that list's changes once the adapter is told
     * to refresh.
     */
    private final ArrayList<Album> albumList;
    private final LayoutInflater mInflater;

    public VideoAlbumListAdapter(Context context, ArrayList<Album> albumList) {
        this.context = context;
        this.albumList = albumList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return albumList.size();
    }

    @Override
    public Object getItem(int position) {
        return albumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list is filtered or an album is
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old contents; every field it shows is set again below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.album_item, null);
        }
        LinearLayout itemOfAlbum = (LinearLayout) convertView.findViewById(R.id.itemOfAlbum);
        final Album album = albumList.get(position);
        // An ad placeholder still takes a position in the list; only its content is hidden,
        // leaving an empty row.
        if (album.isAd) {
            itemOfAlbum.setVisibility(View.GONE);
            return convertView;
        }
        // Needed because a recycled row may come from an ad placeholder and still be hidden.
        itemOfAlbum.setVisibility(View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.albumName)).setText(album.bucketname);
        ((TextView) convertView.findViewById(R.id.albumCount)).setText(album.counter + " Videos");
        // This runs two media-store queries for each row every time it is bound; with no thumbnail
        // the path is "", decodeFile returns null and the image is cleared.
        String thumbPath = MediaDAO.getVideoMediaThumbnailsPathByBucket(context, album.bucketid);
        ((ImageView) convertView.findViewById(R.id.thumbImage)).setImageBitmap(BitmapFactory.decodeFile(thumbPath));
        itemOfAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, not bind time, so a row bound before selection started still
                // ignores taps during it.
                if (!VideoAlbumListFragment.longpressed) {
                    VideoGallaryFragment fragment = new VideoGallaryFragment();
                    Bundle args = new Bundle();
                    // Album is Serializable, which lets it ride in the fragment's arguments and
                    // survive recreation.
                    args.putSerializable("album", album);
                    // With the back-stack entry added just below, Back returns to the albums
                    // instead of closing the app.
                    fragment.setArguments(args);
                    ((MainActivity) context).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, fragment)
                            .addToBackStack(context.getString(R.string.title_fragment_gallary))
                            .commit();
                }
            }
        });
        // Left unhandled, so the list's OnItemLongClickListener (the fragment) gets the long press.
        itemOfAlbum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        return convertView;
    }
}
