/*
 * Lists the videos of one media-store bucket in a pull-to-refresh list, inserting ad placeholder
 * rows when a network is available, and offers rename, delete, share and info actions on a
 * long-pressed row. onCreateView wires the views and calls DisplayVideoList, which rebuilds the
 * static list from a MediaStore query and installs a fresh ImageAdapter. Refresh, a finished
 * rename and a finished delete all lead back to DisplayVideoList. A long press shows the action
 * bar, sets the static longpressed flag that stops taps from starting playback, and detaches the
 * long-click listener until onlongclick or removeSelect attaches it again. SetSearchFilter shows a
 * filtered copy of the list without changing the list itself.
 */
package com.dorsaRex.hdmaxplayer.videoplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorsaRex.hdmaxplayer.videoplayer.Model.Album;
import com.dorsaRex.hdmaxplayer.videoplayer.Model.WTDVideo;
import com.dorsaRex.hdmaxplayer.videoplayer.NewUtil.MediaDAO;
import com.dorsaRex.hdmaxplayer.videoplayer.NewUtil.Utility;
import com.dorsaRex.hdmaxplayer.videoplayer.global.Glob;
import com.dorsaRex.hdmaxplayer.videoplayer.global.Globals;
import com.dorsaRex.hdmaxplayer.videoplayer.global.TimeUtils;
import com.dorsaRex.hdmaxplayer.videoplayer.global.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the list's long-click listener; that registration is removed while a row is
 * selected and restored afterwards.
 */
public class VideoGallaryFragment extends Fragment implements AdapterView.OnItemLongClickListener {

    private ImageAdapter imageAdapter;
    private Album album;

    /**
     * Replaced by a new empty list each time getView inflates a fresh row.
     */
    public List<String> selection;
    private int count;
    /**
     * Both arrays are reallocated to the cursor's row count on every DisplayVideoList call.
     */
    private Bitmap[] thumbnails;
    private boolean[] thumbnailsselection;
    /**
     * Static, so every instance shares it. It is true from a long press until a delete or
     * removeSelect ends selection, and while it is true a row tap does not start playback.
     */
    public static boolean longpressed = false;
    LinearLayout lay;
    ImageView imgedit;
    ImageView imginfo;
    ImageView imgdelete;
    ImageView imgshare;

    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared by all rows and overwritten on every getView call, so it only refers to the row being
     * bound in the current call.
     */
    ViewHolder holder;
    File f;

    private com.facebook.ads.AdView mAdView;
    AdRequest banner_adRequest;
    AdView banner_ad;
    TextView txtNoData;
    /**
     * These four fields are set by the info button and read by CustomDialogClass.onCreate, so they
     * must be assigned before the dialog is shown.
     */
    private String infoPath;
    private String infoDuration;
    private String infoSize;
    private String name;
    Menu mMenu;

    /**
     * Holds the most recent search result; isFilter is a per-item flag that Filter resets for
     * every title.
     */
    ArrayList<WTDVideo> videoSearchlist = new ArrayList<>();
    boolean isFilter = false;
    /**
     * Static and rebuilt from scratch by DisplayVideoList, ad placeholder entries included. The
     * action handlers read it by the long-pressed position.
     */
    public static ArrayList<WTDVideo> list = new ArrayList<>();
    ListView ListOfVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_gallary, container, false);
        // The "album" argument supplies the bucket to list, and its bucketname becomes the action
        // bar title.
        Bundle b = getArguments();
        if (b != null) {
            album = (Album) b.getSerializable("album");
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(album.bucketname);
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("Videos");
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The banner is requested in every case and hidden further down when no network is active.
        banner_ad = (AdView) rootView.findViewById(R.id.banner_adg);
        banner_adRequest = new AdRequest.Builder().build();
        banner_ad.loadAd(banner_adRequest);

        txtNoData = (TextView) rootView.findViewById(R.id.txtNoData);
        imgedit = (ImageView) rootView.findViewById(R.id.imgedit);
        imgdelete = (ImageView) rootView.findViewById(R.id.imgdelete);
        imgshare = (ImageView) rootView.findViewById(R.id.imgshare);
        imginfo = (ImageView) rootView.findViewById(R.id.imginfo);
        ListOfVideo = (ListView) rootView.findViewById(R.id.PhoneImageGrid);
        lay = (LinearLayout) rootView.findViewById(R.id.lay);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);

        // The listener is attached before the first fill, so long presses work as soon as rows
        // appear.
        ListOfVideo.setOnItemLongClickListener(this);
        DisplayVideoList();

        // A pull rebuilds the list, and DisplayVideoList turns off the refresh spinner when it
        // finishes.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                DisplayVideoList();
            }
        });

        // Needed so that onOptionsItemSelected receives the home and refresh items.
        setHasOptionsMenu(true);
        if(!isOnline()) {
            banner_ad.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Returns true only when an active network exists and is connected or connecting. A null
     * NetworkInfo counts as offline.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Detaches itself first, so a second long press cannot rebind the buttons to another row while
     * this one is selected. It then highlights the row, shows the action bar and binds each action
     * button to closures over the video at this position. It returns false, so the event is not
     * reported as consumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view,
                                   final int position, long id) {
        ListOfVideo.setOnItemLongClickListener(null);
        longpressed = true;
        // The grey highlight is set straight on the row view; it only goes away when the rows are
        // rebuilt by installing a new adapter.
        view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.greySelect));
        lay.setVisibility(View.VISIBLE);
        // The actions act on the video shown at this position, which may be a search result.
        final WTDVideo selected = imageAdapter.videoList.get(position);

        imgedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                final EditText edittext = new EditText(getActivity());
                alert.setMessage("Rename to");
                // Fills the field with the current title, with everything selected so that typing
                // replaces it.
                edittext.setText(selected.title);
                edittext.setSelectAllOnFocus(true);
                alert.setView(edittext);

                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                        String str = edittext.getText().toString();
                        String pathFinal =  selected.path;

                        File file = new File(pathFinal);

                        // Keeps everything before the last slash. For "/sdcard/Movies/a.mp4" this
                        // gives "/sdcard/Movies", and the target becomes "/sdcard/Movies/" plus
                        // the typed text, so the typed text replaces the whole file name,
                        // extension included.
                        int Lastindex = pathFinal.lastIndexOf('/');
                        String finalpath = pathFinal.substring(0,Lastindex);

                        File file2 = new File(finalpath +'/' +str);


                        Log.i("xxxxx", "onClick: "+pathFinal);
                        Log.i("xxxxx", "onClick: "+finalpath+'/' +str);


                        // Renames the file on disk and, on success, updates the media store for
                        // both paths.
                        boolean success = renameImageFile(getActivity().getApplicationContext(),file,file2);

                        // These scan requests for the old and new paths are sent whether or not
                        // the rename succeeded.
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file2)));

                        if (success) {
                            // The list is rebuilt only after the scanner reports that the new path
                            // is indexed, so the MediaStore query in DisplayVideoList can include
                            // it.
                            MediaScannerConnection.scanFile(getActivity(),
                                    new String[]{finalpath +'/' +str},
                                    null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        public void onScanCompleted(String path, Uri uri) {
                                            // Called on the scanner's thread; the list is
                                            // rebuilt on the main thread.
                                            ListOfVideo.post(new Runnable() {
                                                public void run() {
                                                    DisplayVideoList();
                                                }
                                            });
                                        }
                                    });
                        } else {
                            Toast.makeText(getActivity(), "Try again..", Toast.LENGTH_SHORT).show();
                        }
                    }


                });
                alert.setNegativeButton("CANCEL",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                alert.show();
            }
        });


        imgdelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setMessage("This video will be deleted..");
                alert.setTitle("DELETE");
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Removes the file at the pressed position from disk, recursing if the
                        // path is a directory.
                        String pathFinal =  selected.path;
                        Log.i("vx", "onClick: "+pathFinal);
                        deleteDirectory(new File(pathFinal));

                        // The list is not edited here, so the same entries are shown again until
                        // the scan callback below rebuilds it from the media store.
                        if(list!=null&&list.size()>0){
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            txtNoData.setVisibility(View.GONE);
                            imageAdapter=new ImageAdapter(list);
                            ListOfVideo.setAdapter(imageAdapter);
                            imageAdapter.notifyDataSetChanged();
                        }else{
                            DisplayVideoList();
                        }
                        // Ends selection mode: clears the flag, hides the action bar and attaches
                        // the long-click listener again.
                        longpressed = false ;
                        lay.setVisibility(View.GONE);
                        onlongclick();
                        if(list!=null&&list.size()>0){
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            txtNoData.setVisibility(View.GONE);
                            imageAdapter=new ImageAdapter(list);
                            ListOfVideo.setAdapter(imageAdapter);
                            imageAdapter.notifyDataSetChanged();
                        }else{
                            DisplayVideoList();
                        }
                        // Scanning the removed path lets the media store drop its row before
                        // DisplayVideoList queries again.
                        MediaScannerConnection.scanFile(getActivity(), new String[]{pathFinal}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("xxxxx", "deleted ");
                                Log.i("xxxxx", "onScanCompleted:before " + list.size());
                                Log.i("xxxxx", "onScanCompleted:after " + list.size());
                                // Called on the scanner's thread; the list is rebuilt on the
                                // main thread.
                                ListOfVideo.post(new Runnable() {
                                    public void run() {
                                        DisplayVideoList();
                                    }
                                });
                            }
                        });

                    }
                });
                alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                alert.show();


            }


        });

        imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pathFinal =  selected.path;

                Log.i("lll", "onClick: "+pathFinal);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                // The media store's content Uri for the video, which the receiver may read.
                Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selected.id);
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sharingIntent.setType("video/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                startActivity(Intent.createChooser(sharingIntent, "Share video using"));
            }
        });

        imginfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the row's details into fields because CustomDialogClass reads them in its
                // onCreate rather than taking them as parameters.
                infoPath =  selected.path;
                name = selected.title;
                infoDuration = selected.duration;
                infoSize = selected.size;
                Log.i("xxxxx", "onClick: "+infoPath +"/ "+infoDuration+"/"+infoSize);
                CustomDialogClass cdd = new CustomDialogClass(getActivity());
                cdd.show();
            }
        });
        return false;
    }

    /**
     * Reattaches the fragment as the item long-click listener, undoing the detach done in
     * onItemLongClick.
     */
    private void onlongclick() {
        ListOfVideo.setOnItemLongClickListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Keeps a reference to the menu each time it is prepared.
        mMenu = menu;
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home pops the back stack through the gallery entry, and only when the top entry's name
        // equals title_fragment_gallary. In every case the item is then passed on to super.
        if (item.getItemId()==android.R.id.home){
            if (getActivity().getSupportFragmentManager().getBackStackEntryAt(getActivity().getSupportFragmentManager().getBackStackEntryCount()-1).getName()!=null){
                if (getActivity().getSupportFragmentManager().getBackStackEntryAt(getActivity().getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals(getResources().getString(R.string.title_fragment_gallary))){
                    getActivity().getSupportFragmentManager().popBackStack(getResources().getString(R.string.title_fragment_gallary),FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }else if (item.getItemId()==R.id.refresh){
            Log.e("refresh", " ");
            DisplayVideoList();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * If File.renameTo fails, it returns false and the media store is left unchanged. On success
     * it deletes the old path's MediaStore row and then asks the scanner to index the new path.
     */
    public boolean renameImageFile(Context c, File from, File to) {
        if (from.renameTo(to))
        {
            removeMedia(c, from);
            addMedia(c, to);
            return true;
        }
        return false;
    }

    /**
     * Sends a media-scanner broadcast for the file's Uri so the media store picks it up.
     */
    public void addMedia(Context c, File f) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(f));
        c.sendBroadcast(intent);
    }

    /**
     * Deletes depth-first, children before their parent, so each directory is already empty when
     * its own delete runs. The results of delete are not checked.
     */
    public void  deleteDirectory (File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteDirectory(child);

            }
        }
        fileOrDirectory.delete();
    }
    /**
     * Public way out of selection mode: reattaches the long-click listener, reinstalls an adapter
     * over the current list (or reloads it when it is empty) and hides the action bar.
     */
    public void removeSelect() {
        onlongclick();
        if(list!=null&&list.size()>0){
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            imageAdapter=new ImageAdapter(list);
            ListOfVideo.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
        }else{
            DisplayVideoList();
        }
        longpressed = false ;
        lay.setVisibility(View.GONE);
    }

    /**
     * The exponent is floor(log(bytes)/log(unit)). For example, 1,500,000 bytes with si gives exp
     * 2 and prefix 'M', so "1.5 MB". 2048 bytes without si gives exp 1 and prefix "Ki", so "2.0
     * KiB". Values below the unit are returned as plain bytes.
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Rebuilds the static list from a MediaStore query, adding ad placeholders when online, then
     * shows either the list or the no-data text.
     */
    private void DisplayVideoList() {
        list = new ArrayList<>();
        ContentResolver cr = getActivity().getContentResolver();

        // Limits the query to the album's bucket; a null projection returns every column.
        String selection = MediaStore.Video.Media.BUCKET_ID + " = ?";
        String[] selectionArgs = new String[]{album.bucketid + ""};
        Cursor imagecursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                selection, selectionArgs, null);
        int image_column_index = imagecursor.getColumnIndex(MediaStore.Video.Media._ID);

        // Holds the column index turned into text, and is used only for logging.
        String title = String.valueOf(imagecursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
        Log.i("gallary", "doInBackground: " + title);
        this.count = imagecursor.getCount();
        this.thumbnails = new Bitmap[this.count];
        this.thumbnailsselection = new boolean[this.count];
        // Counts the real videos added since the last ad slot.
        int j =0;
        // an ad placeholder entry first and then after every 4 videos, when online
        if (Globals.CheckNet(getActivity())){
            WTDVideo ad = new WTDVideo();
            ad.isAd = true;
            this.list.add(ad);
        }
        while (imagecursor.moveToNext()) {
            // After four videos a new placeholder is added when online. With nine kept videos
            // online the order is ad, v1 to v4, ad, v5 to v8, ad, v9. With exactly eight, no
            // trailing ad follows v8, because the check runs only when another row is read.
            if(j==4) {
                j=0;
                if (Globals.CheckNet(getActivity())){
                    WTDVideo ad = new WTDVideo();
                    ad.isAd = true;
                    this.list.add(ad);
                }
            }
            int id = imagecursor.getInt(image_column_index);
            int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Video.Media.DATA);
            Bitmap bmp = MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
            String path = imagecursor.getString(dataColumnIndex);
            String thumbPath = MediaDAO.getVideoMediaThumbnailsPathByID(getActivity(), id);

            // Builds the row model from the current cursor row together with the thumbnail path
            // found for its id.
            WTDVideo detail = Utility.getVideoDetailsModel(imagecursor,thumbPath);
            // Entries whose size text is "0.0 MB" are left out and do not count toward the next ad
            // slot.
            if(!detail.size.equals("0.0 MB")) {
                this.list.add(detail);
                j++;
            }
        }
        imagecursor.close();
        // Stops the spinner that a pull-to-refresh started.
        if(swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        // The size check includes placeholders, so when online a bucket with no kept videos still
        // shows the list with a single ad row instead of the no-data text.
        if(list!=null&&list.size()>0){
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            ListOfVideo.setVerticalScrollBarEnabled(false);
            ListOfVideo.setHorizontalScrollBarEnabled(false);
            imageAdapter=new ImageAdapter(list);
            ListOfVideo.setAdapter(imageAdapter);
        }else{
            swipeRefreshLayout.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty query restores the full list; any other query shows the Filter result. The
     * static list itself is never changed.
     */
    public void SetSearchFilter(String query) {
        if (query == null || query.equals("")) {
            if (list != null && list.size() > 0) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
                imageAdapter = new ImageAdapter(list);
                ListOfVideo.setAdapter(imageAdapter);
            } else {
                swipeRefreshLayout.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
            }
        } else {
            videoSearchlist = Filter(list, query);
            if (videoSearchlist != null && videoSearchlist.size() > 0) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
                imageAdapter = new ImageAdapter(videoSearchlist);
                ListOfVideo.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
            } else {
                swipeRefreshLayout.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Deletes every MediaStore video row whose DATA column equals the file's absolute path.
     */
    private void removeMedia(Context c, File f) {
        ContentResolver resolver = c.getContentResolver();
        resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[] {f.getAbsolutePath()});
    }

    /**
     * Divides the byte length by 1024 twice and rounds to two decimals. For example, 1,572,864
     * bytes gives "1.5 MB". A file that does not exist has length 0, which gives "0.0 MB".
     */
    private String convertToMB(File fm) {
        double v1a = fm.length();
        double v1 = v1a / 1024.0 / 1024.0;
        return Math.round(v1 * 100) / 100.0 + " MB";
    }

    /**
     * Holds a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView filesize;
        TextView filename;
        TextView fileduration;
        private LinearLayout itemOfAlbum;
        int id;
        ImageView imageview;
    }

    /**
     * Adapter positions map directly to indices in the given list, and both getItem and getItemId
     * return the position itself.
     */
    public class ImageAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private ArrayList<WTDVideo> videoList;
        public ImageAdapter(ArrayList<WTDVideo> videoList1) {
            mInflater = (LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            this.videoList = videoList1;
        }

        @Override
        public int getCount() {

            return videoList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {



            // Inflates and tags a new row only when no recycled view is supplied.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.wtd_galleryitem, null);
                holder.imageview = (ImageView) convertView
                        .findViewById(R.id.thumbImage);
                holder.itemOfAlbum = (LinearLayout) convertView
                        .findViewById(R.id.itemOfAlbum);
                holder.filename = (TextView) convertView
                        .findViewById(R.id.filename);
                holder.filesize = (TextView) convertView
                        .findViewById(R.id.filesize);
                holder.fileduration = (TextView) convertView
                        .findViewById(R.id.fileduration);

                selection = new ArrayList<String>();

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Log.e("position", " " + position);

            // Placeholder entries hide the whole item layout.
            if (videoList.get(position).isAd) {
                holder.itemOfAlbum.setVisibility(View.GONE);
            } else {
                // A recycled view may last have shown a placeholder, so visibility has to be set
                // back to VISIBLE.
                holder.itemOfAlbum.setVisibility(View.VISIBLE);

                WTDVideo media = videoList.get(position);
                Log.e("tag",media.path);
                f = new File(media.path);
                // The size shown is read from the file on disk, not from the model's size field.
                String mb = convertToMB(f);
                String op = humanReadableByteCount(Long.parseLong(media.size),true);
                Log.e("tag","getView: "+media.duration);
                String op1 = "";
                // Duration is optional. When it is null the text stays empty; otherwise it must
                // parse as an int number of the unit TimeUtils expects.
                if(media.duration!=null){
                    op1 = TimeUtils.toFormattedTime(Integer.parseInt(media.duration));
                }
                holder.filename.setText(f.getName());
                holder.filesize.setText(mb);
                // The thumbnail is decoded from thumbnailPath on the calling thread every time the
                // row is bound.
                File path = new File(media.thumbnailPath);
                Bitmap bitmap = BitmapFactory.decodeFile(path.getAbsolutePath());
                holder.imageview.setImageBitmap(bitmap);
                Log.i("gallary1", "getView: "+path);
                holder.fileduration.setText(op1);

                holder.id = position;
                // Outside selection mode a tap opens Last_VideoView with this position and path,
                // after resetting Glob.current, Glob.check and Util.songpostion. The position
                // indexes this adapter's list, which can contain placeholders or be a filtered
                // copy.
                holder.itemOfAlbum.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!longpressed) {
                            {
                                try {
                                    Log.i("vv", "onItemClick:innnnnn ");
                                    Intent intent = new Intent(
                                            getActivity(), Last_VideoView.class);
                                    intent.putExtra("songpostion", position);
                                    Glob.current = 0;
                                    Glob.check = false;
                                    Util.songpostion = position;
                                    String filename = videoList.get(
                                            position).path;
                                    intent.putExtra("videofilename",
                                            filename);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Log.i("vv", "onItemClick:errorr "
                                            + e);
                                }
                            }
                        }
                    }
                });
                // Reports the row's own long press as not handled.
                holder.itemOfAlbum.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });
            }

            return convertView;
        }

    }

    /**
     * Info dialog. In onCreate it fills its text views from the fragment's infoPath, name and
     * infoDuration fields, so those must be set before show.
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
            // Must come before setContentView, because window features cannot be requested once
            // content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.info_dialog_new);
            location = (TextView) findViewById(R.id.location);
            title = (TextView) findViewById(R.id.title);
            size = (TextView) findViewById(R.id.size);
            count = (TextView) findViewById(R.id.count);
            yes = (TextView) findViewById(R.id.btn_yes);
            Log.i("xxxxxt", "onClick: "+infoPath +infoDuration+infoSize);
            yes.setOnClickListener(this);

            // The size comes from the file length on disk, and the count view shows infoDuration
            // formatted as time.
            // A missing duration, which getView allows, leaves the count view empty.
            String mb =  convertToMB(new File(infoPath));
            String op1 = "";
            if (infoDuration != null) {
                String op = humanReadableByteCount(Long.parseLong(infoDuration),true);
                Log.e("tag","getView: "+op);
                op1 = TimeUtils.toFormattedTime(Integer.parseInt(infoDuration));
            }
            location.setText(infoPath);
            title.setText(name);
            size.setText(mb);
            count.setText(""+op1);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_yes:
                    dismiss();
                    break;
                default:
                    break;
            }
            dismiss();
        }

    }
    /**
     * Lowercases the query and tests it as a prefix against the whole title and against the words
     * made by splitting on spaces, hyphens and underscores. For "my_holiday-clip" with query
     * "hol", the underscore split gives "holiday-clip", which starts with "hol", so the item
     * matches. isFilter makes sure a title is added once even when several words match.
     */
    private ArrayList<WTDVideo> Filter(ArrayList<WTDVideo> lstItemMaster, String query) {
        String charText = query.toLowerCase();
        ArrayList<WTDVideo> filteredList = new ArrayList<>();
        for (WTDVideo objItemMaster : lstItemMaster) {
            isFilter = false;
            ArrayList<String> alString = new ArrayList<>(Arrays.asList(objItemMaster.title.toLowerCase().split(" ")));
            alString.addAll(Arrays.asList(objItemMaster.title.toLowerCase().split("-")));
            alString.addAll(Arrays.asList(objItemMaster.title.toLowerCase().split("_")));
            alString.add(0,objItemMaster.title.toLowerCase());
            // match the query as a prefix of the whole title or of any word in it
            for (String aStrArray : alString) {
                // Words shorter than the query cannot match and are skipped; this also keeps
                // substring within the word's length.
                if(aStrArray.length()>=charText.length()) {
                    String strItem = aStrArray.substring(0, charText.length()).toLowerCase();
                    if (!isFilter && strItem.contains(charText)) {
                        filteredList.add(objItemMaster);
                        isFilter = true;
                    }
                }
            }
        }
        return filteredList;
    }
}
