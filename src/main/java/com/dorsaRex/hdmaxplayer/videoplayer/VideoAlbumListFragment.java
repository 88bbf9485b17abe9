/*
 * Shows the device's video folders as a list of albums, built from the MediaStore external video
 * table. DisplayAlbumList groups rows by bucket id into Album entries and inserts ad placeholders
 * when Globals.CheckNet passes. It rebuilds the static albumlist, which the delete, removeSelect
 * and search paths then bind to the list. A long press opens an action bar whose rename, delete,
 * share and info buttons act on the pressed album. Long presses are disabled while that bar is
 * open and are re-enabled by onlongclick. The info dialog reads fields that the info button fills
 * just before showing it.
 */
package com.dorsaRex.hdmaxplayer.videoplayer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorsaRex.hdmaxplayer.videoplayer.Model.Album;
import com.dorsaRex.hdmaxplayer.videoplayer.NewAdapter.VideoAlbumListAdapter;
import com.dorsaRex.hdmaxplayer.videoplayer.NewUtil.MediaDAO;
import com.dorsaRex.hdmaxplayer.videoplayer.global.Globals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoAlbumListFragment extends Fragment implements AdapterView.OnItemLongClickListener {
    /**
     * Static, so every instance shares it and it outlives this fragment's views. DisplayAlbumList
     * replaces it with a new list on each load, and the delete and removeSelect paths rebind the
     * adapter to whatever it holds.
     */
    public static ArrayList<Album> albumlist = new ArrayList<>();
    ArrayList<Album> albumSearchlist = new ArrayList<>();
    /**
     * Set true when an item is long pressed and back to false when the action bar is closed by
     * delete or removeSelect.
     */
    public static boolean longpressed = false;
    ListView ListOfAlbum;
    TextView txtNoData;
    Menu mMenu;
    /**
     * Reset for each album inside Filter so that an album matching on several of its words is
     * added only once.
     */
    boolean isFilter = false;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Tags the storage permission request so onRequestPermissionsResult can tell its answer apart.
     */
    private static final int MY_REQUEST_CODE1 = 22;
    ImageView imginfo, imgedit, imgdelete, imgshare;

    private com.facebook.ads.AdView mAdView;

    AdRequest banner_adRequest;

    AdView banner_ad;

    LinearLayout lay;

    VideoAlbumListAdapter adapter;
    /**
     * Copied from the pressed album by the info button, then read by CustomDialogClass.onCreate.
     * They must therefore be set before the dialog is shown.
     */
    String infoPath, name, infoSize;
    int infoCount;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_album_list, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Albums");
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Every view lookup here has to happen before showVideoListWithPermission.
        // DisplayAlbumList writes to ListOfAlbum, swipeRefreshLayout and txtNoData and would fail
        // if they were still null.
        ListOfAlbum = (ListView) rootView.findViewById(R.id.gcGridViewServices);
        banner_ad = (AdView) rootView.findViewById(R.id.banner_adv);
        banner_adRequest = new AdRequest.Builder().build();
        banner_ad.loadAd(banner_adRequest);
        txtNoData = (TextView) rootView.findViewById(R.id.txtNoData);
        imgedit = (ImageView) rootView.findViewById(R.id.imgedit);
        imgdelete = (ImageView) rootView.findViewById(R.id.imgdelete);
        imgshare = (ImageView) rootView.findViewById(R.id.imgshare);
        imginfo = (ImageView) rootView.findViewById(R.id.imginfo);
        lay = (LinearLayout) rootView.findViewById(R.id.lay);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // Pull to refresh and the refresh menu item both rebuild the album list.
        ListOfAlbum.setOnItemLongClickListener(this);


        showVideoListWithPermission();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                DisplayAlbumList();
            }
        });
        setHasOptionsMenu(true);
        // The banner request is still issued, but with no active network the ad view is hidden so
        // it takes no space.
        if (!isOnline()) {
            banner_ad.setVisibility(View.GONE);
        }


        return rootView;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A missing active network (null) counts as offline.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Removes the listener so that a second long press can't stack another set of button
        // handlers. onlongclick puts it back when the action bar is dismissed.
        ListOfAlbum.setOnItemLongClickListener(null);
        view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.greySelect));
        longpressed = true;

        lay.setVisibility(View.VISIBLE);


        // Every action below acts on the album shown at this position, which may be a search
        // result.
        final Album selected = (Album) parent.getItemAtPosition(position);
        // Rename keeps the folder's parent and swaps only its last segment. For example, fullpath
        // "/sdcard/Movies" with input "Clips" gives "/sdcard/Clips".
        imgedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
                final EditText edittext = new EditText(getActivity());
                b.setMessage("Rename to");
                edittext.setText(selected.bucketname);
                edittext.setSelectAllOnFocus(true);

                b.setView(edittext);
                b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String str = edittext.getText().toString();
                        final String pathFinal = selected.fullpath;
                        File file = new File(pathFinal);
                        int Lastindex = pathFinal.lastIndexOf('/');
                        String finalpath = pathFinal.substring(0, Lastindex);
                        File file2 = new File(finalpath + "/" + str);
                        Log.i("xxxxx", "onClick: " + pathFinal);
                        Log.i("xxxxx", "onClick: " + finalpath + "/" + str);


                        // On success, renameImageFile deletes MediaStore rows whose DATA equals
                        // the old folder path and asks the scanner to index the new path.
                        boolean success = renameImageFile(getActivity().getApplicationContext(), file, file2);
                        // Both the old and new paths are sent to the scanner so the media index
                        // can drop the old entry and pick up the new one.
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file2)));

                        if (success) {
                            // The list is rebuilt only after the scan of the new folder completes,
                            // so the query in DisplayAlbumList sees the renamed bucket.
                            MediaScannerConnection.scanFile(getActivity(), new String[]{finalpath + "/" + str}, null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                            // Called on the scanner's thread; the list is redrawn
                                            // on the main thread.
                                            ListOfAlbum.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    DisplayAlbumList();
                                                }
                                            });
                                        }

                                    });


                        } else {
                            // renameTo returned false, for example when a folder with the target
                            // name already exists or the rename is refused. Nothing was moved.
                            Toast.makeText(getActivity(), "Try again..", Toast.LENGTH_SHORT).show();
                        }

                    }
                });


                b.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                b.show();
            }
        });
        imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder d1 = new AlertDialog.Builder(getActivity());
                d1.setMessage("All files under these folder will be deleted..");
                d1.setTitle("DELETE");
                d1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        final String pathFinal = selected.fullpath;
                        Log.i("vx", "onClick: " + pathFinal);

                        // The folder and its contents are deleted before the list is touched.
                        deleteDirectory(new File(pathFinal));
                        // The adapter is rebound at once, while albumlist may still hold the
                        // deleted album. The album is taken out only after the media scan below
                        // reports back.
                        if (albumlist != null && albumlist.size() > 0) {
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            txtNoData.setVisibility(View.GONE);
                            adapter = new VideoAlbumListAdapter(getActivity(), albumlist);
                            ListOfAlbum.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            DisplayAlbumList();
                        }

                        longpressed = false;
                        lay.setVisibility(View.GONE);

                        // Re-enables long presses, which were turned off when the action bar
                        // opened.
                        onlongclick();

                        MediaScannerConnection.scanFile(getActivity(), new String[]{pathFinal}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.i("", "deleted ");
                                        Log.i("", "onScanCompleted:before " + albumlist.size());

                                        // The scanner answers on its own thread, so the list
                                        // is redrawn on the main thread.
                                        ListOfAlbum.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Once the album is removed, an empty list falls
                                                // through to DisplayAlbumList, which queries the
                                                // MediaStore again and shows the no-data text if
                                                // nothing is found.
                                                albumlist.remove(selected);
                                                if (albumlist != null && albumlist.size() > 0) {
                                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                                    txtNoData.setVisibility(View.GONE);
                                                    adapter = new VideoAlbumListAdapter(getActivity(), albumlist);
                                                    ListOfAlbum.setAdapter(adapter);
                                                    adapter.notifyDataSetChanged();
                                                } else {
                                                    DisplayAlbumList();
                                                }
                                                Log.i("xxxxx", "onScanCompleted:after " + albumlist.size());
                                            }
                                        });
                                    }

                                });

                    }
                });
                d1.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                d1.show();
            }
        });
        imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the album's folder path, parsed as a Uri, through the system chooser with
                // a generic video type.
                String pathFinal = selected.fullpath;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                Uri folderUri = Uri.parse(pathFinal);

                sharingIntent.setType("video/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, folderUri);
                startActivity(Intent.createChooser(sharingIntent, "Share video using"));
            }
        });
        imginfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These fields must be filled before cdd.show(), because the dialog copies them
                // into its views when it is created.
                infoPath = selected.fullpath;
                infoCount = selected.counter;
                infoSize = selected.size;
                name = selected.bucketname;

                Log.i("xxxxx", "onClick: " + infoPath + infoCount + infoSize);
                CustomDialogClass cdd = new CustomDialogClass(getActivity());
                cdd.show();


            }
        });

        return false;
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Keeps a reference to the menu the fragment receives.
        mMenu = menu;
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.refresh) {
            // The refresh item reloads the list; the event still goes on to the superclass.
            DisplayAlbumList();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_REQUEST_CODE1) {
            // This assumes the results array has at least one entry, matching the single
            // permission requested with this code.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DisplayAlbumList();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // After "don't ask again" the system denies at once, so the request is repeated
                // only while the system would still show its dialog.
                if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE1);
                }
            }
        }
    }

    /**
     * Returns true only if the file-system rename succeeded. The MediaStore update calls run only
     * in that case.
     */
    public boolean renameImageFile(Context c, File from, File to) {
        boolean ret = false;

        if (from.renameTo(to)) {
            ret = true;

            removeMedia(c, from);
            addMedia(c, to);
        }

        return ret;
    }

    /**
     * Asks the media scanner, through a broadcast, to index the given path.
     */
    public void addMedia(Context c, File f) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        intent.setData(Uri.fromFile(f));

        c.sendBroadcast(intent);
    }

    /**
     * Deletes depth first, so each directory is emptied before its own delete call. Directories
     * can only be removed when they are empty. A null listFiles result, for example on an
     * unreadable folder, skips the children but still attempts the delete.
     */
    public void deleteDirectory(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDirectory(child);
                }
            }
        }
        // The boolean result of delete is ignored, so a file that can't be removed is left in
        // place without notice.
        fileOrDirectory.delete();

    }

    /**
     * Closes the action bar from outside a long press. It re-enables long presses, rebinds the
     * current albumlist (or reloads it when empty), and clears the pressed state.
     */
    public void removeSelect() {
        onlongclick();
        if (albumlist != null && albumlist.size() > 0) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            adapter = new VideoAlbumListAdapter(getActivity(), albumlist);
            ListOfAlbum.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            DisplayAlbumList();
        }

        longpressed = false;

        lay.setVisibility(View.GONE);
    }

    private void onlongclick() {
        ListOfAlbum.setOnItemLongClickListener(VideoAlbumListFragment.this);
    }

    /**
     * Removes MediaStore video rows whose DATA column exactly equals this path. Rows for files
     * under it are matched only if their DATA equals the path itself.
     */
    private void removeMedia(Context c, File f) {
        ContentResolver resolver = c.getContentResolver();
        resolver.delete(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?",
                new String[]{f.getAbsolutePath()});
    }

    /**
     * Runs the query on the calling thread and rebuilds albumlist from scratch, so earlier search
     * results or removals are discarded.
     */
    private void DisplayAlbumList() {

        String thumbnailImageData;
        String[] projection;
        List<String> thumbList = new ArrayList<>();
        thumbList.clear();
        albumlist = new ArrayList<>();
        Cursor imagecursor;

        ContentResolver resolver = getActivity().getContentResolver();
        projection = new String[]
                {
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.BUCKET_ID
                };
        // Sorting by BUCKET_ID puts all rows of one folder next to each other. That lets a single
        // comparison with previousid detect the start of each new folder.
        imagecursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.BUCKET_ID);
        long previousid = 0;
        int bucketColumn = imagecursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int column_index_data = imagecursor.getColumnIndex(MediaStore.Video.Media.DATA);
        int bucketcolumnid = imagecursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);

        albumlist = new ArrayList<>();
        albumlist.clear();
        Log.e("countttt", "" + imagecursor.getCount());
        if (imagecursor.getCount() < 0) {
            swipeRefreshLayout.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
            Log.i("", "doInBackground: ");
        } else {
            int i = 0;
            albumlist.clear();

            // When Globals.CheckNet passes, the list starts with an ad placeholder before any
            // album.
            if (Globals.CheckNet(getActivity())) {
                Album album = new Album();
                album.isAd = true;
                albumlist.add(album);
            }

            while (imagecursor.moveToNext()) {
                // Insert an ad placeholder after every four albums
                if (i == 4) {
                    i = 0;
                    if (Globals.CheckNet(getActivity())) {
                        Album album = new Album();
                        album.isAd = true;
                        albumlist.add(album);
                    }
                }
                // The bucket id is read as an int and widened to long before it is compared with
                // previousid.
                long bucketid = imagecursor.getInt(bucketcolumnid);

                if (previousid != bucketid) {
                    Album album = new Album();


                    album.bucketid = bucketid;

                    album.bucketname = imagecursor.getString(bucketColumn);
                    Log.i("", "doInBackground: counter" + album.counter);
                    previousid = bucketid;


                    // Thumbnail path and video count come from separate per-bucket MediaDAO
                    // queries, so each folder costs extra lookups.
                    thumbnailImageData = MediaDAO.getVideoMediaThumbnailsPathByBucket(getActivity(), album.bucketid);
                    album.counter = MediaDAO.getNumber(getActivity(), album.bucketid);
                    String full = imagecursor.getString(column_index_data);

                    // The album path is the parent directory of the folder's first row. For
                    // example, "/sdcard/Movies/a.mp4" gives "/sdcard/Movies".
                    int Lastindex = full.lastIndexOf('/');
                    String finalpath = full.substring(0, Lastindex);
                    album.fullpath = finalpath;
                    Log.i("", "path: " + album.fullpath);


                    // Folders that no longer exist on disk are left out even though the MediaStore
                    // still lists them.
                    File file = new File(album.fullpath);
                    if (file.exists())
                        albumlist.add(album);
                    thumbList.add(thumbnailImageData);
                    i++;
                }
            }

            imagecursor.close();
        }

        // Stops the pull-to-refresh spinner once loading finishes, whether the load came from a
        // swipe or elsewhere.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);


        // An empty result hides the list container and shows the no-data text instead.
        if (albumlist != null && albumlist.size() > 0) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            adapter = new VideoAlbumListAdapter(getActivity(), albumlist);
            ListOfAlbum.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            swipeRefreshLayout.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }

        thumbList.clear();


    }

    /**
     * A non-empty filter shows the matches from albumlist. A null or empty filter restores the
     * full albumlist. albumlist itself is never changed here.
     */
    public void SetSearchFilter(String filterName) {

        if (!(filterName == null || filterName.equals(""))) {
            // Filtering runs over albumlist as it is now, so it reflects the last load and any
            // removals made since then.
            albumSearchlist = Filter(albumlist, filterName);

            if (albumSearchlist != null && albumSearchlist.size() > 0) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
                adapter = new VideoAlbumListAdapter(getActivity(), albumSearchlist);
                ListOfAlbum.setAdapter(adapter);
            } else {
                swipeRefreshLayout.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
            }

        } else {

            if (albumlist != null && albumlist.size() > 0) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
                adapter = new VideoAlbumListAdapter(getActivity(), albumlist);
                ListOfAlbum.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                swipeRefreshLayout.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * An album matches if its whole lowercased name, or any word of it split on single spaces,
     * starts with the lowercased filter. For example, "my movies" with "mov" tries "my movies",
     * "my" and "movies"; "movies" starts with "mov", so the album is kept.
     */
    private ArrayList<Album> Filter(ArrayList<Album> lstItemMaster, String filterName) {
        String s = filterName.toLowerCase();

        ArrayList<Album> filteredList = new ArrayList<>();

        for (Album objItemMaster : lstItemMaster) {
            isFilter = false;
            ArrayList<String> alString = new ArrayList<String>(Arrays.asList(objItemMaster.bucketname.toLowerCase().split(" ")));
            alString.add(0, objItemMaster.bucketname.toLowerCase());

            for (String aStrArray : alString) {
                // Skips candidates shorter than the filter, which keeps the substring below in
                // range.
                if (aStrArray.length() >= s.length()) {
                    // The prefix is the same length as s, so contains here amounts to an exact
                    // prefix match.
                    String strItem = aStrArray.substring(0, s.length()).toLowerCase();

                    if (!isFilter && strItem.contains(s)) {
                        filteredList.add(objItemMaster);
                        isFilter = true;
                    }
                }
            }
        }

        return filteredList;
    }

    private void showVideoListWithPermission() {
        // Below Android M, storage access is granted at install time, so the list loads without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                DisplayAlbumList();
            } else if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The list is loaded in onRequestPermissionsResult once the user grants access.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_REQUEST_CODE1);
            }
        } else {
            DisplayAlbumList();
        }
    }

    /**
     * Inner class so that onCreate can read the outer fragment's infoPath, name and infoCount
     * fields directly.
     */
    public class CustomDialogClass extends Dialog implements
            View.OnClickListener {

        public Activity c;
        public Dialog d;
        public TextView yes;
        TextView title, location, size, count;

        public CustomDialogClass(Activity a) {
            super(a);
            this.c = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Requesting the no-title feature has to come before setContentView, or the window
            // rejects it.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.info_dialog);
            title = (TextView) findViewById(R.id.title);
            location = (TextView) findViewById(R.id.location);
            size = (TextView) findViewById(R.id.size);
            count = (TextView) findViewById(R.id.count);


            yes = (TextView) findViewById(R.id.btn_yes);
            Log.i("xxxxx", "onClick: " + infoPath + infoCount + infoSize);
            yes.setOnClickListener(this);
            location.setText(infoPath);
            title.setText(name);
            // The count text is built from the album's video count, for example 3 becomes "3
            // Video".
            count.setText(infoCount + " Video");


        }

        @Override
        public void onClick(View v) {
            // The OK button closes the dialog.
            switch (v.getId()) {
                case R.id.btn_yes:


                    dismiss();
                    break;


            }
            dismiss();
        }
    }
}
