/*
 * Plays audio files in a full-screen player, from either a file path passed in the intent extras
 * or a uri from an outside ACTION_VIEW intent. onCreate and onNewIntent read the intent in
 * configUri, then requestPermission runs configData only once the storage permission is held.
 * configData resolves a File, and GetAudioInAlbum lists the audio files of its folder in the
 * background before playAudio queues them in one player, starting at the chosen file. Track
 * changes refresh the title, artist and artwork from the MediaStore. Every close started by this
 * code goes through finishView, which may show a full-screen ad first.
 */
package com.torvirex.fileexplorer.ui.activities.view_media;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.application.AppConstant;
import com.torvirex.fileexplorer.base.FullAdListener;
import com.torvirex.fileexplorer.model.ItemViewInfo;
import com.torvirex.fileexplorer.ui.activities.superclasses.ThemedActivity;
import com.torvirex.fileexplorer.ui.conpoments.BottomSheetFragment;
import com.torvirex.fileexplorer.ui.theme.AppTheme;
import com.torvirex.fileexplorer.utils.UriUtils;
import com.torvirex.fileexplorer.utils.Utils;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class ViewAudioActivity extends ThemedActivity implements OnCustomClickListener {
    private PlayerControlView playerView;

    private ImageView imgBack, imgShare, imgRepeat, imgBackground, imgGradientTop;
    private ImageView imgPrev, imgNext, imgPlay, imgPause, imgInfo;
    private TextView txtTitle, txtAuthor;
    private ConstraintLayout constraintController;

    private SimpleExoPlayer simpleExoPlayer;
    private LinearLayout lnAds;
    private File mCurrentFile;
    /**
     * Index of the opened file inside listData, used as the player's starting item.
     */
    private int mCurrentPosition = 0;
    /**
     * One random key used for both setupBannerAds and destroyAds, so the same banner is torn down
     * in onDestroy.
     */
    private String keyBanner = Utils.randomKey();
    /**
     * File path taken from the extras when isOpenImg is true; otherwise left as it was.
     */
    private String path = "";

    private Uri mUri;
    private boolean isOpenImg = false;
    /**
     * Playable files of the current file's folder, rebuilt by GetAudioInAlbum; empty until its
     * background work ends.
     */
    private ArrayList<File> listData;
    /**
     * Set only when the app settings screen was opened from the permission dialog, so onResume
     * checks the permission once on return.
     */
    private boolean isGotoSettingReturn = false;
    /**
     * Last request code seen by onRequestPermissionsResult; onResume replays it, so it stays -1
     * until a result has arrived.
     */
    private int currentRequestCode = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_audio);
        playerView = findViewById(R.id.audioView);
        // Views must be found before resizeViews and configUri touch them, and configUri must set
        // mUri, path and isOpenImg before requestPermission leads to configData.
        initView();
        resizeViews();
        configUri(getIntent());
        requestPermission();
        initAds();
        checkTheme();
    }

    private void checkTheme() {
        if (getAppTheme()==AppTheme.LIGHT){
            imgBack.setColorFilter(Utils.getColor(this, R.color.text_light));
        }else {
            imgBack.setColorFilter(Utils.getColor(this, R.color.text_dark));
        }
    }

    private void initAds() {
        //init Banner ads
        setupBannerAds(lnAds, keyBanner);
    }

    private void initView() {
        imgBack = findViewById(R.id.imgBack);
        imgShare = findViewById(R.id.imgShare);
        imgRepeat = playerView.findViewById(R.id.exo_repeat_toggle);
        imgBackground = findViewById(R.id.imgBackground);
        imgGradientTop = findViewById(R.id.imgGradientTop);
        lnAds = findViewById(R.id.lnAds);

        imgPrev = playerView.findViewById(R.id.exo_prev);
        imgNext = playerView.findViewById(R.id.exo_next);
        imgPlay = playerView.findViewById(R.id.exo_play);
        imgPause = playerView.findViewById(R.id.exo_pause);
        imgInfo = playerView.findViewById(R.id.imgInfo);

        txtTitle = playerView.findViewById(R.id.txtTitle);
        txtAuthor = playerView.findViewById(R.id.txtDetail);
        constraintController = playerView.findViewById(R.id.constraintController);
        final int heightPixels = ExtraUtils.getDisplayInfo().heightPixels;
        // The controller is sized to half the screen height, e.g. 2400 px gives 1200 px, once its
        // layout pass has run.
        constraintController.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) constraintController.getLayoutParams();
                params.height = heightPixels / 2;
                constraintController.setLayoutParams(params);
                // The listener removes itself, since setLayoutParams causes another layout pass
                // that would otherwise call it again.
                ExtraUtils.removeGlobalOnLayoutListener(constraintController, this);
            }
        });
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(imgBack, this);
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(imgShare, this);
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(imgInfo, this);
    }

    private void resizeViews() {
        Utils.resizeView(imgBack, 64);
        Utils.resizeView(imgShare, 64);
        Utils.resizeView(imgInfo, 64);
        Utils.resizeView(imgPlay, 132);
        Utils.resizeView(imgPause, 132);
        Utils.resizeView(imgPrev, 64);
        Utils.resizeView(imgNext, 64);
        Utils.resizeView(imgRepeat, 64);
        Utils.resizeView(imgGradientTop, 1080, 400);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; the old items are cleared and playback
        // paused before the new source is read.
        setIntent(intent);
        if (simpleExoPlayer != null && simpleExoPlayer.getMediaItemCount() > 0) {
            simpleExoPlayer.clearMediaItems();
        }
        stopAudio();
        configUri(intent);
        requestPermission();
    }

    private void playAudio() {
        // A player from an earlier load is released before its replacement is built.
        clearAudio();
        simpleExoPlayer = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(simpleExoPlayer);
        ArrayList<MediaItem> listMedia = new ArrayList<>();
        // Every listed file becomes a media item in folder order; the item whose name equals the
        // opened file's name sets the start index.
        for (int i = 0; i < listData.size(); i++) {
            listMedia.add(MediaItem.fromUri(Uri.fromFile(listData.get(i))));
            if (listData.get(i).getName().equals(mCurrentFile.getName())) {
                mCurrentPosition = i;
            }
        }
        setInfoAudio();
        // If the folder gave no playable files, the raw intent uri is played alone, so content
        // uris without a usable path can still play.
        if (listMedia.size() > 0) {
            simpleExoPlayer.setMediaItems(listMedia);
        } else {
            if (mUri != null) {
                listMedia.add(MediaItem.fromUri(mUri));
                simpleExoPlayer.setMediaItems(listMedia);
            }
        }
        simpleExoPlayer.prepare();
        // Starts at mCurrentPosition, e.g. the third file of the folder gives index 2, so opening
        // one song still lets next and previous walk the folder.
        simpleExoPlayer.seekToDefaultPosition(mCurrentPosition);
        simpleExoPlayer.play();
        simpleExoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                if (mediaItem != null) {
                    // The current file is rebuilt from the item's uri. This keeps the title and
                    // artwork in step when the player moves to another track.
                    mCurrentFile = new File(mediaItem.playbackProperties.uri.getPath());
                    setInfoAudio();
                }
            }
        });
    }

    @SuppressLint("Range")
    private void setInfoAudio() {
        if (!mCurrentFile.exists()) {
            return;
        }
        try {
            // The canonical path is used so the query can match the path the MediaStore keeps in
            // its DATA column, even through symbolic links.
            String path = mCurrentFile.getCanonicalPath();
            String[] columns = {MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM_ID};
            Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Audio.Media.DATA + " = ?", new String[]{path}, "");
            if (cursor != null) {
                // If no row matches, the title, artist and background stay as they were.
                while (cursor.moveToNext()) {

                    txtTitle.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                    txtAuthor.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));

                    Bitmap bitmap = getAlbumart(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));
                    // Glide is only asked to load while the activity is still running; it shows
                    // the default background drawable when the load fails.
                    if (!Utils.onCheckActivityIsFinished(this)){
                        Glide.with(this).load(bitmap).centerCrop().error(ContextCompat.getDrawable(this, R.drawable.image_background_view_audio)).into(imgBackground);
                    }
                }
                cursor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Bitmap getAlbumart(Long albumId) {
        Bitmap bm = null;
        try {
            final Uri sArtworkUri = Uri
                    .parse("content://media/external/audio/albumart");

            Uri uri = ContentUris.withAppendedId(sArtworkUri, albumId);

            ParcelFileDescriptor pfd = getContentResolver()
                    .openFileDescriptor(uri, "r");

            if (pfd != null) {
                FileDescriptor fd = pfd.getFileDescriptor();
                bm = BitmapFactory.decodeFileDescriptor(fd);
                pfd.close();
            }
        } catch (Exception e) {
        }
        return bm;
    }

    private void configUri(Intent intent) {
        String action = intent.getAction();
        intent.getType();
        Bundle bundle = intent.getExtras();
        // An intent without extras comes from outside the app, whatever the one before it was.
        isOpenImg = false;
        if (bundle != null) {
            path = bundle.getString("URL_OPEN_IMG", "");
            isOpenImg = bundle.getBoolean("IS_OPEN_IMG", false);
        }
        if (!isOpenImg) {
            // Outside sources are accepted only through ACTION_VIEW; share and info are hidden
            // because the data uri may not map to a file.
            if (Intent.ACTION_VIEW.equals(action)) {
                imgShare.setVisibility(View.GONE);
                imgInfo.setVisibility(View.INVISIBLE);
                mUri = intent.getData();
            } else {
                T.show(R.string.message_no_audio);
                finishView();
            }
        }
    }

    private void configData() {
        if (!isOpenImg) {
            if (mUri != null) {
                // When no file path can be resolved from the uri, its own path is used with
                // "/storage_root" removed, e.g. /storage_root/Music/a.mp3 becomes /Music/a.mp3.
                String realPath = UriUtils.getRealPath(this, mUri);
                if (realPath == null) {
                    if (mUri.getPath()!=null){
                        realPath = mUri.getPath().replace("/storage_root", "").trim();
                    }else {
                        finishView();
                        return;
                    }
                }
                mCurrentFile = new File(realPath);
                // The parent folder is scanned so the whole folder becomes the playlist.
                new GetAudioInAlbum(mCurrentFile.getParentFile().getPath()).execute();
            }
        } else {
            mCurrentFile = new File(path);
            new GetAudioInAlbum(mCurrentFile.getParentFile().getPath()).execute();
        }
    }

    private void requestPermission() {
        // Granted now leads straight to configData; otherwise the request result arrives later in
        // onRequestPermissionsResult under the same code 6666.
        if (ExtraUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            configData();
        } else {
            ExtraUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 6666);
        }
    }

    @Override
    public void OnCustomClick(View view, MotionEvent motionEvent) {
        int id = view.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if(id == R.id.imgShare) {
            Utils.shareFileMore(this, Uri.fromFile(mCurrentFile), "audio/*");
        } else if (id == R.id.imgInfo) {
            showInfo();
        }
    }

    private void showInfo() {
        if (mCurrentFile != null) {
            String path = mCurrentFile.getPath();
            if (path == null) {
                return;
            }
            File theFile = new File(path);
            // The sheet is shown only for an existing regular file.
            if (!theFile.exists() || theFile.isDirectory()) {
                return;
            }
            // The absolute path fills both path fields of the info item, with "Audio" as the type
            // and the file length as size.
            BottomSheetFragment fragment = BottomSheetFragment.newInstance(R.layout.layout_info, new ItemViewInfo(theFile.getName(), theFile.getAbsolutePath(), theFile.getAbsolutePath(), theFile.lastModified(), "Audio", theFile.length()));
            fragment.show(getSupportFragmentManager(), fragment.getTag());
        }
    }

    private class GetAudioInAlbum {
        private String pathAlbum;

        GetAudioInAlbum(String pathAlbum) {
            this.pathAlbum = pathAlbum;
        }

        void execute() {
            // listData is reset at once so nothing reads the previous folder's list while the scan
            // runs.
            listData = new ArrayList<>();
            UtilLib.getInstance().doBackGround(new IDoBackGround() {
                @Override
                public void onDoBackGround(boolean isCancelled) {
                    ArrayList<File> data = new ArrayList<>();
                    File file = new File(pathAlbum);
                    // Only the folder's direct children are read; subfolders are skipped, not
                    // searched.
                    if (file.exists() && file.isDirectory()) {
                        File[] files = file.listFiles();
                        if (files != null && files.length > 0) {
                            for (int i = 0; i < files.length; i++) {
                                File f = files[i];
                                // Directories are excluded here because checkFile lets them
                                // through.
                                if (f != null && f.exists() && !f.isDirectory()) {
                                    if (checkFile(f)) {
                                        data.add(f);
                                    }
                                }
                            }
                        }
                    }
                    listData = data;
                }

                @Override
                public void onCompleted() {
                    // Playback starts only after the scan is complete, so playAudio always sees
                    // the finished list.
                    playAudio();
                }
            });
        }
    }

    /**
     * Rejects hidden files (a leading dot) and empty files. The extension test is an endsWith of
     * the lower-cased name against the app's audio formats. A directory returns true, so callers
     * must exclude directories themselves.
     */
    private boolean checkFile(File f) {
        if (f == null) {
            return false;
        }
        if (f.isFile()) {
            String name = f.getName();
            if (name.startsWith(".") || f.length() == 0) {
                return false;
            }
            // With a format "mp3", a file named Song.MP3 matches because the name is lower-cased
            // first.
            for (String s : AppConstant.Companion.getFORMAT_AUDIO()) {
                if (name.toLowerCase(Locale.ROOT).endsWith(s)) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isGotoSettingReturn) {
            // Re-check the permission once after coming back from the app settings
            isGotoSettingReturn = false;
            // The handler checks the permission itself rather than reading the arrays, so the
            // empty arrays are enough for this re-check.
            onRequestPermissionsResult(currentRequestCode, new String[]{}, new int[]{});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        currentRequestCode = requestCode;
        if (requestCode == 6666) {
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (ExtraUtils.isPermissionAllow(this, permission)) {
                configData();
            } else {
                // When the system will no longer show a rationale, asking again would not show the
                // prompt, so the user is sent to the app settings.
                if (!shouldShowRequestPermissionRationale(permission)) {
                    openAppSetting(this);
                    return;
                }
                //quyền bị từ chối
                ExtraUtils.showDenyDialog(this, permission, 6666, true);
            }
        }
    }

    private void openAppSetting(final Context context) {
        //trường hợp cần hỏi ý kiến user, cấm hoàn toàn
        ExtraUtils.showRememberDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    UtilLib.openAppSettings(context, context.getPackageName());
                    // The flag is set only after the settings screen was opened, so onResume
                    // re-checks only then.
                    isGotoSettingReturn = true;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    finishView();
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Refusing to open the settings closes the screen, since nothing can play without
                // the permission.
                finishView();
            }
        }, false);
    }

    private void stopAudio() {
        if (simpleExoPlayer != null) {
            // Pauses without releasing, so the player keeps its items and position for when the
            // screen returns.
            simpleExoPlayer.setPlayWhenReady(false);
            simpleExoPlayer.getPlaybackState();
        }
    }

    private void clearAudio() {
        stopAudio();
        if (simpleExoPlayer !=null){
            if (simpleExoPlayer.getMediaItemCount() > 0) {
                simpleExoPlayer.clearMediaItems();
            }
            // After release this player cannot be used again; playAudio builds a new one each
            // time.
            simpleExoPlayer.release();
        }
    }

    @Override
    protected void onStop() {
        // Playback pauses whenever the screen is no longer visible.
        stopAudio();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (!Utils.onCheckActivityIsFinished(this)){
            Glide.with(this).pauseRequests();
        }
        // Releases the player and destroys the banner created with the same key before the
        // activity ends.
        clearAudio();
        destroyAds(keyBanner);
        super.onDestroy();
    }

    private void finishView(){
        showFullAdRandom(2, new FullAdListener() {
            @Override
            public void onClose(boolean isAdShowed) {
                if (isAdShowed){
                    // The timer starts only when an ad was really shown; the activity finishes
                    // either way.
                    startCountingTimer();
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishView, so the back button behaves the same as imgBack.
        finishView();
    }
}
